package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.LookAroundGoal (class_1376). Only what the mod calls.
 * Now and then turns the mob's head to a random side for a second or two.
 */
public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private float lookYaw;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        this.controls = MOVE | LOOK;
    }

    @Override
    public boolean method_6264() {
        return this.mob.method_59922().method_43057() < 0.02F;
    }

    @Override
    public boolean method_6266() {
        return this.lookTime >= 0;
    }

    @Override
    public void method_6269() {
        this.lookYaw = this.mob.method_36454() + (this.mob.method_59922().method_43057() * 2.0F - 1.0F) * 180.0F;
        this.lookTime = 20 + this.mob.method_59922().method_43048(20);
    }

    @Override
    public void method_6268() {
        this.lookTime--;
        this.mob.method_5847(this.lookYaw);
    }
}
