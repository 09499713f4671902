/*
 * Client-side handler that looks up an entity by ID in the client world and despawns it through
 * PTMEntity.despawn.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class EntityDefuseClientboundPacket implements ClientSideHandler {
    private final int entityID;
    private final String reason;

    public EntityDefuseClientboundPacket(int entityID, String reason) {
        this.entityID = entityID;
        this.reason = reason;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        class_1297 ent = level.method_8469(entityID);
        handle(ent, reason);
    }

    public static void handle(class_1297 entity, String reason) {
        // Any exception from despawn is caught and logged, with a fixed message followed by the
        // exception itself. A failed removal therefore doesn't propagate out of packet handling.
        try {
            PTMEntity.despawn(entity);
        } catch (Exception e) {
            PTMLogger.error("PTM: Entity synced despawning failed");
            PTMLogger.error(e);
        }
    }
}
