package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.codec.PacketCodec (class_9139). Only what the mod calls.
 */
public interface class_9139<B, V> {
    static class_9139 method_56437(class_9142 arg0, class_9141 arg1) {
        return null;
    }
}
