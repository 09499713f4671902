package net.minecraftforge.client.model.generators;

import net.minecraft.class_2960;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.BlockModelBuilder. Only what the mod calls.
 */
public class BlockModelBuilder extends ModelBuilder<BlockModelBuilder> {
    public BlockModelBuilder(class_2960 outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation, existingFileHelper);
    }
}
