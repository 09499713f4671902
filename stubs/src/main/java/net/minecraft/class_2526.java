package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.ShortPlantBlock (class_2526). Only what the mod calls.
 */
public class class_2526 extends class_2261 {
    public class_2526(class_4970.class_2251 settings) {
        super(settings);
    }
}
