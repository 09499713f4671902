package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.FenceBlock (class_2354). Only what the mod calls.
 */
public class class_2354 extends class_2310 {
    public class_2354(class_4970.class_2251 settings) {
        super(2.0F, 2.0F, 16.0F, 16.0F, 24.0F, settings);
    }
}
