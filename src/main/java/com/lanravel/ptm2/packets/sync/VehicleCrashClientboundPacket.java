/*
 * Puts a vehicle into a crashed state on the client. The hit vehicle is set on fire, then the root
 * vehicle and each of its sections are stopped and switched off, and finally the root is turned by
 * yawOffset. The root's stored trackable-vehicle record is updated so its indicators, ignition and
 * lights match the entity.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.engine.vehicle.BogieLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class VehicleCrashClientboundPacket implements ClientSideHandler {
    private final int entityID;
    private final double yawOffset;

    public VehicleCrashClientboundPacket(int entityID, double yawOffset) {
        this.entityID = entityID;
        this.yawOffset = yawOffset;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        class_1297 ent = level.method_8469(entityID);
        handle(ent, yawOffset);
    }

    public static void handle(class_1297 entity, double yawOffset) {
        if (entity instanceof Vehicle vehicle) {
            PTMEntity.setOnFire(40, vehicle);
            // getMainVehicle may return null, in which case the vehicle passed in serves as the
            // root.
            Vehicle main = vehicle.getMainVehicle(vehicle);
            Vehicle root = (main == null ? vehicle : main);

            root.setIndicators(-2);
            root.crashed = true;
            root.ignition = false;
            root.setFrontLights(false);
            root.targetSpeed = 0f;
            root.strafe = 0f;

            updateTrackableVehicle(root);

            // Copied into a new list so the root can be added when getFullVehicle returns nothing,
            // which guarantees the loop sees at least one section.
            List<Vehicle> sections = new ArrayList<>(PTMEntity.getFullVehicle(root));
            if (sections.isEmpty()) {
                sections.add(root);
            }

            for (Vehicle section : sections) {
                section.crashed = true;
                section.ignition = false;
                if (section.requiresWires) section.setPantograph(false);
                // The root's front lights were already switched off above.
                if (section != root) section.setFrontLights(false);
                section.targetSpeed = 0f;
                section.strafe = 0f;
            }

            root.allowingLaneChanger = true;
            root.changingLanes = false;

            // A track-bound vehicle whose first wheel is a BogieLocation turns by setting that
            // bogie's yaw in place; any other vehicle turns through moveVehicle with zero
            // movement.
            if (root.requiresTracks && !root.getWheels().isEmpty() && root.getWheels().get(0) instanceof BogieLocation bogie) {
                bogie.setDirectLocation(
                    bogie.getX(),
                    bogie.getY(),
                    bogie.getZ(),
                    bogie.getYaw() + yawOffset
                );
            } else {
                root.moveVehicle(0f, PTMEntity.getYaw(root) + yawOffset);
            }
        }
    }

    /**
     * Reads the TRACKABLE_VEHICLE record keyed by method_5845, parses it into a
     * VDTrackableVehicle, overwrites the indicator and light fields, and writes its toString form
     * back. Nothing happens when there is no level or no stored data.
     */
    private static void updateTrackableVehicle(Vehicle vehicle) {
        if (vehicle == null || vehicle.method_37908() == null) return;
        String data = VDStorageHandler.get(vehicle.method_37908(), vehicle.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
        if (data == null || data.isEmpty()) return;

        VDTrackableVehicle trackableVehicle = new VDTrackableVehicle(data);
        trackableVehicle.indicators = -2;
        trackableVehicle.ignition = false;
        trackableVehicle.frontLights = false;
        trackableVehicle.highBeam = false;

        VDStorageHandler.update(vehicle.method_37908(), vehicle.method_5845(), trackableVehicle.toString());
    }
}
