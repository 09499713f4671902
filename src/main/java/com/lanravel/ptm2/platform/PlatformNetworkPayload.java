/*
 * Carries an opaque byte array as a custom payload under the single type id ModNetwork.NETWORK1.
 * CODEC writes the array with method_10813 and reads it back with method_10795. The class_2540
 * constructor sizes the array to readableBytes() and fills it starting at readerIndex(). buffer()
 * hands the stored bytes back as a readable class_2540.
 */
package com.lanravel.ptm2.platform;

import com.lanravel.ptm2.engine.network.ModNetwork;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class PlatformNetworkPayload implements class_8710 {
    public static final class_8710.class_9154<PlatformNetworkPayload> TYPE = new class_8710.class_9154<>(ModNetwork.NETWORK1);
    public static final class_9139<class_9129, PlatformNetworkPayload> CODEC = class_9139.method_56437((buffer, packet) -> buffer.method_10813(packet.data), buffer -> new PlatformNetworkPayload(buffer.method_10795()));

    private final byte[] data;

    public PlatformNetworkPayload(byte[] data) {
        this.data = data;
    }

    public PlatformNetworkPayload(class_2540 buffer) {
        this.data = new byte[buffer.readableBytes()];
        buffer.method_52952(buffer.readerIndex(), this.data);
    }

    public class_2540 buffer() {
        // Each call builds a new buffer with its own reader index over the same array. The bytes
        // are shared through Unpooled.wrappedBuffer, not copied.
        return new class_2540(Unpooled.wrappedBuffer(this.data));
    }

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
