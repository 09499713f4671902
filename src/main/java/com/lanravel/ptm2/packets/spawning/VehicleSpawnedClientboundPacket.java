/*
 * Client-side handler that finishes setting up a vehicle entity after it spawns. It assigns the
 * vehicle's main and section IDs, optionally the registration plate, and aligns every rotation
 * value to the sent yaw. A missing entity, or one that isn't a Vehicle, is ignored.
 */
package com.lanravel.ptm2.packets.spawning;

import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class VehicleSpawnedClientboundPacket implements ClientSideHandler {
    private final int entityID;
    private final int mainID;
    private final int sectionID;
    private final float yaw;
    private final String registrationPlate;

    public VehicleSpawnedClientboundPacket(int entityID, int mainID, int sectionID, float yaw, String registrationPlate) {
        this.entityID = entityID;
        this.mainID = mainID;
        this.sectionID = sectionID;
        this.yaw = yaw;
        this.registrationPlate = registrationPlate;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        handle(level, entityID, mainID, sectionID, yaw, registrationPlate);
    }

    /**
     * The overload without a plate passes null, which leaves the vehicle's current plate
     * unchanged.
     */
    public static void handle(class_1937 level, int entityID, int mainID, int sectionID, float yaw) {
        handle(level, entityID, mainID, sectionID, yaw, null);
    }
    public static void handle(class_1937 level, int entityID, int mainID, int sectionID, float yaw, String registrationPlate) {
        class_1297 entity = level.method_8469(entityID);
        if (entity instanceof Vehicle vehicle) {
            vehicle.setID(mainID, sectionID);
            // A null or empty plate never overwrites the existing one, so a spawn message without
            // a plate keeps whatever the vehicle already holds.
            if (registrationPlate != null && !registrationPlate.isEmpty()) vehicle.registrationPlate = registrationPlate;
            // This sets the same yaw into three more stored rotation fields than the car spawn
            // handler does (field_6259 and field_6220 as well as field_5982), so all of them match
            // the new heading.
            vehicle.method_36456(yaw);
            vehicle.method_5847(yaw);
            vehicle.method_5636(yaw);
            vehicle.method_5841().method_12778(Vehicle.ROT_YAW, yaw);
            vehicle.field_5982 = yaw;
            vehicle.field_6259 = yaw;
            vehicle.field_6220 = yaw;
        }
    }
}
