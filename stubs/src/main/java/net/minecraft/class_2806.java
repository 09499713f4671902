package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.chunk.ChunkStatus (class_2806). Only what the mod calls.
 */
public class class_2806 {
    protected class_2806() {
    }
}
