package com.lanravel.ptm2.objects.entities.vehicle.taxi;

import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * A car that takes its passengers to the X and Z picked in the taxi menu (TaxiButtonMessage sets
 * destX, destZ and rideStarted). Until a ride starts it drives like any other car; during a ride
 * it follows the lane route to the destination and parks when it gets there or finds no route.
 */
public class Taxi extends Car {
    public int destX;
    public int destZ;
    public boolean rideStarted;
    /**
     * Where the current route leads; a new destination needs a new route.
     */
    private class_2338 routedTo;

    public Taxi(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_5670() {
        // A started ride takes the taxi off its stand.
        if (rideStarted && parked && !PTMWorld.isClient(method_37908())) parked = false;
        super.method_5670();
    }

    @Override
    public void updatePathToDestination() {
        if (!rideStarted) {
            routedTo = null;
            super.updatePathToDestination();
            return;
        }
        // Routes are built only on the server. Clients receive them through the packet.
        if (PTMWorld.isClient(method_37908())) return;

        // The menu gives no height, so the destination is taken at the taxi's own.
        class_2338 target = new class_2338(destX, PTMEntity.blockPosition(this).method_10264(), destZ);
        if (!target.equals(routedTo) || currentPath == null || currentPath.isEmpty()) {
            route(target);
            return;
        }

        // Arrival is judged as for cars: from posAhead(9), less than 1 from the end of the route.
        class_243 end = currentPath.get(currentPath.size() - 1).getEnd();
        if (end != null && Maths.simpleDistance(posAhead(9), end) < 1) endRide("ptm2.taxi.arrived", class_124.field_1060);
    }

    private void route(class_2338 target) {
        double yaw = Math.toRadians(method_36454());
        class_243 startDirection = new class_243(-Math.sin(yaw), 0, Math.cos(yaw));
        RoadPath path = new RoadPath(method_37908(), TransportMode.TAXI)
                .create(Converter.toPos(method_19538()), target, vehicleType, startDirection);

        List<VDTrafficLane> lanes = new ArrayList<>();
        for (Pair<VDTrafficLane, Integer> pair : path.getPaths()) {
            if (pair.getFirst() != null) lanes.add(pair.getFirst());
        }
        if (lanes.isEmpty()) {
            endRide("ptm2.taxi.stuck", class_124.field_1061);
            return;
        }

        routedTo = target;
        setCurrentPath(lanes);
        resetPathProgress();
        VehiclePathClientboundPacket.sendToTrackingClients(this, method_5628(), lanes);
    }

    /**
     * The taxi stops where it is and tells its passengers why.
     */
    private void endRide(String key, class_124 formatting) {
        rideStarted = false;
        routedTo = null;
        parked = true;
        for (class_1297 passenger : method_5685()) {
            PTMEntity.sendLocalMessange(key, formatting, passenger, false);
        }
    }
}
