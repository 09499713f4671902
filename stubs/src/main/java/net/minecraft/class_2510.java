package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.StairsBlock (class_2510). Only what the mod calls.
 */
public class class_2510 extends class_2248 {
    protected class_2510() {
    }
    public class_2510(class_2680 arg0, class_4970.class_2251 arg1) {
    }
}
