package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.ScreenHandler (class_1703). Only what the mod calls.
 */
public abstract class class_1703 {
    protected class_1703() {
    }
    public class_2371 field_7761;
    public void method_7595(class_1657 arg0) {
    }
    public boolean method_7597(class_1657 arg0) {
        return false;
    }
    public class_1799 method_7601(class_1657 arg0, int arg1) {
        return null;
    }
    public class_1735 method_7611(int arg0) {
        return null;
    }
    public boolean method_7616(class_1799 arg0, int arg1, int arg2, boolean arg3) {
        return false;
    }
    public static int method_7618(class_1263 arg0) {
        return 0;
    }
    public class_1735 method_7621(class_1735 arg0) {
        return null;
    }
    public void method_7623() {
    }
    public void method_17360(class_3913 arg0) {
    }
    public class_1703(class_3917 arg0, int arg1) {
    }
}
