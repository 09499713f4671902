package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.PacketByteBuf (class_2540). Only what the mod calls.
 */
public abstract class class_2540 extends io.netty.buffer.ByteBuf {
    protected class_2540() {
    }
    public byte[] method_10795() {
        return null;
    }
    public class_2540 method_10804(int arg0) {
        return null;
    }
    public class_2540 method_10807(class_2338 arg0) {
        return null;
    }
    public class_2338 method_10811() {
        return null;
    }
    public class_2540 method_10813(byte[] arg0) {
        return null;
    }
    public int method_10816() {
        return 0;
    }
    public class_2540(io.netty.buffer.ByteBuf arg0) {
    }
}
