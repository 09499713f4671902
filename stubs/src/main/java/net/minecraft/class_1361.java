package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.LookAtEntityGoal (class_1361). Only what the mod calls.
 * Now and then turns the mob's head toward the nearest entity of a class within range.
 */
public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private class_1297 target;
    private final float range;
    private final Class<? extends class_1309> targetType;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.controls = LOOK;
    }

    @Override
    public boolean method_6264() {
        if (this.mob.method_59922().method_43057() >= 0.02F) {
            return false;
        }
        class_1937 world = this.mob.method_37908();
        class_238 box = this.mob.method_5829();
        if (world == null || box == null) {
            return false;
        }
        class_1297 nearest = null;
        double best = this.range * this.range;
        // Searches the full range vertically too; the game widens the box by only 3 up and down.
        for (Object o : world.method_8390(this.targetType, box.method_1014(this.range), entity -> true)) {
            class_1297 entity = (class_1297) o;
            double distance = entity.method_5858(this.mob);
            if (entity != this.mob && distance <= best) {
                best = distance;
                nearest = entity;
            }
        }
        this.target = nearest;
        return nearest != null;
    }

    @Override
    public boolean method_6266() {
        return this.target != null && this.target.method_5805()
                && this.mob.method_5858(this.target) <= this.range * this.range && this.lookTime > 0;
    }

    @Override
    public void method_6269() {
        this.lookTime = 40 + this.mob.method_59922().method_43048(40);
    }

    @Override
    public void method_6270() {
        this.target = null;
    }

    @Override
    public void method_6268() {
        if (this.target != null) {
            double dx = this.target.method_23317() - this.mob.method_23317();
            double dz = this.target.method_23321() - this.mob.method_23321();
            // Snaps the head yaw at once and leaves pitch alone, unlike the game's gradual look
            // control.
            this.mob.method_5847((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        }
        this.lookTime--;
    }
}
