package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.LongDoorInteractGoal (class_4255). Only what the mod calls.
 */
public class class_4255 extends class_1352 {
    protected class_4255() {
    }
    public class_4255(class_1308 arg0, boolean arg1) {
    }
}
