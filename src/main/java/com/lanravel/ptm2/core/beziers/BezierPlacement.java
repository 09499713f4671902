package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.block.ProperWaterloggedBlock;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.bezier.essentials.BezierTargetingClient;
import com.lanravel.ptm2.engine.bezier.essentials.IBezierBlock;
import com.lanravel.ptm2.engine.bezier.utility.Couple;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.platform.PlatformItemData;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Laying a curve with a track or wire item. The first use on a block of the item's kind picks it
 * as the start, with the axis nearest to where the player looks; the item then remembers it under
 * ConnectingFrom. The next use, on another block of that kind or on an empty spot (where a new
 * block is placed), lays the curve if the rules below allow it, and pays for it from the
 * inventory. While a start is picked, the client shows the curve that would be laid and whether
 * it can be.
 */
public class BezierPlacement {
    /**
     * Longest curve, measured level between its ends.
     */
    public static final int MAX_LENGTH = 64;
    /**
     * Tightest turn allowed, as the radius of the circle through the ends.
     */
    private static final double MIN_TURN_RADIUS = 3.5;
    /**
     * Steepest curve: rise over level length.
     */
    private static final double MAX_GRADIENT = 0.5;
    /**
     * Heading changes below this many degrees count as straight.
     */
    private static final double STRAIGHT_DEGREES = 2;
    private static final String CONNECTING_FROM = "ConnectingFrom";

    private static PlacementInfo current;

    private BezierPlacement() {
    }

    /**
     * Where a curve is to start: a block and the direction the curve leaves it in.
     */
    public record Start(class_2338 pos, class_243 axis) {
    }

    /**
     * The outcome of trying to lay a curve: the message key to show, and when valid the curve
     * itself, where it ends, the state of a new block to place there (null for an existing one)
     * and what it costs.
     */
    public static class PlacementInfo {
        public final boolean valid;
        public final String message;
        public final BezierConnection connection;
        public final class_2338 endPos;
        public final class_2680 newEndState;
        public final int trackCost;
        public final int girderCost;

        private PlacementInfo(boolean valid, String message, BezierConnection connection, class_2338 endPos, class_2680 newEndState,
                              int trackCost, int girderCost) {
            this.valid = valid;
            this.message = message;
            this.connection = connection;
            this.endPos = endPos;
            this.newEndState = newEndState;
            this.trackCost = trackCost;
            this.girderCost = girderCost;
        }

        static PlacementInfo fail(String message, BezierConnection connection) {
            return new PlacementInfo(false, message, connection, null, null, 0, 0);
        }
    }

    public static Start getStart(class_1799 stack) {
        if (!BezierBase.isConnecting(stack))
            return null;
        class_2487 tag = PlatformItemData.getTag(stack).method_10562(CONNECTING_FROM);
        return new Start(class_2338.method_10092(tag.method_10537("Pos")),
                new class_243(tag.method_10574("AxisX"), tag.method_10574("AxisY"), tag.method_10574("AxisZ")));
    }

    public static void setStart(class_1799 stack, class_2338 pos, class_243 axis) {
        class_2487 tag = new class_2487();
        tag.method_10544("Pos", pos.method_10063());
        tag.method_10549("AxisX", axis.field_1352);
        tag.method_10549("AxisY", axis.field_1351);
        tag.method_10549("AxisZ", axis.field_1350);
        PlatformItemData.getOrCreateTag(stack).method_10566(CONNECTING_FROM, tag);
    }

    public static void clearStart(class_1799 stack) {
        if (PlatformItemData.hasTag(stack))
            PlatformItemData.getTag(stack).method_10551(CONNECTING_FROM);
    }

