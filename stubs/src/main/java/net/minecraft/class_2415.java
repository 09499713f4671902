package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.BlockMirror (class_2415). Only what the mod calls.
 */
public enum class_2415 {
    field_11302;
    public class_2470 method_10345(class_2350 arg0) {
        return null;
    }
}
