package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.color.block.BlockColorProvider (class_322). Only what the mod calls.
 * The tint of a block's faces of a tint index, as a 0xRRGGBB colour.
 */
@FunctionalInterface
public interface class_322 {
    int getColor(class_2680 state, class_1920 world, class_2338 pos, int tintIndex);
}
