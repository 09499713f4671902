package standin.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Which entities the host has seen in each server level. An entity seen for the first time fires
 * ServerEntityEvents.ENTITY_LOAD, then START_TRACKING for each player of its level; a player that
 * joins starts tracking every entity already there. The stand-in has no view distance, so every
 * player of a level tracks every other entity in it.
 */
public final class HostEntityTracker {
    private final Map<class_3218, Set<class_1297>> seen = new LinkedHashMap<>();

    private Set<class_1297> seen(class_3218 world) {
        return seen.computeIfAbsent(world, key -> Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    /**
     * An entity now in the level: the events fire the first time only.
     */
    public void load(class_3218 world, class_1297 entity) {
        if (!seen(world).add(entity)) {
            return;
        }

        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, world);

        if (entity instanceof class_3222 player) {
            for (class_1297 other : new ArrayList<>(seen(world))) {
                if (other != player) {
                    EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(other, player);
                }
            }
        } else {
            for (class_3222 player : players(world)) {
                EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
            }
        }
    }

    /**
     * Loads the entities the level holds that are new since the last update, and forgets those it
     * no longer holds (one that comes back loads again).
     */
    public void update(class_3218 world) {
        Iterable<?> entities = world.method_27909();

        if (entities == null) {
            return;
        }

        Set<class_1297> present = Collections.newSetFromMap(new IdentityHashMap<>());

        for (Object entity : entities) {
            present.add((class_1297) entity);
        }

        // Players stay until they leave: the level may not list them among its entities.
        seen(world).removeIf(entity -> !present.contains(entity) && !(entity instanceof class_3222));

        for (class_1297 entity : present) {
            load(world, entity);
        }
    }

    /**
     * A player who leaves is forgotten.
     */
    public void unload(class_3218 world, class_1297 entity) {
        seen(world).remove(entity);
    }

    /**
     * The players the host has seen join the level.
     */
    public List<class_3222> players(class_3218 world) {
        List<class_3222> players = new ArrayList<>();

        for (class_1297 entity : seen(world)) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }

        return players;
    }
}
