package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.Heightmap (class_2902). Only what the mod calls.
 */
public class class_2902 {
    protected class_2902() {
    }
    public long[] method_12598() {
        return null;
    }
    public int method_12603(int arg0, int arg1) {
        return 0;
    }
    public class_2902(class_2791 arg0, class_2902.class_2903 arg1) {
    }

    public enum class_2903 {
        field_13197, field_13202;
    }
}
