package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gl.Framebuffer (class_276). Only what the mod calls.
 * A picture drawn into, off the screen, with the id of its colour picture. Drawing does nothing,
 * so sizing, clearing and binding do nothing either.
 */
public abstract class class_276 {
    private final int colorAttachment;

    protected class_276(boolean useDepth) {
        this.colorAttachment = class_1044.nextGlId();
    }

    /** Sizes the framebuffer; its contents are gone. */
    public void method_1234(int width, int height, boolean getError) {
    }

    /** Fills the picture with the clear colour. */
    public void method_1230(boolean getError) {
    }

    /** Makes this the framebuffer drawn into. */
    public void method_1235(boolean setViewport) {
    }

    public int method_30277() {
        return this.colorAttachment;
    }
}
