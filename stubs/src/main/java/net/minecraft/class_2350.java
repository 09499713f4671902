package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Direction (class_2350). Only what the mod calls.
 */
public enum class_2350 implements class_3542 {
    field_11033, field_11034, field_11035, field_11036, field_11039, field_11043;
    public float method_10144() {
        return 0.0F;
    }
    public static class_2350 method_10150(double arg0) {
        return null;
    }
    public class_2350 method_10153() {
        return null;
    }
    public class_2350 method_10160() {
        return null;
    }
    public class_2350 method_10170() {
        return null;
    }

    public enum class_2351 {
        field_11052;
    }
}
