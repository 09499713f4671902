/*
 * Each client tick, checks the player, held item and targeted block, then asks the extender for
 * the next spot and outlines it through the shared outliner. The box always uses one fixed key, so
 * each tick moves the same outline; once any check fails it is no longer shown and fades out.
 */
package com.lanravel.ptm2.engine.bezier.placement;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockItem;
import com.lanravel.ptm2.core.beziers.BezierPlacement;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_746;

/**
 * Shows where a placement helper would put a block before the click: for a sneaking player
 * holding a track item on a block of its kind, the spot the extender fills next.
 */
@Environment(EnvType.CLIENT)
public class PlacementHelpers {
    private PlacementHelpers() {
    }

    public static void tick() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || !player.method_5715())
            return;
        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof BezierBaseBlockItem item) || BezierBase.isConnecting(stack))
            return;
        // Only a block hit that is not a miss counts.
        if (!(mc.field_1765 instanceof class_3965 hit) || hit.method_17783() == class_239.class_240.field_1333)
            return;
        class_2680 state = mc.field_1687.method_8320(hit.method_17777());
        // The block aimed at must be the block this item places.
        if (state.method_26204() != item.method_7711())
            return;
        class_2338 spot = BezierBaseBlockItem.findExtension(mc.field_1687, hit.method_17777(), state, BezierPlacement.lookDirection(player));
        // Null means no spot to extend into, so nothing is shown.
        if (spot == null)
            return;
        // The box spans one block from its lower corner, e.g. spot (3, 64, -2) gives (3, 64, -2)
        // to (4, 65, -1).
        class_243 min = class_243.method_24954(spot);
        PTM.OUTLINER.showBox("track_extension", min, min.method_1031(1, 1, 1), Colors.WHITE);
    }
}
