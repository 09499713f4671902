package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.hit.BlockHitResult (class_3965). Only what the mod calls.
 */
public class class_3965 extends class_239 {
    protected class_3965() {
    }
    public class_2338 method_17777() {
        return null;
    }
    public class_3965(class_243 arg0, class_2350 arg1, class_2338 arg2, boolean arg3) {
    }
    public class_3965(boolean arg0, class_243 arg1, class_2350 arg2, class_2338 arg3, boolean arg4) {
    }
}
