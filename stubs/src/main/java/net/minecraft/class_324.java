package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.color.block.BlockColors (class_324). Only what the mod calls.
 */
public class class_324 {
    public class_324() {
    }
}
