package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.effect.StatusEffectInstance (class_1293). Only what the mod calls.
 */
public class class_1293 {
    protected class_1293() {
    }
    public int method_5578() {
        return 0;
    }
    public int method_5584() {
        return 0;
    }
    public class_1293(class_1293 arg0) {
    }
    public class_1293(class_6880 arg0) {
    }
    public class_1293(class_6880 arg0, int arg1) {
    }
    public class_1293(class_6880 arg0, int arg1, int arg2) {
    }
    public class_1293(class_6880 arg0, int arg1, int arg2, boolean arg3, boolean arg4) {
    }
    public class_1293(class_6880 arg0, int arg1, int arg2, boolean arg3, boolean arg4, boolean arg5) {
    }
    public class_1293(class_6880 arg0, int arg1, int arg2, boolean arg3, boolean arg4, boolean arg5, class_1293 arg6) {
    }
}
