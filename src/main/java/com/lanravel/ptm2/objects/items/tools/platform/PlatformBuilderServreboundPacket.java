/*
 * Carries a platform tool click to the server and applies it there; PlatformTool also calls the
 * static handle on the client with the same arguments, so both sides update the same per-player
 * NBT. The handler first moves the clicked position down past certain surface blocks. Then
 * sneaking clears every stored start point. Otherwise the first click stores a start point and the
 * player's yaw under keys suffixed with the type, and a later click checks the path from that
 * start with PlatformBuilder.canPave.
 */
package com.lanravel.ptm2.objects.items.tools.platform;

import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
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

public class PlatformBuilderServreboundPacket implements ServerSideHandler {

    /**
     * Chooses which set of platformX/Y/Z/Yaw keys this click reads and writes.
     */
    private final int type;
    private final class_2338 pos;
    private final boolean sneaking;

    public PlatformBuilderServreboundPacket(int type, class_2338 pos, boolean sneaking) {
        this.type = type;
        this.pos = pos;
        this.sneaking = sneaking;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, type, pos, sneaking);
    }

    public static void handle(class_1657 entity, int type, class_2338 pos, boolean sneaking) {
        class_1937 level = entity.method_37908();
        class_2248 b = level.method_8320(pos).method_26204();
        class_2680 bs = level.method_8320(pos);
        // The SLAB test must come before the plain RoadMarking test, because any RoadMarking would
        // otherwise take the one-step branch; a slab marking shifts the position two steps with
        // method_10087(2), the other listed blocks shift it one step.
        if (b instanceof RoadMarking && bs.method_11654(RoadMarking.SLAB)) {
            pos = pos.method_10087(2);
        } else if (b instanceof RoadMarking) {
            pos = pos.method_10074();
        } else if (b instanceof class_2482 && bs.method_11654(class_2482.field_11501) == class_2771.field_12681) {
            pos = pos.method_10074();
        } else if (b instanceof class_2488) {
            pos = pos.method_10074();
        } else if (b instanceof BezierBaseBlock) {
            pos = pos.method_10074();
        }

        // reset clears types 1 to 4, not only this tool's type.
        if (sneaking) {
            PlatformTool.reset(entity);
            PTMEntity.sendLocalMessange("ptm2.rail.clear", entity, true);
        } else {
            if (PlatformTool.isLinked(type, entity)) {
                int x = (int) PTMEntity.getNumberNBT("platformX" + type, entity);
                int y = (int) PTMEntity.getNumberNBT("platformY" + type, entity);
                int z = (int) PTMEntity.getNumberNBT("platformZ" + type, entity);
                int yaw = (int) PTMEntity.getNumberNBT("platformYaw" + type, entity);
                // The stored yaw was cast to int when read back. On success the start is cleared
                // so the next click begins a new platform; on failure the start is kept and
                // canPave has already sent the error message.
                if (PlatformBuilder.canPave(entity, new class_2338(x, y, z), pos, yaw, PTMEntity.getYaw(entity))) {
                    PlatformTool.reset(entity);
                }
            } else {
                // A start stored at 0,0,0 reads as unlinked in isLinked, so the next click would
                // store the start again instead of checking a path.
                PTMEntity.setNumberNBT("platformX" + type, pos.method_10263(), entity);
                PTMEntity.setNumberNBT("platformY" + type, pos.method_10264(), entity);
                PTMEntity.setNumberNBT("platformZ" + type, pos.method_10260(), entity);
                PTMEntity.setNumberNBT("platformYaw" + type, PTMEntity.getYaw(entity), entity);
            }
        }
    }
}
