package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

/**
 * Stand-in for Fabric API (fabric-lifecycle-events-v1): ServerChunkEvents. CHUNK_LOAD fires when a
 * chunk is loaded into a server level: the host loads the chunks around the spawn point as the
 * server starts.
 */
public final class ServerChunkEvents {
    private ServerChunkEvents() {
    }

    public static final Event<Load> CHUNK_LOAD = EventFactory.createArrayBacked(Load.class, callbacks -> (world, chunk) -> {
        for (Load callback : callbacks) {
            callback.onChunkLoad(world, chunk);
        }
    });

    @FunctionalInterface
    public interface Load {
        void onChunkLoad(class_3218 world, class_2818 chunk);
    }
}
