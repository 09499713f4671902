package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.SwimGoal (class_1347). Only what the mod calls.
 * Keeps a mob afloat in water; the stand-in's entities are never in water, so it never starts.
 */
public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) {
        this.controls = JUMP;
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
