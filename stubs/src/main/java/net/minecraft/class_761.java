package net.minecraft;

import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft 1.21.1: client.render.WorldRenderer (class_761). Only what the mod calls.
 * Drawing does nothing: every place is lit fully (sky and block light 15).
 */
public class class_761 {
    private static final int FULL_BRIGHT = 15 << 20 | 15 << 4;

    protected class_761() {
    }

    /**
     * Draws the world as the camera sees it: drawing does nothing.
     */
    public void method_22710(class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer,
                             class_765 lightmap, Matrix4f viewMatrix, Matrix4f projectionMatrix) {
    }

    public static int method_23794(class_1920 world, class_2338 pos) {
        return FULL_BRIGHT;
    }

    public static void method_49041(class_4587 matrices, class_4588 vertexConsumer, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float red, float green, float blue, float alpha) {
    }
}
