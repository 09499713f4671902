package net.fabricmc.fabric.api.blockrenderlayer.v1;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

/**
 * Stand-in for Fabric API (fabric-blockrenderlayer-v1): blockrenderlayer.v1.BlockRenderLayerMap.
 * Tells the client which render layer a block's model is drawn in; drawing does nothing, so the
 * stand-in only refuses a missing block or layer.
 */
public interface BlockRenderLayerMap {
    BlockRenderLayerMap INSTANCE = (block, renderLayer) -> {
        if (block == null || renderLayer == null) {
            throw new NullPointerException("Block and render layer are required");
        }
    };

    void putBlock(class_2248 block, class_1921 renderLayer);
}
