package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.World (class_1937). Only what the mod calls.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    protected class_1937() {
    }
    public void close() {
    }
    public class_5819 field_9229;
    public boolean field_9236;
    public static class_5321 field_25179;
    public void method_8413(class_2338 arg0, class_2680 arg1, class_2680 arg2, int arg3) {
    }
    public boolean method_8419() {
        return false;
    }
    public class_1928 method_8450() {
        return null;
    }
    public void method_8455(class_2338 arg0, class_2248 arg1) {
    }
    public class_1297 method_8469(int arg0) {
        return null;
    }
    public boolean method_8477(class_2338 arg0) {
        return false;
    }
    public boolean method_8501(class_2338 arg0, class_2680 arg1) {
        return false;
    }
    public long method_8510() {
        return 0L;
    }
    public void method_8544(class_2338 arg0) {
    }
    public boolean method_8546() {
        return false;
    }
    public class_5321 method_27983() {
        return null;
    }
}
