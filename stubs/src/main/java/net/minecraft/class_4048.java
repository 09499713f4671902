package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EntityDimensions (class_4048). Only what the mod calls.
 */
public final class class_4048 {
    private final float width;
    private final float height;

    private class_4048(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps only width and height; the game's dimensions also carry an eye height.
     */
    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height);
    }

    float width() {
        return this.width;
    }

    float height() {
        return this.height;
    }
}
