/*
 * Carries a clicked position and the sneak flag to the server, and runs the escalator tool's click
 * logic on them. The static handle, which EscalatorTool also calls directly on the client, first
 * lowers the position beneath a road marking, a bottom slab or class_2488. It then clears a
 * pending start when sneaking, tries to finish the run when a start is stored, or otherwise stores
 * the position and current yaw as the new start. The start lives in the player's escalator_x,
 * escalator_y, escalator_z and escalator_yaw number NBT, which EscalatorTool shares.
 */
package com.lanravel.ptm2.objects.items.tools.escalator;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3222;

public class EscalatorBuilderServreboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final boolean sneaking;

    public EscalatorBuilderServreboundPacket(class_2338 pos, boolean sneaking) {
        this.pos = pos;
        this.sneaking = sneaking;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, pos, sneaking);
    }

    public static void handle(class_1657 entity, class_2338 pos, boolean sneaking) {
        class_1937 level = entity.method_37908();
        class_2248 b = level.method_8320(pos).method_26204();
        class_2680 bs = level.method_8320(pos);
        // The slab case must be tested first: a RoadMarking with SLAB set moves two blocks down,
        // and any other RoadMarking moves one.
        if (b instanceof RoadMarking && bs.method_11654(RoadMarking.SLAB)) {
            pos = pos.method_10087(2);
        }
        else if (b instanceof RoadMarking) {
            pos = pos.method_10074();
        }
        else if (b instanceof class_2482 && bs.method_11654(class_2482.field_11501) == class_2771.field_12681) {
            pos = pos.method_10074();
        }
        else if (b instanceof class_2488) {
            pos = pos.method_10074();
        }

        if (sneaking) {
            EscalatorTool.reset(entity);
            PTMEntity.sendLocalMessange("ptm2.rail.clear", entity,true);
        }
        else if (EscalatorTool.isBuilding(entity)) {
            int x = (int) PTMEntity.getNumberNBT("escalator_x", entity);
            int y = (int) PTMEntity.getNumberNBT("escalator_y", entity);
            int z = (int) PTMEntity.getNumberNBT("escalator_z", entity);
            double yaw = PTMEntity.getNumberNBT("escalator_yaw", entity);

            // The stored start yaw sets the run's facing; the current yaw is only checked to lie
            // on the same axis. If canPave fails, the start stays stored, so the player can click
            // another end point.
            if(EscalatorBuilder.canPave(entity, new class_2338(x, y, z), pos, yaw, PTMEntity.getYaw(entity))) {
                EscalatorBuilder.pave(level, entity, new class_2338(x, y, z), pos, yaw);
                EscalatorTool.reset(entity);
            }
        }
        else {
            PTMEntity.setNumberNBT("escalator_x", pos.method_10263(), entity);
            PTMEntity.setNumberNBT("escalator_y", pos.method_10264(), entity);
            PTMEntity.setNumberNBT("escalator_z", pos.method_10260(), entity);
            PTMEntity.setNumberNBT("escalator_yaw", PTMEntity.getYaw(entity), entity);
        }
    }
}
