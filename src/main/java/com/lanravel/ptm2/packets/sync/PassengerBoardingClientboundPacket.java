/*
 * Tells the client that an entity has boarded a vehicle seat, carrying both entity ids, a seat
 * index and coordinates. handle resolves the ids in the client's current class_1937, retrying
 * through handleClient until both exist, then the static handle applies the boarding. The static
 * handle branches on level.field_9236: one branch does the mount and seat bookkeeping itself, the
 * other hands everything to Vehicle.startRiding.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class PassengerBoardingClientboundPacket implements ClientSideHandler {
    private final int vehicleID;
    private final int passengerID;
    private final int seatIndex;
    private final double x, y, z;

    public PassengerBoardingClientboundPacket(int vehicleID, int passengerID, int seatIndex, double x, double y, double z) {
        this.vehicleID = vehicleID;
        this.passengerID = passengerID;
        this.seatIndex = seatIndex;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        handleClient(level, vehicleID, passengerID, seatIndex, x, y, z, 0);
    }

    // Entities may not be loaded on the client yet, so retry every 50 ms until they are
    @Environment(EnvType.CLIENT)
    private static void handleClient(class_1937 level, int vehicleID, int passengerID, int seatIndex, double x, double y, double z, int attempt) {
        // A null level ends the chain at once, including when a retry re-reads field_1687 and
        // finds it null.
        if (level == null) return;

        class_1297 vehicleEntity = level.method_8469(vehicleID);
        class_1297 passenger = level.method_8469(passengerID);

        // The vehicle id must resolve to a Vehicle and the passenger id to any entity; if the
        // vehicle id resolves to some other type, the packet keeps retrying just as if nothing
        // were loaded.
        if (vehicleEntity instanceof Vehicle vehicle && passenger != null) {
            handle(level, vehicle, passenger, seatIndex, x, y, z);
            return;
        }

        // attempt starts at 0, so up to 401 lookups are made: about 400 × 50 ms = 20 s of waiting
        // plus scheduling delay, after which the packet is dropped without any message.
        if (attempt >= 400) return;

        // The delayed executor runs off the client thread, so the retry is handed back through
        // method_1551().execute; field_1687 is read again at that point instead of reusing the
        // captured level.
        CompletableFuture.delayedExecutor(50, TimeUnit.MILLISECONDS)
                .execute(() -> class_310.method_1551().execute(() ->
                        handleClient(class_310.method_1551().field_1687, vehicleID, passengerID, seatIndex, x, y, z, attempt + 1)
                ));
    }

    public static void handle(class_1937 level, Vehicle vehicle, class_1297 passenger, int seatIndex, double x, double y, double z) {
        // Public and static so callers that already hold the resolved objects can skip the id
        // lookup; any null argument makes it a no-op.
        if (level == null || vehicle == null || passenger == null) return;

        // method_5814 receives the packet coordinates before either branch runs, so both paths
        // start from the same x, y, z.
        passenger.method_5814(x, y, z);

        if (level.field_9236) {
            passenger.method_5873(vehicle, true);
            // An index outside 0..size-1 (for example -1, or seats.size()) still runs method_5873
            // but skips marking a seat and adding to the passenger map.
            if (seatIndex >= 0 && seatIndex < vehicle.getSeats().size()) {
                ((SeatLocation) vehicle.getSeats().get(seatIndex)).setOccupied(true);
                vehicle.addPassengerToMap(passenger, seatIndex);
            }
        } else {
            // In this branch all seat handling is left to Vehicle.startRiding, which receives
            // seatIndex without the range check used above.
            vehicle.startRiding(passenger, seatIndex);
        }
    }
}
