package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficLanesUpdater;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Links traffic points by hand. The first click stores the start point on the player
 * ("trfpointX/Y/Z", "trfpoint1" telling whether it is a point); the second click links it to the
 * clicked point. The player's values are kept on each side separately.
 */
public class TrafficPointConnections {
    private TrafficPointConnections(){}

    // A start point at 0,0,0 means no link is being built
    public static boolean isBuilding(class_1297 entity) {
        if (!(entity instanceof class_1657)) return false;
        int x = (int) PTMEntity.getNumberNBT("trfpointX", entity);
        int y = (int) PTMEntity.getNumberNBT("trfpointY", entity);
        int z = (int) PTMEntity.getNumberNBT("trfpointZ", entity);
        return x != 0 || y != 0 || z != 0;
    }

    public static void reset(class_1657 entity) {
        PTMEntity.setLogicNBT("trfpoint1", false, entity);
        PTMEntity.setNumberNBT("trfpointX", 0.0, entity);
        PTMEntity.setNumberNBT("trfpointY", 0.0, entity);
        PTMEntity.setNumberNBT("trfpointZ", 0.0, entity);
        PTMEntity.setNumberNBT("trfpointYaw", -720.0, entity);
    }

    /**
     * A link needs a point at both ends: the start must have been one when it was clicked, and
     * the target must be one now. Checks run in this order and the first failure decides; on
     * success the player is told the length.
     */
    public static boolean canConnect(class_1657 player, boolean firstValid, class_2338 sPos, class_2338 fPos) {
        if (!firstValid) {
            PTMEntity.sendLocalMessange("ptm2.rail.missing_start", class_124.field_1061, player, true);
            return false;
        } else if (sPos.equals(fPos)) {
            PTMEntity.sendLocalMessange("ptm2.rail.first", class_124.field_1061, player, true);
            return false;
        } else if (!isPoint(player.method_37908(), fPos)) {
            return false;
        }

        int dx = fPos.method_10263() - sPos.method_10263();
        int dz = fPos.method_10260() - sPos.method_10260();
        int length = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
        PTMEntity.sendMessange(Translation.get("ptm2.rail.possible").replace("0", "" + length), class_124.field_1060, player, true);
        return true;
    }

    /**
     * Adds a link from the point at sPos to the point at fPos, and rebuilds the lanes. Only the
     * server writes it: the storage then sends the changed point to the clients.
     */
    public static void connect(class_1937 level, class_2338 sPos, class_2338 fPos) {
        if (PTMWorld.isClient(level)) return;

        String data = VDStorageHandler.get(level, sPos, VDMemoryIDs.TRAFFIC_POINT);
        if (data == null || data.isEmpty()) return;

        VDTrafficPoint point = new VDTrafficPoint(data);
        class_243 target = Converter.toVec(fPos);
        if (point.connections.contains(target)) return;

        point.connections.add(target);
        VDStorageHandler.update(level, sPos, point.toString());
        TrafficLanesUpdater.runAsync(level);
    }

    /**
     * A traffic or transport point block, or a marking that carries a point.
     */
    private static boolean isPoint(class_1937 level, class_2338 pos) {
        class_2248 block = PTMBlock.getBlock(level, pos);
        if (block instanceof TrafficPoint) return true;
        if (!(block instanceof RoadMarking)) return false;
        String data = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_POINT);
        return data != null && !data.isEmpty();
    }
}
