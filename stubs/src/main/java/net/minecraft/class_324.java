package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.color.block.BlockColors (class_324). Only what the mod calls.
 * Takes the tint providers of blocks; drawing does nothing, so it keeps none.
 */
public class class_324 {
    public class_324() {
    }

    public void method_1690(class_322 provider, class_2248... blocks) {
    }
}
