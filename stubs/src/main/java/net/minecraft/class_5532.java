package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.NoPenaltyTargeting (class_5532). Only what the mod calls.
 */
public class class_5532 {
    protected class_5532() {
    }
    public static class_243 method_31510(class_1314 arg0, int arg1, int arg2) {
        return null;
    }
}
