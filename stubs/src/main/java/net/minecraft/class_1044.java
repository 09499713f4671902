package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.AbstractTexture (class_1044). Only what the mod calls.
 * A texture; with no graphics device it is never uploaded.
 */
public abstract class class_1044 implements AutoCloseable {
    protected class_1044() {
    }

    @Override
    public void close() {
    }
}
