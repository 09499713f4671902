package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.damage.DamageSource (class_1282). Only what the mod calls.
 */
public class class_1282 {
    protected class_1282() {
    }
    public String method_5525() {
        return null;
    }
    public class_1297 method_5526() {
        return null;
    }
    public boolean method_49708(class_5321 arg0) {
        return false;
    }
    public class_1282(class_6880 arg0) {
    }
    public class_1282(class_6880 arg0, class_1297 arg1) {
    }
    public class_1282(class_6880 arg0, class_1297 arg1, class_1297 arg2) {
    }
    public class_1282(class_6880 arg0, class_1297 arg1, class_1297 arg2, class_243 arg3) {
    }
    public class_1282(class_6880 arg0, class_243 arg1) {
    }
}
