/*
 * Handles a road tool action at a position. With alt set it only requests a screen. Otherwise it
 * works out a target position from the block there and drives a two-step build: the first call
 * stores a start in the player's road_x, road_y, road_z and road_yaw number NBT, and the next call
 * paves from it. RoadTool sends this packet and also calls the static handle locally with the same
 * arguments, so each side updates its own stored start.
 */
package com.lanravel.ptm2.objects.items.tools.road;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2526;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3222;

public class RoadBuilderServreboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final boolean alt;
    private final boolean sneaking;

    public RoadBuilderServreboundPacket(class_2338 pos, boolean alt, boolean sneaking) {
        this.pos = pos;
        this.alt = alt;
        this.sneaking = sneaking;
    }

    @Override
    public void handle(class_3222 player) {
        handle(player, pos, alt, sneaking);
    }

    public static void handle(class_1657 player, class_2338 pos, boolean alt, boolean sneaking) {
        class_1937 level = player.method_37908();
        class_2338 fPos;
        // The alt path returns before fPos or any NBT is touched, so sneaking is ignored. The
        // screen request goes out only when level.method_8608() is true.
        if (alt) {
            // Alt opens the template side panel instead of building
            if (level.method_8608())
                ModNetwork.sendToServer(new ScreenServerboundPacket(617, LayoutType.SIDE_PANEL, ""));
            return;
        } else {
            // fPos moves only for the block types below. The slab-form RoadMarking uses
            // method_10087(2), the rest use method_10074(), and a class_2482 counts only when its
            // field_11501 is class_2771.field_12681.
            fPos = pos;
            class_2248 block = level.method_8320(pos).method_26204();
            class_2680 blockState = level.method_8320(pos);
            // Step down from thin blocks so the road is placed on the surface beneath them
            if (block instanceof RoadMarking && blockState.method_11654(RoadMarking.SLAB))
                fPos = pos.method_10087(2);
            else if (block instanceof RoadMarking) fPos = pos.method_10074();
            else if (block instanceof class_2526) fPos = pos.method_10074();
            else if (block instanceof class_2356) fPos = pos.method_10074();
            else if (block instanceof class_2482 && blockState.method_11654(class_2482.field_11501) == class_2771.field_12681)
                fPos = pos.method_10074();
            else if (block instanceof class_2488) fPos = pos.method_10074();
        }
        if (sneaking) {
            RoadTool.unlink(player);
            PTMEntity.sendLocalMessange("ptm2.rail.clear", player, true);
        } else if (RoadTool.isBuilding(player)) {
            int x = (int) PTMEntity.getNumberNBT("road_x", player);
            int y = (int) PTMEntity.getNumberNBT("road_y", player);
            int z = (int) PTMEntity.getNumberNBT("road_z", player);
            int yaw = (int) PTMEntity.getNumberNBT("road_yaw", player);
            // If canPave rejects the pair, the start is kept for another try. For example, a start
            // at (10,64,5) and a call resolving to (30,64,5) pass both positions, the stored yaw
            // and the player's current yaw.
            if (RoadBuilder.canPave(player, new class_2338(x, y, z), fPos, yaw, PTMEntity.getYaw(player))) {
                RoadBuilder.pave(level, player, new class_2338(x, y, z), fPos, yaw);
                RoadTool.unlink(player);
            }
        } else {
            // Any fraction of the yaw is dropped when the later call reads it back with an int
            // cast.
            PTMEntity.setNumberNBT("road_x", fPos.method_10263(), player);
            PTMEntity.setNumberNBT("road_y", fPos.method_10264(), player);
            PTMEntity.setNumberNBT("road_z", fPos.method_10260(), player);
            PTMEntity.setNumberNBT("road_yaw",  PTMEntity.getYaw(player), player);
        }
    }
}
