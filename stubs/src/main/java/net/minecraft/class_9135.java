package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for Minecraft 1.21.1: network.codec.PacketCodecs (class_9135). Only what the mod calls.
 */
public class class_9135 {
    private class_9135() {
    }

    /**
     * A byte array as class_2540 writes one: its length as a var-int, then the bytes.
     */
    public static final class_9139<ByteBuf, byte[]> field_48987 = class_9139.method_56437(
            (buf, bytes) -> new class_2540(buf).method_10813(bytes),
            buf -> new class_2540(buf).method_10795());
}
