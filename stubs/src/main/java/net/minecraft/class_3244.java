package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.network.ServerPlayNetworkHandler (class_3244). Only what the mod calls.
 */
public class class_3244 {
    protected class_3244() {
    }
    /**
     * The host's connection of a joining player; it becomes the player's field_13987.
     */
    public class_3244(net.minecraft.server.MinecraftServer server, class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }
    public class_3222 field_14140;
    public void method_14360(double arg0, double arg1, double arg2, float arg3, float arg4, java.util.Set arg5) {
    }
}
