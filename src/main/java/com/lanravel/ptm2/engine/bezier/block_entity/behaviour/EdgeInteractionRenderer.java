/*
 * Runs once per call of tick: when girders are held and a block is aimed at,
 * EdgeInteractionHandler.girderSpot decides whether it is track with a free spot beneath, and that
 * spot is outlined in yellow through the shared outliner under the key girder_spot.
 */
package com.lanravel.ptm2.engine.bezier.block_entity.behaviour;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_746;

/**
 * Shows, while metal girders are held and a track block is aimed at, where
 * EdgeInteractionHandler would put the girder.
 */
@Environment(EnvType.CLIENT)
public class EdgeInteractionRenderer {
    private EdgeInteractionRenderer() {
    }

    public static void tick() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || player.method_6047().method_7909() != ModItems.METAL_GIRDER.get())
            return;
        // A miss result carries no block, so aiming at air draws nothing.
        if (!(mc.field_1765 instanceof class_3965 hit) || hit.method_17783() == class_239.class_240.field_1333)
            return;
        class_2338 spot = EdgeInteractionHandler.girderSpot(mc.field_1687, hit.method_17777());
        if (spot == null)
            return;
        class_243 min = class_243.method_24954(spot);
        // The box runs from the spot's minimum corner one block along each axis, covering the
        // whole block.
        PTM.OUTLINER.showBox("girder_spot", min, min.method_1031(1, 1, 1), Colors.YELLOW1);
    }
}
