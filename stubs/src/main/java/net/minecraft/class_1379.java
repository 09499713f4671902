package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.WanderAroundGoal (class_1379). Only what the mod calls.
 * Now and then (one chance in the given number each tick) walks the mob to the spot method_6302
 * picks.
 */
public class class_1379 extends class_1352 {
    protected final class_1314 field_6566;
    private double targetX;
    private double targetY;
    private double targetZ;
    private final double speed;
    private int chance;

    public class_1379(class_1314 mob, double speed) {
        this(mob, speed, 120);
    }

    public class_1379(class_1314 mob, double speed, int chance) {
        this.field_6566 = mob;
        this.speed = speed;
        this.chance = chance;
        this.controls = MOVE;
    }

    @Override
    public boolean method_6264() {
        if (this.field_6566.method_5782()) {
            return false;
        }
        // Rolls the chance with no despawn-counter check; the game skips wandering once a
        // despawnable mob's counter reaches 100.
        if (this.chance > 1 && this.field_6566.method_59922().method_43048(this.chance) != 0) {
            return false;
        }
        class_243 target = this.method_6302();
        if (target == null) {
            return false;
        }
        this.targetX = target.field_1352;
        this.targetY = target.field_1351;
        this.targetZ = target.field_1350;
        return true;
    }

    protected class_243 method_6302() {
        return class_5532.method_31510(this.field_6566, 10, 7);
    }

    @Override
    public boolean method_6266() {
        return !this.field_6566.method_5942().method_6357() && !this.field_6566.method_5782();
    }

    @Override
    public void method_6269() {
        this.field_6566.method_5942().method_6337(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public void method_6270() {
        this.field_6566.method_5942().method_6340();
    }

    public void method_6303(int chance) {
        this.chance = chance;
    }
}
