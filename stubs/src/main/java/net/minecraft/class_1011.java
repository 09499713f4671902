package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.NativeImage (class_1011). Only what the mod calls.
 * An image of width by height pixels kept in an int array (one colour per pixel, as given to
 * setColor). Closing frees the pixels; an image used after that fails.
 */
public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public class_1011(class_1011.class_1012 format, int width, int height, boolean useStb) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid texture size: " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void method_4305(int x, int y, int color) {
        this.pixels()[this.index(x, y)] = color;
    }

    private int index(int x, int y) {
        if (x < 0 || x >= this.width || y < 0 || y >= this.height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image of " + this.width + "x" + this.height);
        }
        return y * this.width + x;
    }

    private int[] pixels() {
        if (this.pixels == null) {
            throw new IllegalStateException("Image is not allocated.");
        }
        return this.pixels;
    }

    @Override
    public void close() {
        this.pixels = null;
    }

    public enum class_1012 {
        field_4997;
    }
}
