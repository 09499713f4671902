package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Box (class_238). Only what the mod calls.
 */
public class class_238 {
    protected class_238() {
    }
    public double field_1320;
    public double field_1321;
    public double field_1322;
    public double field_1323;
    public double field_1324;
    public double field_1325;
    public class_238 method_996(class_2338 arg0) {
        return null;
    }
    public class_243 method_1005() {
        return null;
    }
    public class_238 method_1009(double arg0, double arg1, double arg2) {
        return null;
    }
    public class_238 method_1014(double arg0) {
        return null;
    }
    public class_238 method_18804(class_243 arg0) {
        return null;
    }
    public static class_238 method_30048(class_243 arg0, double arg1, double arg2, double arg3) {
        return null;
    }
    public class_238(double arg0, double arg1, double arg2, double arg3, double arg4, double arg5) {
    }
    public class_238(class_2338 arg0) {
    }
    public class_238(class_243 arg0, class_243 arg1) {
    }
}
