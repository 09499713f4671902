package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.chunk.Chunk (class_2791). Only what the mod calls.
 */
public abstract class class_2791 {
    protected class_2791() {
    }
    public class_1923 method_12004() {
        return null;
    }
    public int method_12005(class_2902.class_2903 arg0, int arg1, int arg2) {
        return 0;
    }
    public class_2826[] method_12006() {
        return null;
    }
    public class_2902 method_12032(class_2902.class_2903 arg0) {
        return null;
    }
}
