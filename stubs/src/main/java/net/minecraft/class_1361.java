package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.LookAtEntityGoal (class_1361). Only what the mod calls.
 */
public class class_1361 extends class_1352 {
    protected class_1361() {
    }
    public class_1361(class_1308 arg0, Class arg1, float arg2) {
    }
    public class_1361(class_1308 arg0, Class arg1, float arg2, float arg3) {
    }
    public class_1361(class_1308 arg0, Class arg1, float arg2, float arg3, boolean arg4) {
    }
}
