package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gl.Framebuffer (class_276). Only what the mod calls.
 * A picture drawn into, off the screen: its size, whether it has a depth buffer and the id of its
 * colour picture. Drawing does nothing, so clearing and binding only say which framebuffer is
 * written to.
 */
public abstract class class_276 {
    private static class_276 writing;

    public int field_1482;
    public int field_1481;
    public final boolean field_1478;
    private final int colorAttachment;

    protected class_276(boolean useDepth) {
        this.field_1478 = useDepth;
        this.colorAttachment = class_1044.nextGlId();
    }

    /** Sizes the framebuffer; its contents are gone. */
    public void method_1234(int width, int height, boolean getError) {
        this.field_1482 = width;
        this.field_1481 = height;
    }

    /** Fills the picture with the clear colour (nothing is drawn here); it is written to no more. */
    public void method_1230(boolean getError) {
        if (writing == this) {
            writing = null;
        }
    }

    /** Makes this the framebuffer drawn into. */
    public void method_1235(boolean setViewport) {
        writing = this;
    }

    public int method_30277() {
        return this.colorAttachment;
    }
}
