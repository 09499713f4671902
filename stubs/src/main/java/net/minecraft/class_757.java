package net.minecraft;

import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft 1.21.1: client.render.GameRenderer (class_757). Only what the mod calls.
 * Holds the camera and the light map. Its projection is a perspective of the window's aspect,
 * from 0.05 blocks to four times the view distance.
 */
public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private final class_765 lightmap;

    public class_757(class_310 client) {
        this.client = client;
        this.lightmap = new class_765(this, client);
    }

    public class_4184 method_19418() {
        return this.camera;
    }

    public class_765 method_22974() {
        return this.lightmap;
    }

    /**
     * The projection of a view of the vertical field (in degrees).
     */
    public Matrix4f method_22973(double fov) {
        class_1041 window = this.client.method_22683();
        float aspect = (float) window.method_4489() / (float) window.method_4506();
        float far = this.client.field_1690.method_38521() * 16 * 4.0F;
        return new Matrix4f().perspective((float) Math.toRadians(fov), aspect, 0.05F, far);
    }
}
