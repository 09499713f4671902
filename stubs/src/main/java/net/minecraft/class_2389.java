package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.PaneBlock (class_2389). Only what the mod calls.
 */
public class class_2389 extends class_2310 {
    public class_2389(class_4970.class_2251 settings) {
        super(1.0F, 1.0F, 16.0F, 16.0F, 16.0F, settings);
    }
}
