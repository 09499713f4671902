/*
 * Teleports the player to a client-chosen x/z, with y taken from the chunk heightmap. Before
 * moving the player, it finds the nearest virtual transport vehicle with sectionID 0 and reserves
 * a respawn for it through TransportManager when that vehicle is under 64 blocks away. It then
 * moves the computer block whose position was stored in the player's open menu to a free spot next
 * to the player's new position. If that position is missing, the block there is not a COMPUTER, or
 * no replaceable spot is found, the computer is left where it was.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.TransportManager;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.blocks.Computer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1703;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3222;

public class TeleportServerboundPacket implements ServerSideHandler {
    private final double x;
    private final double z;
    private final float yaw;
    private final float pitch;

    public TeleportServerboundPacket(double x, double z, float yaw, float pitch) {
        this.x = x;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // Captured at the very start, before the teleport and method_7346, so the computer
        // position comes from the menu that was open when the packet arrived; it is null if that
        // menu has no public int x/y/z fields.
        class_2338 menuPos = getMenuPos(serverPlayer.field_7512);
        // Shifting by 4 divides by 16 rounding down, so x=37.6 gives chunk 2 and x=-5.5 (cast to
        // -5) gives chunk -1; the heightmap value plus one becomes the landing y.
        class_2818 chunk = serverPlayer.method_51469().method_8497((int) x >> 4, (int) z >> 4);
        int y = chunk.method_12005(class_2902.class_2903.field_13197, (int) x, (int) z) + 1;
        String nearestID = "";
        VDTrackableVehicle nearestVehicle = null;
        double nearestDistance = Double.MAX_VALUE;

        for (Map.Entry<String, String> entry : VDStorageHandler.getStrs(serverPlayer.method_51469(),
                VDMemoryIDs.TRACKABLE_VEHICLE).entrySet()) {
            VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());

            // Only vehicles that are transport, virtual, in section 0 and have a known position
            // are candidates; all others are skipped before any distance is computed.
            if (!vehicle.isTransport() || !vehicle.virtual || vehicle.sectionID != 0 || vehicle.position == null)
                continue;

            // Distance is measured on the horizontal plane only. For example, a vehicle at (100,
            // 200) and a target at (130, 240) are hypot(30, 40) = 50 apart.
            double distance = Math.hypot(vehicle.position.field_1352 - x, vehicle.position.field_1350 - z);

            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestID = entry.getKey();
                nearestVehicle = vehicle;
            }
        }

        // Only the single nearest candidate is considered, and only when it is closer than 64
        // blocks; the 50-block example above qualifies. With no candidates, nearestVehicle stays
        // null and nothing is reserved.
        if (nearestVehicle != null && nearestDistance < 64D) {
            TransportManager.reserveMapTeleportRespawn(nearestID, nearestVehicle);
        }

        serverPlayer.field_13987.method_14360(x, y, z, yaw, pitch, Collections.emptySet());
        // The three player fields are set to the same new coordinates right after the teleport
        // call, so they match the position just sent.
        serverPlayer.field_6014 = x;
        serverPlayer.field_6036 = y;
        serverPlayer.field_5969 = z;
        serverPlayer.method_7346();
        moveComputerToPlayer(serverPlayer, menuPos);
    }

    private static class_2338 getMenuPos(class_1703 menu) {
        if (menu == null) return null;
        try {
            Field fieldX = menu.getClass().getField("x");
            Field fieldY = menu.getClass().getField("y");
            Field fieldZ = menu.getClass().getField("z");
            return new class_2338(fieldX.getInt(menu), fieldY.getInt(menu), fieldZ.getInt(menu));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return null;
    }

    private static void moveComputerToPlayer(class_3222 serverPlayer, class_2338 sourcePos) {
        if (sourcePos == null)
            return;

        class_2680 sourceState = serverPlayer.method_37908().method_8320(sourcePos);

        if (sourceState.method_26204() != ModBlocks.COMPUTER.get())
            return;

        class_2338 targetPos = findTargetPos(serverPlayer);

        // Returning when the target equals the source keeps the code below from replacing the
        // computer with air at that spot and then placing it there again.
        if (targetPos == null || targetPos.equals(sourcePos))
            return;

        // The old block is cleared before the new one is placed, with flag 3 on both writes, so
        // the computer exists at only one of the two positions at any time.
        serverPlayer.method_37908().method_8652(sourcePos, class_2246.field_10124.method_9564(), 3);
        // The SLAB property of the moved computer is recomputed from the block one below the
        // target, not copied from the old spot.
        boolean slab = PTMBlock.isSlab(serverPlayer.method_37908(), targetPos.method_10263(), targetPos.method_10264() - 1,
                targetPos.method_10260(), true);
        serverPlayer.method_37908().method_8652(targetPos, sourceState.method_11657(Computer.SLAB, slab), 3);
    }

    private static class_2338 findTargetPos(class_3222 serverPlayer) {
        class_2338 center = serverPlayer.method_24515();
        class_2350 facing = serverPlayer.method_5735();

        List<class_2338> positions = new ArrayList<>();
        // Candidates are tried in this order: the neighbor in the facing direction, then the
        // clockwise and counterclockwise sides, then behind, then above; the first whose block
        // state passes method_45474 wins.
        positions.add(center.method_10093(facing));
        positions.add(center.method_10093(facing.method_10170()));
        positions.add(center.method_10093(facing.method_10160()));
        positions.add(center.method_10093(facing.method_10153()));
        positions.add(center.method_10084());

        for (class_2338 pos : positions) {
            if (serverPlayer.method_37908().method_8320(pos).method_45474())
                return pos;
        }

        return null;
    }
}
