package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.codec.PacketCodec (class_9139). Only what the mod calls.
 */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    /**
     * A codec of the given halves.
     */
    static <B, V> class_9139<B, V> method_56437(class_9142<B, V> arg0, class_9141<B, V> arg1) {
        return new class_9139<>() {
            public V decode(B buf) {
                return arg1.decode(buf);
            }

            public void encode(B buf, V value) {
                arg0.encode(buf, value);
            }
        };
    }
}
