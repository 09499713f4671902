/*
 * Rotation about the X, Y or Z axis as a JOML quaternion.
 */
package net.minecraft;

import org.joml.Quaternionf;

/**
 * Stand-in for Minecraft 1.21.1: util.math.RotationAxis (class_7833). Only what the mod calls.
 */
@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = radians -> new Quaternionf().rotationX(radians);
    class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians);
    class_7833 field_40718 = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return this.rotation((float) Math.toRadians(degrees));
    }
}