    /**
     * The level direction the player faces.
     */
    public static class_243 lookDirection(class_1657 player) {
        double yaw = Math.toRadians(PTMEntity.getYaw(player));
        return new class_243(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    /**
     * Of the axes, the one (either way round) that points most nearly along direction, measured
     * level.
     */
    public static class_243 chooseAxis(List<class_243> axes, class_243 direction) {
        class_243 best = null;
        double bestDot = -Double.MAX_VALUE;
        for (class_243 axis : axes) {
            class_243 level = new class_243(axis.field_1352, 0, axis.field_1350);
            if (level.method_1027() < 1.0E-9)
                continue;
            double dot = level.method_1029().method_1026(direction);
            if (Math.abs(dot) > bestDot) {
                bestDot = Math.abs(dot);
                best = dot >= 0 ? axis : axis.method_1021(-1);
            }
        }
        return best;
    }

    /**
     * Picks the block at pos as the start of a curve, facing the way the player looks. Crossings
     * cannot be started from. Returns the message key of the outcome.
     */
    public static String pickStart(class_1937 level, class_1657 player, class_1799 stack, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (!(state.method_26204() instanceof IBezierBlock track))
            return "ptm2.rail.invalid";
        List<class_243> axes = track.getTrackAxes(level, pos, state);
        if (axes.size() != 1)
            return "ptm2.rail.intersection_start";
        class_243 axis = chooseAxis(axes, lookDirection(player));
        if (axis == null)
            return "ptm2.rail.invalid";
        setStart(stack, pos, axis);
        return "ptm2.rail.first";
    }

    /**
     * Works out the curve from the stack's start to the block at endPos, or to a new block of
     * newEndState placed there when newEndState is given. Nothing is changed.
     */
    public static PlacementInfo tryConnect(class_1937 level, class_1657 player, class_1799 stack, class_2338 endPos, class_2680 newEndState) {
        Start start = getStart(stack);
        if (start == null)
            return PlacementInfo.fail("ptm2.rail.missing", null);
        if (!(stack.method_7909() instanceof BezierBaseBlockItem item))
            return PlacementInfo.fail("ptm2.rail.invalid", null);
        class_2248 block = item.method_7711();

        class_2680 startState = level.method_8320(start.pos());
        if (startState.method_26204() != block || !(block instanceof BezierBaseBlock track))
            return PlacementInfo.fail("ptm2.rail.missing_start", null);
        List<class_243> startAxes = track.getTrackAxes(level, start.pos(), startState);
        if (startAxes.size() != 1 || !sameLine(startAxes.get(0), start.axis()))
            return PlacementInfo.fail("ptm2.rail.missing_start", null);
        if (endPos.equals(start.pos()))
            return PlacementInfo.fail("ptm2.rail.too_small", null);

        class_2680 endState = newEndState != null ? newEndState : level.method_8320(endPos);
        if (endState == null || endState.method_26204() != block)
            return PlacementInfo.fail("ptm2.rail.invalid", null);
        if (newEndState != null && !level.method_8320(endPos).method_45474())
            return PlacementInfo.fail("ptm2.rail.occupied", null);
        List<class_243> endAxes = track.getTrackAxes(level, endPos, endState);
        if (endAxes.size() != 1)
            return PlacementInfo.fail("ptm2.rail.no_junctions", null);
        if (level.method_8321(start.pos()) instanceof BezierBaseBlockEntity startEntity
                && startEntity.getConnections().containsKey(endPos))
            return PlacementInfo.fail("ptm2.rail.occupied", null);

        class_243 startAxis = start.axis();
        class_243 startVec = track.getCurveStart(level, start.pos(), startState, startAxis);
        class_243 endCenter = class_243.method_24953(endPos);
        class_243 endAxis = chooseAxis(endAxes, new class_243(startVec.field_1352 - endCenter.field_1352, 0, startVec.field_1350 - endCenter.field_1350).method_1029());
        if (endAxis == null)
            return PlacementInfo.fail("ptm2.rail.upright", null);
        class_243 endVec = track.getCurveStart(level, endPos, endState, endAxis);

        boolean girderOnly = player.method_6079().method_7909() == ModItems.METAL_GIRDER.get();
        BezierConnection connection = new BezierConnection(Couple.create(start.pos(), endPos), Couple.create(startVec, endVec),
                Couple.create(startAxis, endAxis),
                Couple.create(track.getUpNormal(level, start.pos(), startState), track.getUpNormal(level, endPos, endState)),
                true, girderOnly, track.getMaterial());

        String problem = checkShape(level, start.pos(), startState, connection);
        if (problem != null)
            return PlacementInfo.fail(problem, connection);

        int trackCost = connection.getTrackItemCost() + (newEndState != null ? 1 : 0);
        int girderCost = connection.getGirderItemCost();
        if (!player.method_7337()) {
            if (countItems(player, block.method_8389()) < trackCost)
                return PlacementInfo.fail("ptm2.rail.not_enough_tracks", connection);
            if (girderOnly && player.method_6079().method_7947() < girderCost)
                return PlacementInfo.fail("ptm2.rail.not_enough_tracks", connection);
        }
        return new PlacementInfo(true, "ptm2.rail.possible", connection, endPos, newEndState, trackCost, girderCost);
    }

    /**
     * The first rule the curve breaks, as a message key, or null when it keeps them all.
     */
    private static String checkShape(class_1937 level, class_2338 startPos, class_2680 startState, BezierConnection connection) {
        class_243 from = connection.starts.getFirst();
        class_243 to = connection.starts.getSecond();
        class_243 chord = new class_243(to.field_1352 - from.field_1352, 0, to.field_1350 - from.field_1350);
        double length = chord.method_1033();
        double rise = to.field_1351 - from.field_1351;
        class_243 startAxis = connection.axes.getFirst();
        class_243 endAxis = connection.axes.getSecond();
        class_243 leaving = new class_243(startAxis.field_1352, 0, startAxis.field_1350).method_1029();
        class_243 arriving = new class_243(-endAxis.field_1352, 0, -endAxis.field_1350).method_1029();

        if (length > MAX_LENGTH)
            return "ptm2.rail.too_far";
        if (length < 1)
            return "ptm2.rail.too_small";
        class_243 chordDirection = chord.method_1029();
        if (leaving.method_1026(chordDirection) <= 0 || arriving.method_1026(chordDirection) <= 0)
            return "ptm2.rail.too_sharp";

        double turn = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, leaving.method_1026(arriving)))));
        boolean turning = turn > STRAIGHT_DEGREES;
        if (turning) {
            double radius = length / (2 * Math.sin(Math.toRadians(turn) / 2));
            if (radius < MIN_TURN_RADIUS)
                return "ptm2.rail.too_small";
        }

        boolean startSloped = startAxis.field_1351 != 0;
        boolean endSloped = endAxis.field_1351 != 0;
        if ((startSloped || endSloped) && turning)
            return "ptm2.rail.cannot_place";
        // Leaving the start along its slope goes up when its axis rises; arriving at the end
        // along its slope goes up when the end's axis, which points back into the curve, falls.
        if (startSloped && endSloped && Math.signum(startAxis.field_1351) != Math.signum(-endAxis.field_1351))
            return "ptm2.rail.opposing_slopes";
        if (startSloped && startAxis.field_1351 > 0 && rise < 0)
            return "ptm2.rail.leave_ascending";
        if (startSloped && startAxis.field_1351 < 0 && rise > 0)
            return "ptm2.rail.leave_descending";
        if (startSloped && level.method_8321(startPos) instanceof BezierBaseBlockEntity entity && !entity.getConnections().isEmpty())
            return "ptm2.rail.sloped_diversion";
        if (Math.abs(rise) > length * MAX_GRADIENT)
            return "ptm2.rail.too_steep";
        return null;
    }

    private static boolean sameLine(class_243 a, class_243 b) {
        return a.method_1020(b).method_1027() < 1.0E-6 || a.method_1019(b).method_1027() < 1.0E-6;
    }

    private static int countItems(class_1657 player, class_1792 item) {
        int count = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_7909() == item)
                count += stack.method_7947();
        }
        return count;
    }

    private static void consumeItems(class_1657 player, class_1792 item, int amount) {
        for (int slot = 0; slot < player.method_31548().method_5439() && amount > 0; slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_7909() != item)
                continue;
            int taken = Math.min(amount, stack.method_7947());
            stack.method_7934(taken);
            amount -= taken;
        }
        player.method_31548().method_5431();
    }

    /**
     * Lays a curve worked out by tryConnect: both end blocks get their block entity (a new end
     * block is placed first), both keep a copy of the curve, the curve is stored in virtual
     * storage, the items are paid and the stack forgets its start. Server side only. Returns
     * whether the curve was laid.
     */
    public static boolean place(class_1937 level, class_1657 player, class_1799 stack, PlacementInfo info) {
        if (!info.valid || level.field_9236)
            return false;
        BezierConnection connection = info.connection;
        class_2338 startPos = connection.tePositions.getFirst();
        class_2680 startState = level.method_8320(startPos);
        if (!startState.method_11654(BezierBaseBlock.HAS_BE))
            level.method_8652(startPos, startState.method_11657(BezierBaseBlock.HAS_BE, true), 3);

        class_2680 endState = info.newEndState != null
                ? ProperWaterloggedBlock.withWater(level, info.newEndState, info.endPos)
                : level.method_8320(info.endPos);
        if (info.newEndState != null) {
            // A new end block is placed as if by hand, so it gets its pavement and tunnel too.
            class_2680 placed = endState.method_11657(BezierBaseBlock.HAS_BE, true);
            level.method_8652(info.endPos, placed, 3);
            placed.method_26204().method_9567(level, info.endPos, placed, player, stack);
        } else if (!endState.method_11654(BezierBaseBlock.HAS_BE)) {
            level.method_8652(info.endPos, endState.method_11657(BezierBaseBlock.HAS_BE, true), 3);
        }

        if (!(level.method_8321(startPos) instanceof BezierBaseBlockEntity startEntity)
                || !(level.method_8321(info.endPos) instanceof BezierBaseBlockEntity endEntity)) {
            PTMEntity.sendLocalMessange("ptm2.rail.cannot_place", class_124.field_1061, player, true);
            return false;
        }
        startEntity.addConnection(connection);
        endEntity.addConnection(connection.secondary());
        startEntity.syncCurveToVD(startEntity.getConnections().get(info.endPos));

        if (!player.method_7337()) {
            consumeItems(player, stack.method_7909(), info.trackCost);
            if (info.girderCost > 0)
                player.method_6079().method_7934(info.girderCost);
        }
        clearStart(stack);
        PTMEntity.sendLocalMessange("ptm2.rail.success", class_124.field_1060, player, true);
        return true;
    }

    /**
     * The client's current preview, or null while the held item picks no start.
     */
    @Environment(EnvType.CLIENT)
    public static PlacementInfo getCurrent() {
        return current;
    }

    /**
     * Works out the preview for the spot the player aims at and draws the curve: green when it
     * can be laid, red when not.
     */
    @Environment(EnvType.CLIENT)
    public static void clientTick() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        current = null;
        if (player == null || mc.field_1687 == null)
            return;
        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof BezierBaseBlockItem) || !BezierBase.isConnecting(stack))
            return;
        BezierTargetingClient.Target target = BezierTargetingClient.getTarget();
        if (target == null)
            return;
        current = tryConnect(mc.field_1687, player, stack, target.pos(), target.newState());
        if (current.connection == null)
            return;
        BezierConnection connection = current.connection;
        int color = current.valid ? Colors.GREEN1 : Colors.RED1;
        class_243 previous = connection.getPosition(0);
        for (int i = 1; i <= connection.getSegmentCount(); i++) {
            class_243 next = connection.getPosition(connection.getSegmentT(i));
            PTM.OUTLINER.showLine(Pair.of("bezier_placement", i), previous.method_1031(0, .1, 0), next.method_1031(0, .1, 0))
                    .lineWidth(1 / 8f)
                    .disableLineNormals()
                    .colored(color);
            previous = next;
        }
    }
}
