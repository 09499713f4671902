package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.packet.CustomPayload (class_8710). Only what the mod calls.
 */
public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479();

    /**
     * The id a payload type goes by on the network.
     */
    public record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
