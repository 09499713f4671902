package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

/**
 * Stand-in for Fabric API (fabric-blockrenderlayer-v1): blockrenderlayer.v1.BlockRenderLayerMap.
 * Tells the client which render layer a block's model is drawn in; a block put in no layer is
 * drawn as solid.
 */
public interface BlockRenderLayerMap {
    BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap() {
        private final Map<class_2248, class_1921> blocks = new ConcurrentHashMap<>();

        @Override
        public void putBlock(class_2248 block, class_1921 renderLayer) {
            if (block == null || renderLayer == null) {
                throw new NullPointerException("Block and render layer are required");
            }

            blocks.put(block, renderLayer);
        }
    };

    /**
     * A later call for the same block replaces the earlier layer.
     */
    void putBlock(class_2248 block, class_1921 renderLayer);
}
