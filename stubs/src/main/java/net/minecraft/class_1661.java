package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.player.PlayerInventory (class_1661). Only what the mod calls.
 */
public class class_1661 implements class_1263 {
    protected class_1661() {
    }
    public class_1657 field_7546;
    public void method_7398(class_1799 arg0) {
    }
    public class_1661(class_1657 arg0) {
    }
}
