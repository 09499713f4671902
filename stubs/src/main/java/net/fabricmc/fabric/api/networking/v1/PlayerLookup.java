package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric API (fabric-networking-api-v1): networking.v1.PlayerLookup. Finds the players
 * to send a payload to. The stand-in host has no view distance, so every player of a level tracks
 * every entity in it.
 */
public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> all(MinecraftServer server) {
        return new ArrayList<>(server.method_3760().method_14571());
    }

    /**
     * The players in the level.
     */
    public static Collection<class_3222> world(class_3218 world) {
        return new ArrayList<class_3222>(world.method_18456());
    }

    /**
     * The players tracking the entity, which never include the entity itself.
     */
    public static Collection<class_3222> tracking(class_1297 entity) {
        class_1937 level = entity.method_37908();

        if (!(level instanceof class_3218 world)) {
            throw new IllegalArgumentException("Only entities of a server level are tracked");
        }

        Collection<class_3222> players = world(world);
        players.remove(entity);
        return players;
    }
}
