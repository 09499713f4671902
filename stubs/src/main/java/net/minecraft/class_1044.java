package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.AbstractTexture (class_1044). Only what the mod calls.
 * A texture; with no graphics device it is never uploaded. Its id is a number given out once,
 * the first time it is asked for (no two textures or framebuffers share one).
 */
public abstract class class_1044 implements AutoCloseable {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private int glId = -1;

    protected class_1044() {
    }

    /** A new id, as for a texture the device made. */
    static int nextGlId() {
        return NEXT_ID.getAndIncrement();
    }

    public int method_4624() {
        if (this.glId == -1) {
            this.glId = nextGlId();
        }
        return this.glId;
    }

    /** Reads the texture's contents. */
    public abstract void method_4625(class_3300 manager) throws java.io.IOException;

    @Override
    public void close() {
    }
}
