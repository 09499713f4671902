package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.util.Window (class_1041). Only what the mod calls.
 * A window of a framebuffer size with no device behind it (handle 0). The gui scale is the
 * largest whole factor that leaves at least 320 by 240 scaled pixels; the scaled size is the
 * framebuffer size divided by it, rounded up.
 */
public class class_1041 {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private double scaleFactor;

    public class_1041(int framebufferWidth, int framebufferHeight) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        int scale = 1;
        while (framebufferWidth / (scale + 1) >= 320 && framebufferHeight / (scale + 1) >= 240) {
            scale++;
        }
        this.scaleFactor = scale;
    }

    public long method_4490() {
        return 0L;
    }

    public double method_4495() {
        return this.scaleFactor;
    }

    public void method_15997(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public int method_4489() {
        return this.framebufferWidth;
    }

    public int method_4506() {
        return this.framebufferHeight;
    }

    /** The window's size in screen pixels: the framebuffer's, as there is no device behind it. */
    public int method_4480() {
        return this.framebufferWidth;
    }

    public int method_4507() {
        return this.framebufferHeight;
    }

    public int method_4486() {
        return (int) Math.ceil(this.framebufferWidth / this.scaleFactor);
    }

    public int method_4502() {
        return (int) Math.ceil(this.framebufferHeight / this.scaleFactor);
    }
}
