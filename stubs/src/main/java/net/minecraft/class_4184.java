package net.minecraft;

import org.joml.Quaternionf;

/**
 * Stand-in for Minecraft 1.21.1: client.render.Camera (class_4184). Only what the mod calls.
 * The camera sits at the eyes of the entity it follows, as of its last update, and looks the way
 * the entity looks; a subclass may put it elsewhere and turn it (method_19327, method_19325).
 * Its rotation turns the camera's forward (-Z) to the direction of view.
 */
public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private final Quaternionf rotation = new Quaternionf();

    public class_4184() {
    }

    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        if (focusedEntity != null) {
            this.method_19322(focusedEntity.method_5836(tickDelta));
            this.method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
        }
    }

    protected void method_19327(double x, double y, double z) {
        this.method_19322(new class_243(x, y, z));
    }

    protected void method_19322(class_243 pos) {
        this.pos = pos;
    }

    /**
     * Turns the camera: yaw 0 looks south (+Z) and grows to the west, pitch grows looking down.
     */
    protected void method_19325(float yaw, float pitch) {
        this.rotation.rotationYXZ((float) Math.toRadians(180.0F - yaw), (float) Math.toRadians(-pitch), 0.0F);
    }

    public class_243 method_19326() {
        return this.pos;
    }

    public Quaternionf method_23767() {
        return this.rotation;
    }
}
