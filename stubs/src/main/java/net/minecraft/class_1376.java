package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.LookAroundGoal (class_1376). Only what the mod calls.
 */
public class class_1376 extends class_1352 {
    protected class_1376() {
    }
    public class_1376(class_1308 arg0) {
    }
}
