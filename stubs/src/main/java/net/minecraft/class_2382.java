package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Vec3i (class_2382). Only what the mod calls.
 */
public class class_2382 implements Comparable<class_2382> {
    protected class_2382() {
    }
    public int compareTo(class_2382 other) {
        return 0;
    }
    public int method_10260() {
        return 0;
    }
    public double method_10262(class_2382 arg0) {
        return 0.0D;
    }
    public int method_10263() {
        return 0;
    }
    public int method_10264() {
        return 0;
    }
    public class_2382(int arg0, int arg1, int arg2) {
    }
}
