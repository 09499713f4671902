/*
 * Carries a vehicle's route, a list of VDTrafficLane, from server to client. sendToTrackingClients
 * splits a long route into several packets by an estimated size; the first packet replaces the
 * client's path and the rest set append, so the client joins them in arrival order. encode and
 * decode write and read the same fields in the same order, and receivePacket queues handle() on
 * the network context.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.platform.NetworkContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;

public class VehiclePathClientboundPacket implements ClientSideHandler {
    private final int entityID;
    private final List<VDTrafficLane> lanes;
    /**
     * False replaces the current path; true adds these lanes after the existing ones.
     */
    private final boolean append;

    public VehiclePathClientboundPacket(int entityID, List<VDTrafficLane> lanes) {
        this(entityID, lanes, false);
    }

    public VehiclePathClientboundPacket(int entityID, List<VDTrafficLane> lanes, boolean append) {
        this.entityID = entityID;
        this.lanes = lanes;
        this.append = append;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        if (level == null) return;

        class_1297 ent = level.method_8469(entityID);
        handle(ent, lanes, append);
    }

    public static void handle(class_1297 entity, List<VDTrafficLane> laneData, boolean append) {
        if (entity instanceof Vehicle vehicle) {
            List<VDTrafficLane> list = new ArrayList<>(laneData);
            // With append set but an empty current path, the chunk simply becomes the whole path.
            if (append && !vehicle.currentPath.isEmpty()) {
                List<VDTrafficLane> fullPath = new ArrayList<>(vehicle.currentPath);
                fullPath.addAll(list);
                list = fullPath;
            }
            vehicle.setCurrentPath(list);
            // Progress is reset after every update, whether the path was replaced or appended to.
            vehicle.resetPathProgress();
        }
    }

    public static void sendToTrackingClients(class_1297 entity, int entityID, List<VDTrafficLane> lanes) {
        ArrayList<VDTrafficLane> safeLanes = lanes == null ? new ArrayList<>() : new ArrayList<>(lanes);
        // An empty or null route is still sent as one packet with no lanes, which replaces the
        // client's path with an empty one.
        if (safeLanes.isEmpty()) {
            ModNetwork.sendPacketToTrackingEntity(entity, new VehiclePathClientboundPacket(entityID, safeLanes), false);
            return;
        }

        // split the path into packets of at most ~60000 estimated bytes
        int index = 0;
        // Only the first packet has append set to false; each later chunk sets it so the client
        // adds the chunks on in order.
        boolean appendFlag = false;
        while (index < safeLanes.size()) {
            List<VDTrafficLane> chunk = new ArrayList<>();
            // 1 + 8 is the starting estimate for each packet before any lanes are counted.
            int packetSize = 1 + 8;
            while (index < safeLanes.size()) {
                VDTrafficLane lane = safeLanes.get(index);
                int laneSize = laneSize(lane);
                // A lane that would push the estimate past the limit starts the next chunk, but a
                // chunk is never sent empty, so a single oversized lane is sent alone. For
                // example, lanes of 100 elements cost 75 + 2400 = 2475 each, so 24 fit (9 + 59400
                // = 59409) and the 25th, which would reach 61884, begins a new packet.
                if (packetSize + laneSize > 60000 && !chunk.isEmpty()) break;
                chunk.add(lane);
                packetSize += laneSize;
                index++;
            }
            if (!chunk.isEmpty()) {
                ModNetwork.sendPacketToTrackingEntity(entity, new VehiclePathClientboundPacket(entityID, chunk, appendFlag), false);
                appendFlag = true;
            }
        }
    }

    /**
     * The estimate is a flat 75 per lane plus 24 for each Bezier element, matching the three
     * doubles written per point; null elements add nothing.
     */
    private static int laneSize(VDTrafficLane lane) {
        int size = 75;
        if (lane.elements != null) {
            size += lane.elements.size() * (3 * 8);
        }
        return size;
    }

    /**
     * The field order here must stay identical to the order in decode.
     */
    public void encode(class_2540 buffer) {
        buffer.method_10804(entityID);
        buffer.method_52964(append);
        buffer.method_10804(lanes.size());
        for (VDTrafficLane lane : lanes) {
            writeLane(buffer, lane);
        }
    }

    public static VehiclePathClientboundPacket decode(class_2540 buffer) {
        int entityID = buffer.method_10816();
        boolean append = buffer.readBoolean();
        int count = buffer.method_10816();
        List<VDTrafficLane> lanes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            lanes.add(readLane(buffer));
        }
        return new VehiclePathClientboundPacket(entityID, lanes, append);
    }

    private static void writeLane(class_2540 buffer, VDTrafficLane lane) {
        buffer.method_10804(lane.type.getID());
        writeVec3(buffer, lane.start);
        writeVec3(buffer, lane.end);
        buffer.method_52964(lane.overground);
        buffer.method_52964(lane.transport);
        buffer.method_10804(lane.speedLimit);
        buffer.method_10804(lane.rot8);
        buffer.method_52974(lane.timestamp);
        buffer.method_52964(lane.merging);
        // Null elements are written as a count of zero and come back as an empty list.
        int count = lane.elements == null ? 0 : lane.elements.size();
        buffer.method_10804(count);
        for (int i = 0; i < count; i++) {
            BezierPoint point = lane.elements.get(i);
            buffer.method_52940(point.getX());
            buffer.method_52940(point.getY());
            buffer.method_52940(point.getZ());
        }
    }

    private static VDTrafficLane readLane(class_2540 buffer) {
        VDMemoryIDs type = VDMemoryIDs.fromID(buffer.method_10816());
        class_243 start = readVec3(buffer);
        class_243 end = readVec3(buffer);
        boolean overground = buffer.readBoolean();
        boolean transport = buffer.readBoolean();
        int speedLimit = buffer.method_10816();
        int rot8 = buffer.method_10816();
        long timestamp = buffer.readLong();
        boolean merging = buffer.readBoolean();
        int count = buffer.method_10816();
        List<BezierPoint> elements = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            elements.add(new BezierPoint(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));
        }

        // Fields the constructor does not take are restored with setProperty under indices 10, 6,
        // 7 and 9 as strings, with booleans stored as 1 or 0.
        VDTrafficLane lane = new VDTrafficLane(type, start, end, elements, overground, speedLimit);
        lane.setProperty(10, String.valueOf(transport ? 1 : 0));
        lane.setProperty(6, String.valueOf(rot8));
        lane.setProperty(7, String.valueOf(timestamp));
        lane.setProperty(9, String.valueOf(merging ? 1 : 0));
        return lane;
    }

    private static void writeVec3(class_2540 buffer, class_243 vec) {
        buffer.method_52940(vec.field_1352);
        buffer.method_52940(vec.field_1351);
        buffer.method_52940(vec.field_1350);
    }

    private static class_243 readVec3(class_2540 buffer) {
        return new class_243(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public static void receivePacket(VehiclePathClientboundPacket packet, Supplier<NetworkContext> context) {
        NetworkContext handler = context.get();
        // handle is passed to enqueueWork instead of being called here, and the packet is marked
        // handled right after it is queued.
        handler.enqueueWork(packet::handle);
        handler.setPacketHandled(true);
    }
}
