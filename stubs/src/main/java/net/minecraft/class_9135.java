package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.codec.PacketCodecs (class_9135). Only what the mod calls.
 */
public class class_9135 {
    protected class_9135() {
    }
    public static class_9139 field_48987;
}
