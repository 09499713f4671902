package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.LongDoorInteractGoal (class_4255). Only what the mod calls.
 * Opens doors on the mob's path; the stand-in's navigation walks straight and meets no doors, so
 * it never starts.
 */
public class class_4255 extends class_1352 {
    public class_4255(class_1308 mob, boolean delayedClose) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
