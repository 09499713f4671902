package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDJunctionLight;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blockentities.tram_junction_light.TramJunctionLight;
import com.lanravel.ptm2.objects.blockentities.tram_junction_light.TramJunctionLightBlockEntity;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLight;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLightBlockEntity;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Junction switch lights of tram tracks and trolleybus wires. A light is linked with the linking
 * wire to the track or wire block where the ways part; its state (left, straight, right) then
 * tells which way a tram or trolleybus takes there. The link and state are kept both in the
 * light's block entity and as a JUNCTION_LIGHT record (type 0 for tram lights, 1 for trolleybus
 * lights), which vehicles and the wire animation read.
 */
public class JunctionUtils {
    /**
     * Junction lights are looked for this far from a track block.
     */
    private static final double LIGHT_SEARCH_RANGE = 64.0;
    public static final int TYPE_TRAM = 0;
    public static final int TYPE_TROLLEYBUS = 1;

    private JunctionUtils() {}

    public static boolean isJunctionSwitchLight(class_2680 state) {
        if (state == null) return false;
        class_2248 block = state.method_26204();
        return block instanceof TramJunctionLight || block instanceof TrolleybusJunctionLight;
    }

    /**
     * Tram track and trolleybus wire blocks that carry curves of their own, the only places where
     * ways can part.
     */
    public static boolean isLinkableBezierBlock(class_2680 state) {
        if (state == null || !(state.method_26204() instanceof BezierBaseBlock)) return false;
        if (!state.method_28498(BezierBaseBlock.HAS_BE) || !state.method_11654(BezierBaseBlock.HAS_BE)) return false;
        class_2248 block = state.method_26204();
        return block == ModBlocks.TRAM_TRACKS.get() || block == ModBlocks.OLD_TRAM_TRACKS.get() || block == ModBlocks.TROLLEYBUS_WIRE.get();
    }

    /**
     * Links the light at lightPos to the track or wire block at bezierPos. The block entity is set
     * on both sides, so the client shows the link at once; the record is written by the server.
     */
    public static void setLinkedBezierBlock(class_1937 level, class_2338 lightPos, class_2338 bezierPos) {
        class_2586 blockEntity = level.method_8321(lightPos);
        class_2338 link = bezierPos.method_10062();
        if (blockEntity instanceof TramJunctionLightBlockEntity tramLight) {
            tramLight.link = link;
        } else if (blockEntity instanceof TrolleybusJunctionLightBlockEntity trolleybusLight) {
            trolleybusLight.link = link;
        } else {
            return;
        }
        blockEntity.method_5431();

        class_2680 state = level.method_8320(lightPos);
        if (!level.method_8608()) {
            // Sends the block entity's new link to the clients.
            level.method_8413(lightPos, state, state, 3);
            updateJunctionLight(level, state, lightPos, lightState(state));
        }
        PTMWorld.playSoundB(ModSounds.LINK_CONNECT.get(), level, lightPos);
    }

    /**
     * Writes the light's record with the given state, its link and its facing. Only the server
     * writes; the clients get the record from it.
     */
    public static void updateJunctionLight(class_1937 level, class_2680 state, class_2338 pos, JunctionLightStates lightState) {
        if (level == null || level.method_8608() || !isJunctionSwitchLight(state)) return;

        int type = state.method_26204() instanceof TrolleybusJunctionLight ? TYPE_TROLLEYBUS : TYPE_TRAM;
        class_2338 link = linkOf(level, pos);
        int stateID = lightState == null ? JunctionLightStates.OFF.getID() : lightState.getID();
        VDStorageHandler.update(level, pos, new VDJunctionLight(type, stateID, link, Rotation8.get(state)).toString());
    }

