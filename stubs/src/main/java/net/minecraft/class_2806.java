package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.chunk.ChunkStatus (class_2806). Only what the mod calls.
 * The stand-in's chunks are always complete, so the status asked for makes no difference.
 */
public class class_2806 {
    public static final class_2806 field_12803 = new class_2806("full");
    private final String id;

    private class_2806(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
