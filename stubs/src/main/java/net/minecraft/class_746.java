package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.network.ClientPlayerEntity (class_746). Only what the mod calls.
 * The client's player. Closing its menu (method_7346) also closes the screen shown over it.
 */
public class class_746 extends class_1657 {
    public class_746() {
    }

    @Override
    public void method_7346() {
        super.method_7346();
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 == this && client.field_1755 != null) {
            client.method_1507(null);
        }
    }
    /**
     * The host's client player, in world.
     */
    public class_746(class_310 client, class_638 world) {
    }
}
