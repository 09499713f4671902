/*
 * Carries a pavilion-build request with a clicked position and two flags, and on the server turns
 * it into a WaitingPavilionBuilder.build call at an adjusted origin. The instance handle forwards
 * the stored fields to the static handle, which can also be called directly with any player
 * entity.
 */
package com.lanravel.ptm2.objects.items.tools.waiting_pavilion;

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

public class WaitingPavilionBuilderServreboundPacket implements ServerSideHandler {

    private final class_2338 pos;
    private final boolean alt;
    private final boolean sneaking;

    public WaitingPavilionBuilderServreboundPacket(class_2338 pos, boolean alt, boolean sneaking) {
        this.pos = pos;
        this.alt = alt;
        this.sneaking = sneaking;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, pos, alt, sneaking);
    }

    public static void handle(class_1657 entity, class_2338 pos, boolean alt, boolean sneaking) {
        class_1937 level = entity.method_37908();

        // With alt set nothing is built. When level.method_8608() is true, a
        // ScreenServerboundPacket with 616 and LayoutType.SIDE_PANEL is sent; otherwise the call
        // just returns.
        if(alt) {
            if(level.method_8608()) ModNetwork.sendToServer(new ScreenServerboundPacket(616, LayoutType.SIDE_PANEL, ""));
            return;
        }
        if(sneaking) return;

        // The clicked block decides the origin. A RoadMarking with SLAB true moves pos by
        // method_10087(2). Other RoadMarkings, class_2526, class_2356, class_2488, and class_2482
        // whose field_11501 is field_12681 move it one method_10074 step. Any other block keeps
        // pos unchanged.
        class_2248 block = level.method_8320(pos).method_26204();
        class_2680 state = level.method_8320(pos);
        if(block instanceof RoadMarking && state.method_11654(RoadMarking.SLAB)) {
            pos = pos.method_10087(2);
        } else if(block instanceof RoadMarking) {
            pos = pos.method_10074();
        } else if(block instanceof class_2526) {
            pos = pos.method_10074();
        } else if(block instanceof class_2356) {
            pos = pos.method_10074();
        } else if(block instanceof class_2482 && state.method_11654(class_2482.field_11501) == class_2771.field_12681) {
            pos = pos.method_10074();
        } else if(block instanceof class_2488) {
            pos = pos.method_10074();
        }

        WaitingPavilionBuilder.build(level, entity, pos, PTMEntity.getYaw(entity));
    }

}
