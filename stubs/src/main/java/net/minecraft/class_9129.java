package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.RegistryByteBuf (class_9129). Only what the mod calls.
 */
public class class_9129 extends class_2540 {
    public class_9129(io.netty.buffer.ByteBuf arg0, class_5455 arg1) {
        super(arg0);
    }
}
