package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.packet.CustomPayload (class_8710). Only what the mod calls.
 */
public interface class_8710 {
    default class_8710.class_9154 method_56479() {
        return null;
    }

    public class class_9154<T extends class_8710> {
        protected class_9154() {
        }
    }
}
