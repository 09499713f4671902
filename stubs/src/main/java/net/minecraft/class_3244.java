package net.minecraft;

import java.util.Set;

/**
 * Stand-in for Minecraft 1.21.1: server.network.ServerPlayNetworkHandler (class_3244). Only what the mod calls.
 * A player's connection. The stand-in sends no packets: what the server tells the player's client
 * goes to the connection's field client, which the host sets to its client side.
 */
public class class_3244 {
    public final class_3222 field_14140;
    /** The client side of this connection; by default it hears nothing. */
    public Client client = new Client() {
    };
    private boolean connected = true;

    public class_3244(net.minecraft.server.MinecraftServer server, class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }

    public void method_14360(double x, double y, double z, float yaw, float pitch, Set<?> flags) {
        this.field_14140.method_5808(x, y, z, yaw, pitch);
        this.client.teleport(this.field_14140, x, y, z, yaw, pitch);
    }

    /** The packet goes to the client side. */
    public void method_14364(class_2596<?> packet) {
        if (this.connected) {
            this.client.packet(this.field_14140, packet);
        }
    }

    boolean isConnected() {
        return this.connected;
    }

    /**
     * What the server tells the player's client.
     */
    public interface Client {
        /**
         * The player opened the menu (class_3222.method_17355): it is the player's current menu
         * and has its sync id. The client makes its own menu of the menu's type (for a type that
         * needs opening data, from what the factory gives) and opens the screen registered for
         * the type, titled with the factory's name.
         */
        default void openScreen(class_3222 player, class_1703 menu, class_3908 factory) {
        }

        /** The player's menu with this sync id was closed on the server. */
        default void closeScreen(class_3222 player, int syncId) {
        }

        /** A packet the server sent (method_14364). */
        default void packet(class_3222 player, class_2596<?> packet) {
        }

        /** The state at pos in the player's level changed. */
        default void blockUpdate(class_3222 player, class_2338 pos, class_2680 state) {
        }

        default void message(class_3222 player, class_2561 message, boolean overlay) {
        }

        default void teleport(class_3222 player, double x, double y, double z, float yaw, float pitch) {
        }
    }
}
