package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.network.ClientPlayerEntity (class_746). Only what the mod calls.
 */
public class class_746 extends class_1657 {
    protected class_746() {
    }
    /**
     * The host's client player, in world.
     */
    public class_746(class_310 client, class_638 world) {
    }
}
