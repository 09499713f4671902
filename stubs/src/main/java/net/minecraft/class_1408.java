package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.pathing.EntityNavigation (class_1408). Only what the mod calls.
 */
public class class_1408 {
    protected class_1408() {
    }
    public boolean method_6337(double arg0, double arg1, double arg2, double arg3) {
        return false;
    }
    public boolean method_6357() {
        return false;
    }
    public class_1408(class_1308 arg0, class_1937 arg1) {
    }
}
