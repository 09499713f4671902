package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.pathing.EntityNavigation (class_1408). Only what the mod calls.
 * Walks the mob straight toward its target, at its movement speed times the requested speed,
 * turning it to face the way; there is no path finding.
 */
public class class_1408 {
    protected final class_1308 field_6684;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private boolean moving;

    public class_1408(class_1308 entity, class_1937 world) {
        this.field_6684 = entity;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.moving = true;
        // Always reports success; the game returns false when it finds no path to the spot.
        return true;
    }

    public boolean method_6357() {
        return !this.moving;
    }

    public void method_6340() {
        this.moving = false;
    }

    public void method_6360() {
        if (!this.moving) {
            return;
        }
        double dx = this.targetX - this.field_6684.method_23317();
        double dy = this.targetY - this.field_6684.method_23318();
        double dz = this.targetZ - this.field_6684.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = this.field_6684.method_45325(class_5134.field_23719) * this.speed;
        if (distance <= Math.max(step, 1.0E-3)) {
            this.field_6684.method_5814(this.targetX, this.targetY, this.targetZ);
            this.moving = false;
            return;
        }
        if (step <= 0.0) {
            this.moving = false;
            return;
        }
        if (dx * dx + dz * dz > 1.0E-6) {
            float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
            this.field_6684.method_36456(yaw);
            this.field_6684.method_5636(yaw);
            this.field_6684.method_5847(yaw);
        }
        double scale = step / distance;
        // Moves the entity itself; the game's navigation only feeds the next point to the mob's
        // move control.
        this.field_6684.method_5784(class_1313.field_6308, new class_243(dx * scale, dy * scale, dz * scale));
    }
}
