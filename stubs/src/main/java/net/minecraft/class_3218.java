package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.world.ServerWorld (class_3218). Only what the mod calls.
 */
public class class_3218 extends class_1937 implements class_5425 {
    protected class_3218() {
    }
    public class_3485 method_14183() {
        return null;
    }
    public class_1297 method_14190(java.util.UUID arg0) {
        return null;
    }
    public int method_14199(class_2394 arg0, double arg1, double arg2, double arg3, int arg4, double arg5, double arg6, double arg7, double arg8) {
        return 0;
    }
    public Iterable method_27909() {
        return null;
    }
    public boolean method_28125() {
        return false;
    }
    public void method_29199(long arg0) {
    }
}
