package net.minecraftforge.client.model.generators;

import net.minecraft.class_7784;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.BlockModelProvider. Only what the mod calls.
 * Models of the block folder, written to assets/<namespace>/models/block/.
 */
public abstract class BlockModelProvider extends ModelProvider<BlockModelBuilder> {
    public BlockModelProvider(class_7784 output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, BLOCK_FOLDER, BlockModelBuilder::new, existingFileHelper);
    }

    @Override
    public String method_10321() {
        return "Block Models: " + this.modid;
    }
}
