package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.TintedGlassBlock (class_5555). Only what the mod calls.
 */
public class class_5555 extends class_2248 {
    public class_5555(class_4970.class_2251 settings) {
        super(settings);
    }
}
