/*
 * Client-side handler for a car spawn message. It carries the spawned vehicle's network ID,
 * facing, colour, gearbox flag, plate and owner, and applies them to the entity already present in
 * the client world. When the local player's UUID string equals the owner string, it also stores
 * the MyVehicles text on the player and hands over the car's keys.
 */
package com.lanravel.ptm2.packets.spawning;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.objects.items.ModernCarKeys;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class CarSpawnedClientboundPacket implements ClientSideHandler {
    private final int vehicleID;
    private final float yaw;
    private final String myVehicles;
    private final String color;
    private final boolean automatic;
    private final String registration;
    private final String ownerUUID;

    public CarSpawnedClientboundPacket(int vehicleID, float yaw, String myVehicles, String color, boolean automatic, String registration, String ownerUUID) {
        this.vehicleID = vehicleID;
        this.yaw = yaw;
        this.myVehicles = myVehicles;
        this.color = color;
        this.automatic = automatic;
        this.registration = registration;
        this.ownerUUID = ownerUUID;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void handle() {
        // The no-argument handle reads the local player from the client instance. The static
        // overload takes the player explicitly, so it can be run for any player entity.
        class_1657 player = class_310.method_1551().field_1724;
        handle(player, vehicleID, yaw, myVehicles, color, automatic, registration, ownerUUID);
    }

    public static void handle(class_1657 entity, int vehicleID, float yaw, String myVehicles, String color, boolean automatic, String registration, String ownerUUID) {
        // The comparison uses the string form of the UUID, so ownerUUID must use the same text
        // format as UUID.toString() or the player is never treated as owner.
        boolean owner = entity.method_5667().toString().equals(ownerUUID);
        if (owner) {
            PTMEntity.setTextNBT("MyVehicles", myVehicles, entity);
        }
        class_1937 level = entity.method_37908();
        Vehicle vehicle = (Vehicle) level.method_8469(vehicleID);
        vehicle.variant = color;
        vehicle.automatic = automatic;
        vehicle.registrationPlate = registration;
        // Fuel is set as a share of capacity. With START_FUEL_PERCENTAGE 50 and maxFuel 80, fuel
        // becomes 50 / 100 * 80 = 40.
        vehicle.fuel = PTM.DATA.get(level).START_FUEL_PERCENTAGE/100f * vehicle.maxFuel;
        // The same yaw is written to several rotation values, the synced ROT_YAW entry and
        // field_5982, so every stored rotation starts out agreeing.
        vehicle.method_36456(yaw);
        vehicle.method_5847(yaw);
        vehicle.method_5636(yaw);
        vehicle.method_5841().method_12778(Vehicle.ROT_YAW, yaw);
        vehicle.field_5982 = yaw;

        if (owner && vehicle instanceof Car car) {
            // The item in the player's main hand goes through ModernCarKeys.close first, and only
            // then is the car's keys item given. Both steps run only for the owner and only when
            // the vehicle is a Car.
            ModernCarKeys.close(entity.method_6047());
            PTMEntity.giveItem(car.keys(), entity);
        }
    }
}
