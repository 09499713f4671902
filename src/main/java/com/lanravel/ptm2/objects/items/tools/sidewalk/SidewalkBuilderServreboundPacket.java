/*
 * Handles a use of the sidewalk tool on a block. The same static handle runs on the client and
 * again on the server after the packet arrives. A first use records the start position and the
 * player's yaw in number NBT. A second use checks the stretch with SidewalkBuilder.canPave, paves
 * it and clears the start. Sneaking clears a pending start instead, and the alt flag only requests
 * a screen.
 */
package com.lanravel.ptm2.objects.items.tools.sidewalk;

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

public class SidewalkBuilderServreboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    /**
     * When true, handle returns before doing any position or NBT work.
     */
    private final boolean alt;
    private final boolean sneaking;

    public SidewalkBuilderServreboundPacket(class_2338 pos, boolean alt, boolean sneaking) {
        this.pos = pos;
        this.alt = alt;
        this.sneaking = sneaking;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // Delegates to the static handle so this server path and the client-side call in
        // SidewalkTool share one implementation.
        SidewalkBuilderServreboundPacket.handle(serverPlayer, this.pos, this.alt, this.sneaking);
    }

    public static void handle(class_1657 entity, class_2338 bPos, boolean alt, boolean sneaking) {
        class_1937 level = entity.method_37908();
        class_2338 pos = bPos;
        if (alt) {
            // The screen request is sent only when level.method_8608() is true; otherwise the alt
            // case does nothing at all.
            if (level.method_8608()) ModNetwork.sendToServer(new ScreenServerboundPacket(618, LayoutType.SIDE_PANEL, ""));
            return;
        }
        class_2248 aimedAtBlock = level.method_8320(pos).method_26204();
        class_2680 aimedAtBlockState = level.method_8320(pos);
        // Thin or overlay blocks are skipped so the sidewalk starts on the block beneath them
        if (aimedAtBlock instanceof RoadMarking && aimedAtBlockState.method_11654(RoadMarking.SLAB)) {
            // A slab road marking moves the start two steps down, for example from y 65 to y 63,
            // which is one step more than the other overlay cases.
            pos = pos.method_10087(2);
        } else if (aimedAtBlock instanceof RoadMarking) {
            pos = pos.method_10074();
        } else if (aimedAtBlock instanceof class_2526) {
            pos = pos.method_10074();
        } else if (aimedAtBlock instanceof class_2356) {
            pos = pos.method_10074();
        } else if (aimedAtBlock instanceof class_2482 && aimedAtBlockState.method_11654(class_2482.field_11501) == class_2771.field_12681) {
            pos = pos.method_10074();
        } else if (aimedAtBlock instanceof class_2488) {
            pos = pos.method_10074();
        }
        if (sneaking) {
            SidewalkTool.unlink(entity);
            PTMEntity.sendLocalMessange("ptm2.rail.clear", entity, true);
        } else {
            // If canPave fails, the stored start is kept, so the player can aim again without
            // setting a new start.
            if (SidewalkTool.isBuilding(entity)) {
                // Values come back as numbers and are cast to int, so a stored yaw of 37.8 is read
                // back as 37.
                int x = (int) PTMEntity.getNumberNBT("sidewalk_x", entity);
                int y = (int) PTMEntity.getNumberNBT("sidewalk_y", entity);
                int z = (int) PTMEntity.getNumberNBT("sidewalk_z", entity);
                int yaw = (int) PTMEntity.getNumberNBT("sidewalk_yaw", entity);
                if (SidewalkBuilder.canPave(entity, new class_2338(x, y, z), pos, yaw, PTMEntity.getYaw(entity))) {
                    SidewalkBuilder.pave(level, entity, new class_2338(x, y, z), pos, yaw);
                    // Clearing the start after paving makes the next use record a new start rather
                    // than pave again from the old one.
                    SidewalkTool.unlink(entity);
                }
            } else {
                PTMEntity.setNumberNBT("sidewalk_x", pos.method_10263(), entity);
                PTMEntity.setNumberNBT("sidewalk_y", pos.method_10264(), entity);
                PTMEntity.setNumberNBT("sidewalk_z", pos.method_10260(), entity);
                PTMEntity.setNumberNBT("sidewalk_yaw", PTMEntity.getYaw(entity), entity);
            }
        }
    }
}
