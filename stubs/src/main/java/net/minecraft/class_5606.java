package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelPartBuilder (class_5606). Only what the mod calls.
 * Gathers the boxes of a part: each cuboid takes the texture offset set last by uv and the
 * mirror flag set by mirrored.
 */
public class class_5606 {
    private final List<class_630.class_628> cuboids = new ArrayList<>();
    private int textureX;
    private int textureY;
    private boolean mirror;

    protected class_5606() {
    }

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int textureX, int textureY) {
        this.textureX = textureX;
        this.textureY = textureY;
        return this;
    }

    public class_5606 method_32096() {
        this.mirror = true;
        return this;
    }

    public class_5606 method_32097(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ) {
        this.cuboids.add(new class_630.class_628(this.textureX, this.textureY, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, this.mirror));
        return this;
    }

    List<class_630.class_628> cuboids() {
        return List.copyOf(this.cuboids);
    }
}
