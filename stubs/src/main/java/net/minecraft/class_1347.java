package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.SwimGoal (class_1347). Only what the mod calls.
 */
public class class_1347 extends class_1352 {
    protected class_1347() {
    }
    public class_1347(class_1308 arg0) {
    }
}
