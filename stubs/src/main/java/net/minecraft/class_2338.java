package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.BlockPos (class_2338). Only what the mod calls.
 */
public class class_2338 extends class_2382 {
    protected class_2338() {
    }
    public static class_2338 field_10980;
    public class_2338 method_10062() {
        return null;
    }
    public long method_10063() {
        return 0L;
    }
    public class_2338 method_10067() {
        return null;
    }
    public class_2338 method_10072() {
        return null;
    }
    public class_2338 method_10078() {
        return null;
    }
    public class_2338 method_10084() {
        return null;
    }
    public class_2338 method_10086(int arg0) {
        return null;
    }
    public static Iterable method_10094(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        return null;
    }
    public class_2338 method_10095() {
        return null;
    }
    public class_243 method_46558() {
        return null;
    }
    public static class_2338 method_49637(double arg0, double arg1, double arg2) {
        return null;
    }
    public static class_2338 method_49638(class_2374 arg0) {
        return null;
    }
    public class_2338(class_2382 arg0) {
    }

    public static class class_2339 extends class_2338 {
        protected class_2339() {
        }
        public class_2338.class_2339 method_10103(int arg0, int arg1, int arg2) {
            return null;
        }
        public class_2339(double arg0, double arg1, double arg2) {
        }
    }
}
