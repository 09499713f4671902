package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.network.ServerPlayerEntity (class_3222). Only what the mod calls.
 */
public class class_3222 extends class_1657 {
    protected class_3222() {
    }
    /**
     * The host's player: in world, with the profile's id and name.
     */
    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world, java.util.UUID uuid, String name) {
        this.field_13995 = server;
    }
    public class_3244 field_13987;
    public net.minecraft.server.MinecraftServer field_13995;
    public boolean method_14239() {
        return false;
    }
    public class_3218 method_51469() {
        return null;
    }
}
