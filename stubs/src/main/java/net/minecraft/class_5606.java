package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelPartBuilder (class_5606). Only what the mod calls.
 */
public class class_5606 {
    protected class_5606() {
    }
    public class_5606 method_32096() {
        return null;
    }
    public class_5606 method_32097(float arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
        return null;
    }
    public class_5606 method_32101(int arg0, int arg1) {
        return null;
    }
    public static class_5606 method_32108() {
        return null;
    }
}