    /**
     * The record of the junction light linked to the track or wire block, the nearest one when
     * several are, or null when none is.
     */
    public static VDJunctionLight getStateForTrack(class_1937 level, class_2338 trackPos) {
        if (level == null || trackPos == null) return null;
        VDJunctionLight nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlockEntriesNear(level, VDMemoryIDs.JUNCTION_LIGHT, trackPos, LIGHT_SEARCH_RANGE).entrySet()) {
            VDJunctionLight light = new VDJunctionLight(entry.getValue());
            if (!light.linkedBezierPos.equals(trackPos)) continue;
            double distance = entry.getKey().method_10262(trackPos);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = light;
            }
        }
        return nearest;
    }

    /**
     * Which of the ways leaving the junction at junctionPos to take, each way given by the block
     * it leads to. The linked light's state picks the leftmost, straightest or rightmost way as
     * seen in the light's facing, and a light that is off counts as straight. Without a linked
     * light there is no facing to judge by, and the first way given is taken. Null when there is
     * no way.
     */
    public static class_2338 junctionTrackTargetPos(class_1937 level, class_2338 junctionPos, List<class_2338> targets) {
        if (targets == null || targets.isEmpty()) return null;
        if (targets.size() == 1) return targets.get(0);

        VDJunctionLight light = getStateForTrack(level, junctionPos);
        if (light == null) return targets.get(0);
        JunctionLightStates state = JunctionLightStates.fromID(light.state);
        if (state == null) state = JunctionLightStates.OFF;

        // The light faces the way vehicles leave the junction, as the trolleybus reads it.
        double forwardX = -Math.sin(Math.toRadians(light.rot8 * 45));
        double forwardZ = Math.cos(Math.toRadians(light.rot8 * 45));

        class_2338 best = null;
        double bestScore = Double.MAX_VALUE;
        for (class_2338 target : targets) {
            double targetX = target.method_10263() - junctionPos.method_10263();
            double targetZ = target.method_10260() - junctionPos.method_10260();
            double forward = forwardX * targetX + forwardZ * targetZ;
            // Negative is left of the facing, positive right.
            double side = forwardX * targetZ - forwardZ * targetX;
            if (forward <= 0) continue;

            double score = switch (state) {
                case LEFT -> side / forward;
                case RIGHT -> -side / forward;
                default -> Math.abs(side) / forward;
            };
            if (score < bestScore) {
                bestScore = score;
                best = target;
            }
        }
        return best != null ? best : targets.get(0);
    }

    /**
     * Whether a trolleybus driving in the given direction has more than one wire to follow at the
     * wire block: curves leaving forward, and the straight wire going on ahead.
     */
    public static boolean isTrolleybusWireJunction(class_1937 level, class_2338 wirePos, class_243 forward) {
        if (level == null || wirePos == null || forward == null) return false;
        if (!(level.method_8321(wirePos) instanceof BezierBaseBlockEntity wireBlock)) return false;

        class_243 origin = Converter.toVec(wirePos);
        int ways = 0;
        for (Map.Entry<class_2338, BezierConnection> entry : wireBlock.getConnections().entrySet()) {
            BezierConnection connection = entry.getValue();
            if (connection.isGirderOnly() || connection.getMaterial() != BezierMaterial.TROLLEYBUS_WIRE_MATERIAL) continue;
            if (Converter.toVec(entry.getKey()).method_1020(origin).method_1026(forward) > 0) ways++;
        }

        // The straight wire continues in the block ahead, the direction rounded to a block step.
        class_2338 ahead = wirePos.method_10069((int) Math.round(forward.field_1352), 0, (int) Math.round(forward.field_1350));
        if (level.method_8320(ahead).method_27852(ModBlocks.TROLLEYBUS_WIRE.get())) ways++;

        return ways > 1;
    }

    /**
     * The position the light is linked to, or class_2338.field_10980 when it is not linked.
     */
    private static class_2338 linkOf(class_1937 level, class_2338 lightPos) {
        class_2586 blockEntity = level.method_8321(lightPos);
        if (blockEntity instanceof TramJunctionLightBlockEntity tramLight) return tramLight.link;
        if (blockEntity instanceof TrolleybusJunctionLightBlockEntity trolleybusLight) return trolleybusLight.link;
        return class_2338.field_10980;
    }

    private static JunctionLightStates lightState(class_2680 state) {
        if (state.method_26204() instanceof TramJunctionLight) return state.method_11654(TramJunctionLight.STATE);
        if (state.method_26204() instanceof TrolleybusJunctionLight) return state.method_11654(TrolleybusJunctionLight.STATE);
        return JunctionLightStates.OFF;
    }
}
