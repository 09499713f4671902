package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gl.SimpleFramebuffer (class_6367). Only what the mod calls.
 * A framebuffer made at a size.
 */
public class class_6367 extends class_276 {
    public class_6367(int width, int height, boolean useDepth, boolean getError) {
        super(useDepth);
        this.method_1234(width, height, getError);
    }
}
