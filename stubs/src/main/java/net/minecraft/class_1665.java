package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.projectile.PersistentProjectileEntity (class_1665). Only what the mod calls.
 */
public abstract class class_1665 extends class_1297 {
    protected class_1665() {
    }
    public class_1665(class_1299 arg0, double arg1, double arg2, double arg3, class_1937 arg4, class_1799 arg5, class_1799 arg6) {
    }
    public class_1665(class_1299 arg0, class_1309 arg1, class_1937 arg2, class_1799 arg3, class_1799 arg4) {
    }
}
