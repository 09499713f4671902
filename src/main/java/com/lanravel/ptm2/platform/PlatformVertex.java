package com.lanravel.ptm2.platform;

import net.minecraft.class_4588;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Writes one vertex into a buffer, position first, in the element order each render type expects.
 */
public class PlatformVertex {
    private PlatformVertex() {
    }

    /**
     * Position, colour and normal, as line render types take them. The normal is written as given.
     */
    public static void colorNormal(class_4588 consumer, Matrix4f pose, float x, float y, float z, float red, float green, float blue, float alpha, float normalX, float normalY, float normalZ) {
        consumer.method_22918(pose, x, y, z).method_22915(red, green, blue, alpha).method_22914(normalX, normalY, normalZ);
    }

    /**
     * Position, colour and normal, with the normal turned by the pose's normal matrix first.
     */
    public static void vertex(class_4588 consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, float red, float green, float blue, float alpha, float normalX, float normalY, float normalZ) {
        Vector3f turned = normal.transform(new Vector3f(normalX, normalY, normalZ)).normalize();
        consumer.method_22918(pose, x, y, z).method_22915(red, green, blue, alpha).method_22914(turned.x(), turned.y(), turned.z());
    }

    /**
     * Position, colour from 0 to 255 per channel, and packed light.
     */
    public static void colorLight(class_4588 consumer, Matrix4f pose, float x, float y, float z, int red, int green, int blue, int alpha, int light) {
        consumer.method_22918(pose, x, y, z).method_1336(red, green, blue, alpha).method_60803(light);
    }
}
