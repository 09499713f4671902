package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.EntityRenderDispatcher (class_898). Only what the mod calls.
 * Knows the camera, the entity under the crosshair (field_4678) and whether hitboxes are shown.
 */
public class class_898 {
    public class_1297 field_4678;
    private final class_4184 camera;
    private boolean renderHitboxes;

    public class_898(class_4184 camera) {
        this.camera = camera;
    }

    public boolean method_3958() {
        return this.renderHitboxes;
    }

    /** The squared distance from the camera to the entity. */
    public double method_23168(class_1297 entity) {
        return this.camera.method_19326().method_1025(entity.method_19538());
    }
}
