package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelPart (class_630). Only what the mod calls.
 * A part of a model: its named children and its angles (pitch, yaw, roll in radians), which
 * animations set. Drawing does nothing, so it keeps nothing of its boxes or pivot.
 */
public class class_630 {
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final Map<String, class_630> children;

    public class_630(List<class_630.class_628> cuboids, Map<String, class_630> children) {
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
        this.field_3654 = transform.field_27705;
        this.field_3675 = transform.field_27706;
        this.field_3674 = transform.field_27707;
    }

    /** A box of a part. */
    public static class class_628 {
        public class_628(int textureX, int textureY, float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ, boolean mirror) {
        }
    }
}
