package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelPart (class_630). Only what the mod calls.
 * A part of a model: its boxes, its named children, its pivot and its angles (pitch, yaw, roll
 * in radians), which animations set. Drawing does nothing.
 */
public class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public boolean field_3665 = true;
    private final List<class_630.class_628> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_630.class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = List.copyOf(cuboids);
        this.children = Map.copyOf(children);
    }

    public class_630 method_32086(String name) {
        class_630 child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void method_32085(class_5603 transform) {
        this.field_3657 = transform.field_27702;
        this.field_3656 = transform.field_27703;
        this.field_3655 = transform.field_27704;
        this.field_3654 = transform.field_27705;
        this.field_3675 = transform.field_27706;
        this.field_3674 = transform.field_27707;
    }

    /** A box of a part: its texture offset, its two corners and whether it is mirrored. */
    public static class class_628 {
        public final int textureX;
        public final int textureY;
        public final float field_3645;
        public final float field_3644;
        public final float field_3643;
        public final float field_3648;
        public final float field_3647;
        public final float field_3646;
        public final boolean mirror;

        public class_628(int textureX, int textureY, float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ, boolean mirror) {
            this.textureX = textureX;
            this.textureY = textureY;
            this.field_3645 = minX;
            this.field_3644 = minY;
            this.field_3643 = minZ;
            this.field_3648 = minX + sizeX;
            this.field_3647 = minY + sizeY;
            this.field_3646 = minZ + sizeZ;
            this.mirror = mirror;
        }
    }
}
