package com.lanravel.ptm2.engine.bezier.essentials;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockItem;
import com.lanravel.ptm2.core.beziers.BezierPlacement;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_746;

/**
 * Finds, while a track item has a curve start picked, the spot a curve would end at: the block
 * aimed at when it is of the item's kind, otherwise the spot where the item would place a new
 * block. The spot is outlined, green while the curve to it can be laid.
 */
@Environment(EnvType.CLIENT)
public class BezierTargetingClient {
    /**
     * Targets farther than this from the camera are not outlined.
     */
    private static final double MAX_OUTLINE_DISTANCE = 64;

    private static Target target;

    private BezierTargetingClient() {
    }

    /**
     * An end spot: an existing block of the item's kind (newState null), or a spot where a block
     * of newState would be placed.
     */
    public record Target(class_2338 pos, class_2680 newState) {
    }

    /**
     * The current end spot, or null when nothing is aimed at or no start is picked.
     */
    public static Target getTarget() {
        return target;
    }

    public static void clientTick() {
        target = null;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null)
            return;
        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof BezierBaseBlockItem item) || !BezierBase.isConnecting(stack))
            return;
        if (!(mc.field_1765 instanceof class_3965 hit) || hit.method_17783() == class_239.class_240.field_1333)
            return;
        class_2338 pos = hit.method_17777();
        if (mc.field_1687.method_8320(pos).method_26204() == item.method_7711()) {
            target = new Target(pos, null);
            return;
        }
        class_1838 context = new class_1838(player, class_1268.field_5808, hit);
        class_2680 newState = BezierBase.from(stack, context);
        if (newState != null)
            target = new Target(new class_1750(context).method_8037(), newState);
    }

    /**
     * Outlines the target block's box, through the outliner, which draws it with the other lines
     * right after.
     */
    public static void render(class_4587 ms, class_243 camera) {
        if (target == null)
            return;
        class_243 min = class_243.method_24954(target.pos());
        if (min.method_1019(new class_243(.5, .5, .5)).method_1022(camera) > MAX_OUTLINE_DISTANCE)
            return;
        BezierPlacement.PlacementInfo info = BezierPlacement.getCurrent();
        int color = info != null && info.valid ? Colors.GREEN1 : Colors.RED1;
        PTM.OUTLINER.showBox("bezier_target", min, min.method_1031(1, 1, 1), color);
    }
}
