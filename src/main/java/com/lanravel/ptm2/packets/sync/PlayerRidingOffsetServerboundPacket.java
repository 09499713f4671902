/*
 * Lets the client report a riding offset vector for a player on a vehicle. handle finds the
 * vehicle by UUID in the sender's level and records the offset in that vehicle's playerOffsets
 * under playerUuid.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class PlayerRidingOffsetServerboundPacket implements ServerSideHandler {

    private final UUID vehicleUuid;
    private final UUID playerUuid;
    private final class_243 offset;

    public PlayerRidingOffsetServerboundPacket(UUID vehicleUuid, UUID playerUuid, class_243 offset) {
        this.vehicleUuid = vehicleUuid;
        this.playerUuid = playerUuid;
        this.offset = offset;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // The cast to class_3218 throws if method_37908 returns another type; if no entity
        // matches, or the match is not a Vehicle, the instanceof test fails and the packet is
        // ignored.
        class_1297 vehicle = ((class_3218) serverPlayer.method_37908()).method_14190(vehicleUuid);
        if (vehicle instanceof Vehicle veh) {
            // The key is the UUID carried in the packet, not one taken from serverPlayer.
            veh.playerOffsets.put(playerUuid, offset);
        }
    }
}
