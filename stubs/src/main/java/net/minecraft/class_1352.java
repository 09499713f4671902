package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.Goal (class_1352). Only what the mod calls.
 */
public abstract class class_1352 {
    protected class_1352() {
    }
    public boolean method_6264() {
        return false;
    }
    public boolean method_6266() {
        return false;
    }
}
