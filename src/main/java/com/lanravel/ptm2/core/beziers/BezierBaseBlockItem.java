package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.block.ProperWaterloggedBlock;
import com.lanravel.ptm2.engine.bezier.essentials.IBezierBlock;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.packets.sync.BezierExtenderServerboundPacket;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;

/**
 * Item of a track or wire block. Besides placing its block, it lays curves (see
 * BezierPlacement): used on a block of its kind it picks that block as a curve's start, and used
 * again it lays the curve to the spot clicked. Used while sneaking on a block of its kind it
 * extends the straight run instead: the next free spot along the track gets a block of the same
 * shape. Sneaking with a start picked drops the start.
 */
public class BezierBaseBlockItem extends class_1747 {
    /**
     * How far along the track the extender looks for a free spot.
     */
    public static final int MAX_EXTENSION = 16;

    public BezierBaseBlockItem(class_2248 block, class_1792.class_1793 builder) {
        super(block, builder);
    }

    /**
     * The state this item's block would be placed in for the context.
     */
    public class_2680 getPlacementState(class_1838 context) {
        return method_7711().method_9605(new class_1750(context));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 level = context.method_8045();
        class_1799 stack = context.method_8041();
        if (player == null)
            return super.method_7884(context);
        class_2338 pos = context.method_8037();
        boolean sameKind = level.method_8320(pos).method_26204() == method_7711();

        if (!BezierBase.isConnecting(stack)) {
            if (!sameKind)
                return super.method_7884(context);
            // A sneaking click on a block of this kind extends it; that runs through the
            // extender packet.
            if (player.method_5715())
                return class_1269.field_5811;
            if (level.field_9236)
                return class_1269.field_5812;
            String message = BezierPlacement.pickStart(level, player, stack, pos);
            boolean picked = message.equals("ptm2.rail.first");
            PTMEntity.sendLocalMessange(message, picked ? class_124.field_1060 : class_124.field_1061, player, true);
            return picked ? class_1269.field_5812 : class_1269.field_5814;
        }

        if (player.method_5715()) {
            BezierPlacement.clearStart(stack);
            if (!level.field_9236)
                PTMEntity.sendLocalMessange("ptm2.rail.clear", class_124.field_1054, player, true);
            return class_1269.field_5812;
        }

        class_2338 endPos = pos;
        class_2680 newEndState = null;
        if (!sameKind) {
            endPos = new class_1750(context).method_8037();
            newEndState = BezierBase.from(stack, context);
            if (newEndState == null)
                return class_1269.field_5814;
        }
        BezierPlacement.PlacementInfo info = BezierPlacement.tryConnect(level, player, stack, endPos, newEndState);
        if (level.field_9236)
            return info.valid ? class_1269.field_5812 : class_1269.field_5814;
        if (!info.valid) {
            PTMEntity.sendLocalMessange(info.message, class_124.field_1061, player, true);
            return class_1269.field_5814;
        }
        return BezierPlacement.place(level, player, stack, info) ? class_1269.field_5812 : class_1269.field_5814;
    }

    /**
     * Used at the air while sneaking with a start picked, drops the start.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (player.method_5715() && BezierBase.isConnecting(stack)) {
            BezierPlacement.clearStart(stack);
            if (!level.field_9236)
                PTMEntity.sendLocalMessange("ptm2.rail.clear", class_124.field_1054, player, true);
            return class_1271.method_22427(stack);
        }
        return super.method_7836(level, player, hand);
    }

    /**
     * Client side, before the click is handled otherwise: a sneaking click with a track item on a
     * block of its kind asks the server to extend the run. Returns field_5811 when the click is
     * no extension, so it goes on as usual.
     */
    @Environment(EnvType.CLIENT)
    public static class_1269 sendExtenderPacket(class_1937 level, class_2338 pos, class_1799 stack, class_1268 hand) {
        if (!(stack.method_7909() instanceof BezierBaseBlockItem item))
            return class_1269.field_5811;
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null || !player.method_5715() || BezierBase.isConnecting(stack))
            return class_1269.field_5811;
        class_2680 state = level.method_8320(pos);
        if (state.method_26204() != item.method_7711())
            return class_1269.field_5811;
        if (findExtension(level, pos, state, BezierPlacement.lookDirection(player)) == null)
            return class_1269.field_5814;
        ModNetwork.sendToServer(new BezierExtenderServerboundPacket(pos, hand == class_1268.field_5808));
        return class_1269.field_5812;
    }

    /**
     * The spot an extension of the track at pos goes to: along its axis, the way the player
     * looks, past blocks of the same kind and shape, the first free spot within MAX_EXTENSION.
     * Null when the track there is a crossing, when the run ends in something else, or when no
     * spot is found.
     */
    public static class_2338 findExtension(class_1937 level, class_2338 pos, class_2680 state, class_243 look) {
        if (!(state.method_26204() instanceof IBezierBlock track) || !state.method_28498(BezierBaseBlock.SHAPE))
            return null;
        List<class_243> axes = track.getTrackAxes(level, pos, state);
        if (axes.size() != 1)
            return null;
        class_243 axis = BezierPlacement.chooseAxis(axes, look);
        if (axis == null)
            return null;
        class_2338 step = new class_2338((int) Math.round(axis.field_1352), (int) Math.round(axis.field_1351), (int) Math.round(axis.field_1350));
        class_2338 spot = pos;
        for (int i = 0; i < MAX_EXTENSION; i++) {
            spot = spot.method_10081(step);
            class_2680 there = level.method_8320(spot);
            if (there.method_26204() == state.method_26204()
                    && there.method_11654(BezierBaseBlock.SHAPE) == state.method_11654(BezierBaseBlock.SHAPE))
                continue;
            return there.method_45474() ? spot : null;
        }
        return null;
    }

    /**
     * Server side of the extender: places one block of the clicked block's kind and shape at the
     * extension spot, paid with one item from the stack.
     */
    public static void extend(class_1937 level, class_1657 player, class_2338 pos, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!(stack.method_7909() instanceof BezierBaseBlockItem item) || BezierBase.isConnecting(stack))
            return;
        class_2680 state = level.method_8320(pos);
        if (state.method_26204() != item.method_7711())
            return;
        class_2338 spot = findExtension(level, pos, state, BezierPlacement.lookDirection(player));
        if (spot == null || !level.method_8505(player, spot))
            return;
        class_2680 placed = ProperWaterloggedBlock.withWater(level,
                state.method_11657(BezierBaseBlock.HAS_BE, false), spot);
        if (!placed.method_26184(level, spot))
            return;
        level.method_8652(spot, placed, 3);
        placed.method_26204().method_9567(level, spot, placed, player, stack);
        if (!player.method_7337())
            stack.method_7934(1);
    }
}
