/*
 * Server-side tick hooks. Each server tick syncs virtual-dimension data to players waiting in
 * PlayerEvents.PENDING_SYNC, then processes the storage sync queue, ticks railway sync and drains
 * the vehicle removal queue. Each world tick advances the railways for that world.
 */
package com.lanravel.ptm2.events;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.virtual.storage.VDPlayerSyncHandler;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class CommonEvents {

    private CommonEvents() {
    }

    public static void onServerTick(MinecraftServer server) {
        if (server == null) {
            return;
        }

        if (!PlayerEvents.PENDING_SYNC.isEmpty()) {
            for (UUID id : PlayerEvents.PENDING_SYNC) {
                class_3222 sp = server.method_3760().method_14602(id);

                // A player who is no longer online or has been removed is dropped from the queue,
                // so the entry is not checked again.
                if (sp == null || sp.method_31481()) {
                    PlayerEvents.PENDING_SYNC.remove(id);
                    continue;
                }

                // Wait until the player has been in the world for 40 ticks before syncing
                if (sp.field_6012 >= 40) {
                    // Synced players leave the queue, so each entry is synced once. Younger
                    // players stay queued for a later tick.
                    VDPlayerSyncHandler.playerSync(sp.method_37908(), sp);
                    PlayerEvents.PENDING_SYNC.remove(id);
                }
            }
        }

        // Runs every tick, whether or not any player was pending.
        VDStorageHandler.processPlayerSyncQueue(server);

        PTM.RAILWAYS.sync.serverTick();
        Vehicle.drainRemovalQueue();
    }

    public static void onServerWorldTick(class_1937 level) {
        PTM.RAILWAYS.tick(level);
    }
}
