package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Minecraft 1.21.1: server.PlayerManager (class_3324). Only what the mod calls.
 * The players on the server, in the order they joined.
 */
public class class_3324 {
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public class_3324(net.minecraft.server.MinecraftServer server) {
    }

    public List<class_3222> method_14571() {
        return this.players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : this.players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }
}
