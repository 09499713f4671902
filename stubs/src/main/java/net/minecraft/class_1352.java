package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.Goal (class_1352). Only what the mod calls.
 * A goal a mob's selector starts, ticks and stops. The goals of the stand-in name the controls
 * they use (moving, looking, jumping) so that two of them do not steer at once.
 */
public abstract class class_1352 {
    static final int MOVE = 1;
    static final int LOOK = 2;
    static final int JUMP = 4;

    int controls;

    public abstract boolean method_6264();

    public boolean method_6266() {
        return this.method_6264();
    }

    public boolean method_6267() {
        return true;
    }

    public void method_6269() {
    }

    public void method_6270() {
    }

    public void method_6268() {
    }
}
