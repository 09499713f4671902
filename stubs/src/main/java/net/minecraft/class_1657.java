package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.player.PlayerEntity (class_1657). Only what the mod calls.
 */
public abstract class class_1657 extends class_1309 {
    protected class_1657() {
    }
    public class_1703 field_7512;
    public void method_7255(int arg0) {
    }
    public class_1542 method_7328(class_1799 arg0, boolean arg1) {
        return null;
    }
    public boolean method_7337() {
        return false;
    }
    public void method_7346() {
    }
    public void method_7353(class_2561 arg0, boolean arg1) {
    }
    public class_1661 method_31548() {
        return null;
    }
}
