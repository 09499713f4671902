package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.RotationAxis (class_7833). Only what the mod calls.
 */
public interface class_7833 {
    class_7833 field_40714 = null;
    class_7833 field_40716 = null;
    class_7833 field_40718 = null;
}
