package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelTransform (class_5603). Only what the mod calls.
 * How far a part is turned (pitch, yaw, roll in radians); drawing does nothing, so its pivot is
 * not kept.
 */
public class class_5603 {
    public static final class_5603 field_27701 = class_5603.method_32090(0.0F, 0.0F, 0.0F);

    public final float field_27705;
    public final float field_27706;
    public final float field_27707;

    public class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        this.field_27705 = pitch;
        this.field_27706 = yaw;
        this.field_27707 = roll;
    }

    public static class_5603 method_32090(float pivotX, float pivotY, float pivotZ) {
        return new class_5603(pivotX, pivotY, pivotZ, 0.0F, 0.0F, 0.0F);
    }
}
