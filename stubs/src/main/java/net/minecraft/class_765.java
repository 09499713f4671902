package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.LightmapTextureManager (class_765). Only what the mod calls.
 * The light map of the game renderer; drawing does nothing. field_32767 is the packed light of
 * full block and sky light (15 each: block light in bits 4-7, sky light in bits 20-23).
 */
public class class_765 implements AutoCloseable {
    public static final int field_32767 = 15 << 20 | 15 << 4;

    public class_765(class_757 renderer, class_310 client) {
    }

    @Override
    public void close() {
    }
}
