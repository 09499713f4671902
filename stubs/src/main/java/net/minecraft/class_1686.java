package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.projectile.thrown.PotionEntity (class_1686). Only what the mod calls.
 */
public class class_1686 extends class_1297 {
    protected class_1686() {
    }
    public class_1686(class_1937 arg0, double arg1, double arg2, double arg3) {
    }
    public class_1686(class_1937 arg0, class_1309 arg1) {
    }
}
