package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.BlockRotation (class_2470). Only what the mod calls.
 */
public enum class_2470 {
    field_11463, field_11464, field_11465, field_11467;
    public class_2350 method_10503(class_2350 arg0) {
        return null;
    }
}
