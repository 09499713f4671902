/*
 * Defines a traffic sign block that hangs on a solid face or on a post, stores an eight-way
 * rotation and a wall flag in its state, and keeps a record of itself in VDStorageHandler while it
 * stands. Placement happens in two steps: method_9605 takes the rotation from the placer's yaw,
 * refuses the spot unless the needed side is solid, and clears the wall flag next to a Streetpost
 * or class_2354 block; method_9567 may then move a diagonal sign one block sideways and rewrite
 * its state. method_9615 writes a speed-sign, traffic-sign or marker record keyed by position, and
 * method_9536 removes all three kinds at that position. Using the sign with the wrench or one of
 * three vanilla items swaps it in place for a related sign, keeping rotation, wall flag and any
 * shown text. Drops and the pick stack turn temporary variants back into their permanent forms.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.TrafficMarkerDirections;
import com.lanravel.ptm2.core.properties.TrafficMarkerTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.PlacementChecks;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficMarker;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficSign;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign.HeightLimitSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign.MinimumSpeedSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.speed_sign.SpeedSignServerboundPacket;
import com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign.SteepChangeSignBlockEntityBase;
import com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign.WidthLimitSignBlockEntityBase;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2354;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.minecraft.class_9062;

/**
 * One block class serves many sign blocks. Which sign a state belongs to is found by comparing
 * state.method_26204() against ModBlocks entries, so every per-sign rule here is a chain of equals
 * checks, and a new sign type must be added to each chain that applies to it.
 */
public class Sign extends class_2248 {
    /**
     * Boolean state property named "wall". It is true for a sign fixed to a plain solid face and
     * false when the sign hangs on a Streetpost or class_2354 block. The constructor sets it to
     * true by default.
     */
    public static final class_2746 WALL = class_2746.method_11825("wall");
    /**
     * The rotation property is shared with PTMBlock, so Rotation8.get(state) and the PTMBlock
     * helpers read the same value. method_9605 fills it from the placer's yaw.
     */
    public static final class_2758 ROTATION = PTMBlock.ROTATION;

    /**
     * X of the spot that method_9567 rewrites. method_9567 sets it to the placed x and shifts it
     * by one for some diagonal rotations. It is a field of the block object, not part of the
     * state, so it holds the result of the latest placement of any sign of this block; -20000 is
     * only its value before the first placement.
     */
    public int cx = -20000;
    /**
     * Z partner of cx. method_9567 sets and shifts it the same way.
     */
    public int cz = -20000;

    /**
     * Builds the block from the given settings and makes wall=true, rotation 0 the default state.
     */
    public Sign(class_4970.class_2251 properties) {
        super(properties);
        // field_10647 holds the state set built from the properties registered in method_9515,
        // which is why WALL and ROTATION can be set on its base state here.
        method_9590(this.field_10647.method_11664().method_11657(WALL, true).method_11657(ROTATION, 0));
    }

    /**
     * Picks the state for a new sign, or returns the air default state to refuse the placement.
     * Even rotations 0, 2, 4 and 6 face one side and need a solid block on that side. Any other
     * rotation counts as diagonal and needs at least one of the four side neighbours to be solid.
     * wall starts true and is cleared when the mount block, or for diagonals any corner block, is
     * a Streetpost or class_2354.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();

        // Location and wall
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        // Rotation8.get turns the placer's yaw into the rotation value. That value decides which
        // neighbour is checked below, and it is stored unchanged in the returned state.
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        // A wall mount is assumed until a post or fence is found next to the sign.
        boolean wall = true;

        // Rotation 0 mounts on the block at z + 1. Example: placing at (5, 64, 5) with rotation 0
        // checks (5, 64, 6); if that block is not solid the result is air and no sign is placed.
        if (rot == 0) {
            // Returning the air default state instead of a sign state is how placement is refused
            // here.
            if (!PTMBlock.isSolid(level, x, y, z + 1)) return class_2246.field_10124.method_9564();
            // The mount block itself is tested: a Streetpost or class_2354 there means the sign
            // hangs on a post, so wall becomes false.
            if (PTMBlock.getBlock(level, x, y, z + 1) instanceof Streetpost || PTMBlock.getBlock(level, x, y, z + 1) instanceof class_2354) wall = false;
        } else if (rot == 2) {
            // Rotation 2 mounts on the block at x - 1, with the same refusal and post test as
            // rotation 0.
            if (!PTMBlock.isSolid(level, x - 1, y, z)) return class_2246.field_10124.method_9564();
            if (PTMBlock.getBlock(level, x - 1, y, z) instanceof Streetpost || PTMBlock.getBlock(level, x - 1, y, z) instanceof class_2354) wall = false;
        } else if (rot == 4) {
            // Rotation 4 mounts on the block at z - 1.
            if (!PTMBlock.isSolid(level, x, y, z - 1)) return class_2246.field_10124.method_9564();
            if (PTMBlock.getBlock(level, x, y, z - 1) instanceof Streetpost || PTMBlock.getBlock(level, x, y, z - 1) instanceof class_2354) wall = false;
        } else if (rot == 6) {
            // Rotation 6 mounts on the block at x + 1.
            if (!PTMBlock.isSolid(level, x + 1, y, z)) return class_2246.field_10124.method_9564();
            if (PTMBlock.getBlock(level, x + 1, y, z) instanceof Streetpost || PTMBlock.getBlock(level, x + 1, y, z) instanceof class_2354) wall = false;
        } else {
            // Diagonal rotations are refused only when all four side neighbours are non-solid; one
            // solid side is enough to accept the spot.
            if (!PTMBlock.isSolid(level, x + 1, y, z) && !PTMBlock.isSolid(level, x, y, z + 1) && !PTMBlock.isSolid(level, x - 1, y, z) && !PTMBlock.isSolid(level, x, y, z - 1)) {
                return class_2246.field_10124.method_9564();
            }
            // For diagonals the post test looks at the four corner blocks, not the sides, in the
            // order (+1,+1), (-1,+1), (+1,-1), (-1,-1). The first hit clears wall and the rest are
            // skipped. A post on any corner counts, whichever side was solid.
            if (PTMBlock.getBlock(level, x + 1, y, z + 1) instanceof Streetpost || PTMBlock.getBlock(level, x + 1, y, z + 1) instanceof class_2354) wall = false;
            else if (PTMBlock.getBlock(level, x - 1, y, z + 1) instanceof Streetpost || PTMBlock.getBlock(level, x - 1, y, z + 1) instanceof class_2354) wall = false;
            else if (PTMBlock.getBlock(level, x + 1, y, z - 1) instanceof Streetpost || PTMBlock.getBlock(level, x + 1, y, z - 1) instanceof class_2354) wall = false;
            else if (PTMBlock.getBlock(level, x - 1, y, z - 1) instanceof Streetpost || PTMBlock.getBlock(level, x - 1, y, z - 1) instanceof class_2354) wall = false;
        }

        // The state starts from the default, so only WALL and ROTATION are set here. method_9567
        // may still move this block and recompute WALL for odd rotations.
        return method_9564().method_11657(WALL, wall).method_11657(ROTATION, rot);
    }

    /**
     * Registers ROTATION and WALL in the block's state set. Every method_11657 and method_11654
     * call on these two properties in this class depends on them being registered here.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION, WALL);
    }

    /**
     * Runs with the placed state already in the world. For odd rotations it checks two side
     * neighbours in a fixed order; when one is solid it moves the target one block along the other
     * axis, so the sign sits diagonally next to that solid block. It then recomputes wall from the
     * corner that lies on the mount side. Even rotations keep their position and the wall flag
     * chosen in method_9605. The final spot gets the state with the wall flag applied.
     */
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
        super.method_9567(level, pos, state, entity, stack);

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // The target starts at the placed position and only changes in the odd-rotation branches
        // below.
        cx = x;
        cz = z;
        // For odd rotations wall is recomputed here instead of being taken from the state. It
        // starts true, and only a post or fence at the tested corner clears it.
        boolean wall = true;

        // The rotation stored by method_9605 decides which branch runs.
        int rot = Rotation8.get(state);
        // Rotation 1 example: a sign placed at (10, 64, 10) next to a solid block at (10, 64, 11).
        // cx becomes 11, so the sign moves to (11, 64, 10), and the post test at (cx - 1, cz + 1)
        // = (10, 64, 11) is that solid block. If only (9, 64, 10) is solid, cz becomes 9 and the
        // same test reads (9, 64, 10).
        if (rot == 1) {
            // The first solid side wins. Because of the else-if, the second side is only tried
            // when the first is not solid. When neither is solid the sign stays put and the test
            // reads the corner at (x - 1, z + 1).
            if (PTMBlock.isSolid(level, x, y, z + 1)) cx = x + 1;
            else if (PTMBlock.isSolid(level, x - 1, y, z)) cz = z - 1;

            if (PTMBlock.getBlock(level, cx - 1, y, cz + 1) instanceof Streetpost || PTMBlock.getBlock(level, cx - 1, y, cz + 1) instanceof class_2354) wall = false;
        } else if (rot == 3) {
            // Rotation 3 tries x - 1 first, moving the sign to z + 1, then z - 1, moving it to x +
            // 1. The corner test (cx - 1, cz - 1) again lands on the solid side block.
            if (PTMBlock.isSolid(level, x - 1, y, z)) cz = z + 1;
            else if (PTMBlock.isSolid(level, x, y, z - 1)) cx = x + 1;

            if (PTMBlock.getBlock(level, cx - 1, y, cz - 1) instanceof Streetpost || PTMBlock.getBlock(level, cx - 1, y, cz - 1) instanceof class_2354) wall = false;
        } else if (rot == 5) {
            // Rotation 5 tries z - 1 first, moving the sign to x - 1, then x + 1, moving it to z +
            // 1. The test (cx + 1, cz - 1) lands on that solid block.
            if (PTMBlock.isSolid(level, x, y, z - 1)) cx = x - 1;
            else if (PTMBlock.isSolid(level, x + 1, y, z)) cz = z + 1;

            if (PTMBlock.getBlock(level, cx + 1, y, cz - 1) instanceof Streetpost || PTMBlock.getBlock(level, cx + 1, y, cz - 1) instanceof class_2354) wall = false;
        } else if (rot == 7) {
            // Rotation 7 tries x + 1 first, moving the sign to z - 1, then z + 1, moving it to x -
            // 1. The test (cx + 1, cz + 1) lands on that solid block.
            if (PTMBlock.isSolid(level, x + 1, y, z)) cz = z - 1;
            else if (PTMBlock.isSolid(level, x, y, z + 1)) cx = x - 1;

            if (PTMBlock.getBlock(level, cx + 1, y, cz + 1) instanceof Streetpost || PTMBlock.getBlock(level, cx + 1, y, cz + 1) instanceof class_2354) wall = false;
        } else {
            // Even rotations keep the wall flag that method_9605 chose.
            wall = (Boolean) state.method_11654(WALL);
        }

        // The placed spot is cleared before the new one is written, so a moved sign leaves no copy
        // behind. A sign that did not move skips this step.
        if (cx != x || cz != z) PTMBlock.setToAir(level, x, y, z);
        // This write happens in every case, even when the sign did not move, so the state at the
        // final spot always carries the wall value computed above.
        PTMBlock.setBlock(state.method_11657(WALL, wall), level, cx, y, cz);
    }

    /**
     * Neighbour changes go to PlacementChecks.behind8 with this sign's state and position. The
     * other parameters are not read.
     */
    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 block, class_2338 pos2, boolean bl) {
        // All neighbour handling happens inside behind8; nothing else in this method runs.
        PlacementChecks.behind8(blockstate, level, pos);
    }

    /**
     * Creates the position-keyed record for this sign in VDStorageHandler, choosing its kind from
     * the block type. Speed signs get a VDSpeedSign, the listed regulatory signs get a
     * VDTrafficSign with a SignTypes value and an end flag, and any other block gets a
     * VDTrafficMarker if VDUtils reports a marker type. Each record is passed as its toString()
     * form and carries the rotation. Blocks that match nothing store no record.
     */
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 state2, boolean bl) {
        // super runs first, then the record is written.
        super.method_9615(state, level, pos, state2, bl);

        // The rotation stored by method_9605, handed to every record below.
        int rot8 = Rotation8.get(state);
        class_2248 block = state.method_26204();

        // Plain, temporary and advisory speed signs all get the same VDSpeedSign, with speed 0 and
        // end flag false. The speed is not read from any block entity here.
        if (block.equals(ModBlocks.SPEED_SIGN.get()) ||
            block.equals(ModBlocks.SPEED_TEMPORARY_SIGN.get()) ||
            block.equals(ModBlocks.ADVISORY_SPEED_SIGN.get())) {
            // The record is passed as a string, so whatever VDSpeedSign.toString() yields is what
            // the store keeps.
            VDStorageHandler.update(level, pos, new VDSpeedSign(0, false, rot8).toString());
        } else
        if (block.equals(ModBlocks.SPEED_END_SIGN.get())) {
            // The end-of-speed sign differs from the speed sign only by its true end flag.
            VDStorageHandler.update(level, pos, new VDSpeedSign(0, true, rot8).toString());
        } else if (block.equals(ModBlocks.STOP_SIGN.get())) {
            // Each single-block regulatory sign maps to its own SignTypes value, with end flag
            // false.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.STOP, false, rot8).toString());
        } else if (block.equals(ModBlocks.MAIN_ROAD_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.MAIN_ROAD, false, rot8).toString());
        } else if (block.equals(ModBlocks.GIVE_WAY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.GIVE_WAY, false, rot8).toString());
        } else if (block.equals(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get()) ||
                   block.equals(ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get())) {
            // Both pedestrian crossing blocks listed here produce the same PEDESTRIAN_CROSSING
            // record, so the record alone cannot tell them apart.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.PEDESTRIAN_CROSSING, false, rot8).toString());
        } else if (block.equals(ModBlocks.NO_ENTRY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_ENTRY, false, rot8).toString());
        } else if (block.equals(ModBlocks.ONE_WAY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.ONE_WAY, false, rot8).toString());
        } else if (block.equals(ModBlocks.ONE_WAY_END_SIGN.get())) {
            // An end sign reuses the type of the sign it closes and sets the end flag to true.
            // Home zone, expressway, motorway and bus lane follow the same pattern further down.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.ONE_WAY, true, rot8).toString());
        } else if (block.equals(ModBlocks.NO_LEFT_TURN_SIGN.get()) ||
                   block.equals(ModBlocks.NO_LEFT_TURN_TEMPORARY_SIGN.get())) {
            // Temporary variants paired with a permanent sign in these conditions produce exactly
            // the record of that permanent sign.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_LEFT, false, rot8).toString());
        } else if (block.equals(ModBlocks.NO_RIGHT_TURN_SIGN.get()) ||
                   block.equals(ModBlocks.NO_RIGHT_TURN_TEMPORARY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_RIGHT, false, rot8).toString());
        } else if (block.equals(ModBlocks.NO_OVERTAKING_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_OVERTAKING, false, rot8).toString());
        } else if (block.equals(ModBlocks.NO_PEDASTRIANS_SIGN.get()) ||
                   block.equals(ModBlocks.NO_PEDASTRIANS_TEMPORARY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_PEDESTRIANS, false, rot8).toString());
        } else if (block.equals(ModBlocks.NO_MOTOR_VEHICLES_SIGN.get()) ||
                   block.equals(ModBlocks.NO_MOTOR_VEHICLES_TEMPORARY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_CARS, false, rot8).toString());
        } else if (block.equals(ModBlocks.NO_HEAVY_VEHICLES_SIGN.get()) ||
                   block.equals(ModBlocks.NO_HEAVY_VEHICLES_TEMPORARY_SIGN.get())) {
            // NO_HEAVY_VEHICLES blocks are stored under SignTypes.NO_LORRIES, and
            // NO_MOTOR_VEHICLES blocks just above under NO_CARS; the block names and the type
            // names differ.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_LORRIES, false, rot8).toString());
        } else if (block.equals(ModBlocks.NO_BUSES_SIGN.get()) ||
                   block.equals(ModBlocks.NO_BUSES_TEMPORARY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_BUSES, false, rot8).toString());
        } else if (block.equals(ModBlocks.NO_VEHICLES_SIGN.get()) ||
                   block.equals(ModBlocks.NO_VEHICLES_TEMPORARY_SIGN.get())) {
            // Plain and temporary no-vehicles signs share NO_VEHICLES.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.NO_VEHICLES, false, rot8).toString());
        } else if (block.equals(ModBlocks.CITY_IN_SIGN.get()) ||
                   block.equals(ModBlocks.CITY_OUT_SIGN.get())) {
            // City in and city out both map to CITY with end flag false, so the record does not
            // say which of the two it is.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.CITY, false, rot8).toString());
        } else if (block.equals(ModBlocks.ONE_WAY_RAILWAY_SIGN.get()) ||
                   block.equals(ModBlocks.TWO_WAY_RAILWAY_SIGN.get())) {
            // Both railway sign blocks named here map to RAILWAY_CROSSING with end flag false.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.RAILWAY_CROSSING, false, rot8).toString());
        } else if (block.equals(ModBlocks.ROUNDABOUT_SIGN.get()) ||
                   block.equals(ModBlocks.ROUNDABOUT2_SIGN.get())) {
            // Both roundabout blocks share ROUNDABOUT.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.ROUNDABOUT, false, rot8).toString());
        } else if (block.equals(ModBlocks.HOME_ZONE_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.HOME_ZONE, false, rot8).toString());
        } else if (block.equals(ModBlocks.HOME_ZONE_END_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.HOME_ZONE, true, rot8).toString());
        } else if (block.equals(ModBlocks.ROADWORKS_SIGN.get()) ||
                   block.equals(ModBlocks.ROADWORKS_TEMPORARY_SIGN.get())) {
            // Plain and temporary roadworks signs share ROADWORKS.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.ROADWORKS, false, rot8).toString());
        } else if (block.equals(ModBlocks.EXPRESSWAY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.EXPRESSWAY, false, rot8).toString());
        } else if (block.equals(ModBlocks.MOTORWAY_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.MOTORWAY, false, rot8).toString());
        } else if (block.equals(ModBlocks.BUS_LANE_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.BUS_LANE, false, rot8).toString());
        } else if (block.equals(ModBlocks.EXPRESSWAY_END_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.EXPRESSWAY, true, rot8).toString());
        } else if (block.equals(ModBlocks.MOTORWAY_END_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.MOTORWAY, true, rot8).toString());
        } else if (block.equals(ModBlocks.BUS_LANE_END_SIGN.get())) {
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.BUS_LANE, true, rot8).toString());
        } else if (block.equals(ModBlocks.ALL_RESTRICTIONS_END_SIGN.get())) {
            // ALL_RESTRICTIONS_END_SIGN is stored as END_RESTRICTIONS with the end flag set.
            VDStorageHandler.update(level, pos, new VDTrafficSign(SignTypes.END_RESTRICTIONS, true, rot8).toString());
        } else {
            // Every block not matched above is asked for a marker type and direction through
            // VDUtils. The direction is looked up even when the type turns out to be NONE.
            TrafficMarkerTypes type = VDUtils.getMarkerType(block);
            TrafficMarkerDirections dir = VDUtils.getMarkerDirection(block);
            // TrafficMarkerTypes.NONE means no record at all for this block. Otherwise the marker
            // is stored with the rotation, the direction and a true flag.
            if (type != TrafficMarkerTypes.NONE)
                VDStorageHandler.update(level, pos, new VDTrafficMarker(type, rot8, dir, true).toString());
        }
    }

    /**
     * Removes the records at this position after super runs.
     */
    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 state2, boolean bl) {
        super.method_9536(state, level, pos, state2, bl);
        // All three ids are removed whatever the block type, so this method needs no block checks.
        // At most one of them was written by method_9615.
        VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_SIGN);
        VDStorageHandler.remove(level, pos, VDMemoryIDs.SPEED_SIGN);
        VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_MARKER);
    }

    /**
     * The pick stack for this block: the permanent form from parent, so a temporary sign gives its
     * permanent sign.
     */
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        return parent(state.method_26204());
    }

    /**
     * Drops exactly one stack, the same one parent gives for the pick stack. The loot builder is
     * not used.
     */
    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return Collections.singletonList(parent(state.method_26204()));
    }

    /**
     * Maps a temporary sign block to a one-item stack of its permanent sign and returns any other
     * block as a stack of itself. Example: SPEED_TEMPORARY_SIGN gives a SPEED_SIGN stack, while
     * SPEED_SIGN gives itself. A temporary variant with no entry here drops and picks as itself.
     */
    private class_1799 parent(class_2248 block) {
        if (block.equals(ModBlocks.ROADWORKS_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.ROADWORKS_SIGN.get());
        // The checks are independent ifs that return at once, so their order does not matter; each
        // block matches at most one entry.
        if (block.equals(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_SIGN.get());
        if (block.equals(ModBlocks.NO_VEHICLES_EXPLOSIVES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN.get());
        if (block.equals(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_SIGN.get());
        if (block.equals(ModBlocks.NO_U_TURN_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_U_TURN_SIGN.get());
        if (block.equals(ModBlocks.NO_PEDASTRIANS_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_PEDASTRIANS_SIGN.get());
        if (block.equals(ModBlocks.NO_CYCLES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_CYCLES_SIGN.get());
        if (block.equals(ModBlocks.NO_VEHICLES_TRAILER_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_VEHICLES_TRAILER_SIGN.get());
        if (block.equals(ModBlocks.NO_VEHICLES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_VEHICLES_SIGN.get());
        if (block.equals(ModBlocks.NO_RIGHT_TURN_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_RIGHT_TURN_SIGN.get());
        if (block.equals(ModBlocks.ROAD_NARROWS_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.ROAD_NARROWS_SIGN.get());
        if (block.equals(ModBlocks.ROAD_NARROWS3_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.ROAD_NARROWS3_SIGN.get());
        if (block.equals(ModBlocks.ROAD_NARROWS2_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.ROAD_NARROWS2_SIGN.get());
        if (block.equals(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN.get());
        if (block.equals(ModBlocks.NO_OVERTAKING_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_OVERTAKING_SIGN.get());
        if (block.equals(ModBlocks.GIVE_WAY_TO_ONCOMING_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.GIVE_WAY_TO_ONCOMING_SIGN.get());
        if (block.equals(ModBlocks.LOOSE_SURFACE_MATERIAL_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.LOOSE_SURFACE_MATERIAL_SIGN.get());
        if (block.equals(ModBlocks.NO_MOTORCYCLES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_MOTORCYCLES_SIGN.get());
        if (block.equals(ModBlocks.NO_MOPEDS_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_MOPEDS_SIGN.get());
        if (block.equals(ModBlocks.NO_LEFT_TURN_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_LEFT_TURN_SIGN.get());
        if (block.equals(ModBlocks.NO_HONKING_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_HONKING_SIGN.get());
        if (block.equals(ModBlocks.NO_HEAVY_VEHICLES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_HEAVY_VEHICLES_SIGN.get());
        if (block.equals(ModBlocks.NO_BUSES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_BUSES_SIGN.get());
        if (block.equals(ModBlocks.NO_ANIMAL_VEHICLES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_ANIMAL_VEHICLES_SIGN.get());
        if (block.equals(ModBlocks.NO_AGRICULTURAL_VEHICLES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_AGRICULTURAL_VEHICLES_SIGN.get());
        if (block.equals(ModBlocks.NO_MOTOR_VEHICLES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.NO_MOTOR_VEHICLES_SIGN.get());
        if (block.equals(ModBlocks.TRAFFIC_QUEUES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.TRAFFIC_QUEUES_SIGN.get());
        if (block.equals(ModBlocks.SOFT_VERGES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.SOFT_VERGES_SIGN.get());
        if (block.equals(ModBlocks.SLIPPERY_SURFACE_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.SLIPPERY_SURFACE_SIGN.get());
        if (block.equals(ModBlocks.SERIES_OF_CURVES_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.SERIES_OF_CURVES_SIGN.get());
        if (block.equals(ModBlocks.SERIES_OF_CURVES2_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.SERIES_OF_CURVES2_SIGN.get());
        if (block.equals(ModBlocks.UNPROTECTED_WATER_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.UNPROTECTED_WATER_SIGN.get());
        if (block.equals(ModBlocks.UNEVEN_SURFACE_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.UNEVEN_SURFACE_SIGN.get());
        if (block.equals(ModBlocks.FALLING_ROCKS_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.FALLING_ROCKS_SIGN.get());
        if (block.equals(ModBlocks.CURVE_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.CURVE_SIGN.get());
        if (block.equals(ModBlocks.CURVE2_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.CURVE2_SIGN.get());
        // Speed, width-limit and height-limit temporaries also lose their temporary form here;
        // their shown text is not part of the stack.
        if (block.equals(ModBlocks.SPEED_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.SPEED_SIGN.get());
        if (block.equals(ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.WIDTH_LIMIT_SIGN.get());
        if (block.equals(ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN.get()))
            return new class_1799(ModBlocks.HEIGHT_LIMIT_SIGN.get());
        // Fallback for permanent signs and for any block without a temporary pairing.
        return new class_1799(block);
    }

    /**
     * Entry point for using an item on the block: the stack argument is ignored, use runs with the
     * other arguments, and PlatformInteraction.item converts its result.
     */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        class_1269 result = use(state, level, pos, player, hand, hitResult);
        return PlatformInteraction.item(result);
    }

    /**
     * Swaps the sign in place for a related sign block when the main hand holds a matching item,
     * keeping ROTATION and WALL. The TECHNICAL_WRENCH steps a sign to the next block in its group
     * (pairs, and groups of three or five). class_1802.field_8192 or class_1802.field_8492 turns a
     * permanent sign into its temporary variant, and class_1802.field_8446 turns it back. Signs
     * with shown text have it read before the swap and written to the new block entity afterwards.
     * Only the main hand is checked.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();;
        int z = pos.method_10260();
        // Read before any replacement, so the new block keeps the same rotation and mount type.
        int rot = (int) state.method_11654(ROTATION);
        boolean wall = (boolean) state.method_11654(WALL);

        class_2248 block = state.method_26204();
        // res is set only in the wrench branch and temp only in the two item branches; both stay
        // null when nothing matches. Which one is set decides the sound and the return value
        // below.
        class_2248 res = null;
        class_2248 temp = null;
        // Text read from the old block entity. It stays null for signs without one, and then
        // setDisplay does nothing.
        String display = null;

        // The wrench branch is tried first; the other items are only checked when the main hand
        // does not hold the wrench.
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {

            // Each sign names the next block in its group; for example BUS_STOP_SIGN gives
            // TROLLEYBUS_STOP_SIGN, which gives TRAM_STOP_SIGN, which gives BUS_STOP_SIGN again. A
            // sign not named in this chain leaves res null, and the wrench does nothing to it.
            if      (block.equals(ModBlocks.SHARP_LEFT_SIGN      .get())) res = ModBlocks.SHARP_RIGHT_SIGN      .get();
            else if (block.equals(ModBlocks.SHARP_RIGHT_SIGN     .get())) res = ModBlocks.SHARP_LEFT_SIGN       .get();
            else if (block.equals(ModBlocks.SHARP_LEFT_SIGN2     .get())) res = ModBlocks.SHARP_RIGHT_SIGN2     .get();
            else if (block.equals(ModBlocks.SHARP_RIGHT_SIGN2    .get())) res = ModBlocks.SHARP_LEFT_SIGN2      .get();
            else if (block.equals(ModBlocks.LEFT2_SIGN           .get())) res = ModBlocks.STRAIGHT_SIGN         .get();
            else if (block.equals(ModBlocks.STRAIGHT_SIGN        .get())) res = ModBlocks.RIGHT2_SIGN           .get();
            else if (block.equals(ModBlocks.LEFT_SIGN            .get())) res = ModBlocks.RIGHT_SIGN            .get();
            else if (block.equals(ModBlocks.RIGHT_SIGN           .get())) res = ModBlocks.LEFT_SIGN             .get();
            else if (block.equals(ModBlocks.STRAIGHT_LEFT_SIGN   .get())) res = ModBlocks.LEFT_RIGHT_SIGN       .get();
            else if (block.equals(ModBlocks.LEFT_RIGHT_SIGN      .get())) res = ModBlocks.STRAIGHT_RIGHT_SIGN   .get();
            else if (block.equals(ModBlocks.STRAIGHT_RIGHT_SIGN  .get())) res = ModBlocks.STRAIGHT_LEFT_SIGN    .get();

            else if (block.equals(ModBlocks.KEEP_LEFT_SIGN    .get())) res = ModBlocks.PASS_EITHER_SIDE_SIGN  .get();
            else if (block.equals(ModBlocks.PASS_EITHER_SIDE_SIGN.get()))res = ModBlocks.KEEP_RIGHT_SIGN      .get();
            else if (block.equals(ModBlocks.KEEP_RIGHT_SIGN      .get())) res = ModBlocks.KEEP_LEFT_SIGN       .get();

            else if (block.equals(ModBlocks.CYCLE_CROSSING2_SIGN     .get())) res = ModBlocks.CYCLE_CROSSING_SIGN      .get();
            else if (block.equals(ModBlocks.CYCLE_CROSSING_SIGN      .get())) res = ModBlocks.CYCLE_CROSSING2_SIGN     .get();

            else if (block.equals(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get())) res = ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get();
            else if (block.equals(ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get())) res = ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get();

            else if (block.equals(ModBlocks.EXPRESSWAY_SIGN.get())) res = ModBlocks.EXPRESSWAY_END_SIGN.get();
            else if (block.equals(ModBlocks.EXPRESSWAY_END_SIGN.get())) res = ModBlocks.EXPRESSWAY_SIGN.get();
            else if (block.equals(ModBlocks.MOTORWAY_SIGN.get())) res = ModBlocks.MOTORWAY_END_SIGN.get();
            else if (block.equals(ModBlocks.MOTORWAY_END_SIGN.get())) res = ModBlocks.MOTORWAY_SIGN.get();

            else if (block.equals(ModBlocks.HOME_ZONE_SIGN.get())) res = ModBlocks.HOME_ZONE_END_SIGN.get();
            else if (block.equals(ModBlocks.HOME_ZONE_END_SIGN.get())) res = ModBlocks.HOME_ZONE_SIGN.get();

            else if (block.equals(ModBlocks.BUS_STOP_SIGN.get())) res = ModBlocks.TROLLEYBUS_STOP_SIGN.get();
            else if (block.equals(ModBlocks.TROLLEYBUS_STOP_SIGN.get())) res = ModBlocks.TRAM_STOP_SIGN.get();
            else if (block.equals(ModBlocks.TRAM_STOP_SIGN.get())) res = ModBlocks.BUS_STOP_SIGN.get();

            else if (block.equals(ModBlocks.FIRST_AID_SIGN.get())) res = ModBlocks.HOSPITAL_SIGN.get();
            else if (block.equals(ModBlocks.HOSPITAL_SIGN.get())) res = ModBlocks.FIRST_AID_SIGN.get();

            else if (block.equals(ModBlocks.PARKING_SIGN.get())) res = ModBlocks.PARKING_GARAGE_SIGN.get();
            else if (block.equals(ModBlocks.PARKING_GARAGE_SIGN.get())) res = ModBlocks.PARKING_SIGN.get();

            else if (block.equals(ModBlocks.WALKWAY_LEFT_DOWN_SIGN.get())) res = ModBlocks.WALKWAY_RIGHT_DOWN_SIGN.get();
            else if (block.equals(ModBlocks.WALKWAY_RIGHT_DOWN_SIGN.get())) res = ModBlocks.WALKWAY_LEFT_DOWN_SIGN.get();
            else if (block.equals(ModBlocks.WALKWAY_LEFT_UP_SIGN.get())) res = ModBlocks.WALKWAY_RIGHT_UP_SIGN.get();
            else if (block.equals(ModBlocks.WALKWAY_RIGHT_UP_SIGN.get())) res = ModBlocks.WALKWAY_LEFT_UP_SIGN.get();

            else if (block.equals(ModBlocks.CROSSROADS2_SIGN.get())) res = ModBlocks.CROSSROADS_SIGN.get();
            else if (block.equals(ModBlocks.CROSSROADS_SIGN.get())) res = ModBlocks.CROSSROADS3_SIGN.get();
            else if (block.equals(ModBlocks.CROSSROADS3_SIGN.get())) res = ModBlocks.CROSSROADS2_SIGN.get();

            else if (block.equals(ModBlocks.CURVE_SIGN.get())) res = ModBlocks.CURVE2_SIGN.get();
            else if (block.equals(ModBlocks.CURVE2_SIGN.get())) res = ModBlocks.CURVE_SIGN.get();

            else if (block.equals(ModBlocks.SERIES_OF_CURVES_SIGN.get())) res = ModBlocks.SERIES_OF_CURVES2_SIGN.get();
            else if (block.equals(ModBlocks.SERIES_OF_CURVES2_SIGN.get())) res = ModBlocks.SERIES_OF_CURVES_SIGN.get();

            else if (block.equals(ModBlocks.ROAD_NARROWS3_SIGN.get())) res = ModBlocks.ROAD_NARROWS_SIGN.get();
            else if (block.equals(ModBlocks.ROAD_NARROWS_SIGN.get())) res = ModBlocks.ROAD_NARROWS2_SIGN.get();
            else if (block.equals(ModBlocks.ROAD_NARROWS2_SIGN.get())) res = ModBlocks.ROAD_NARROWS3_SIGN.get();

            else if (block.equals(ModBlocks.PEDESTRIAN_CROSSING1_SIGN.get())) res = ModBlocks.PEDESTRIAN_CROSSING2_SIGN.get();
            else if (block.equals(ModBlocks.PEDESTRIAN_CROSSING2_SIGN.get())) res = ModBlocks.PEDESTRIAN_CROSSING1_SIGN.get();

            else if (block.equals(ModBlocks.LEVEL_CROSSING_WITH_BARRIERS_SIGN.get())) res = ModBlocks.LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN.get();
            else if (block.equals(ModBlocks.LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN.get())) res = ModBlocks.LEVEL_CROSSING_WITH_BARRIERS_SIGN.get();

            else if (block.equals(ModBlocks.MAIN_ROAD_SIGN.get())) res = ModBlocks.MAIN_ROAD_END_SIGN.get();
            else if (block.equals(ModBlocks.MAIN_ROAD_END_SIGN.get())) res = ModBlocks.MAIN_ROAD_SIGN.get();

            else if (block.equals(ModBlocks.NO_LEFT_TURN_SIGN.get())) res = ModBlocks.NO_RIGHT_TURN_SIGN.get();
            else if (block.equals(ModBlocks.NO_RIGHT_TURN_SIGN.get())) res = ModBlocks.NO_LEFT_TURN_SIGN.get();

            else if (block.equals(ModBlocks.NO_OVERTAKING_SIGN.get())) res = ModBlocks.NO_OVERTAKING_END_SIGN.get();
            else if (block.equals(ModBlocks.NO_OVERTAKING_END_SIGN.get())) res = ModBlocks.NO_OVERTAKING_SIGN.get();

            else if (block.equals(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN.get())) res = ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN.get();
            else if (block.equals(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN.get())) res = ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN.get();

            else if (block.equals(ModBlocks.NO_HONKING_SIGN.get())) res = ModBlocks.NO_HONKING_END_SIGN.get();
            else if (block.equals(ModBlocks.NO_HONKING_END_SIGN.get())) res = ModBlocks.NO_HONKING_SIGN.get();

            else if (block.equals(ModBlocks.CAR_SIGN.get())) res = ModBlocks.TRUCK_SIGN.get();
            else if (block.equals(ModBlocks.TRUCK_SIGN.get())) res = ModBlocks.BUS_SIGN.get();
            else if (block.equals(ModBlocks.BUS_SIGN.get())) res = ModBlocks.CAR_SIGN.get();

            else if (block.equals(ModBlocks.RAILWAY_CROSSING1_SIGN.get())) res = ModBlocks.RAILWAY_CROSSING2_SIGN.get();
            else if (block.equals(ModBlocks.RAILWAY_CROSSING2_SIGN.get())) res = ModBlocks.RAILWAY_CROSSING3_SIGN.get();
            else if (block.equals(ModBlocks.RAILWAY_CROSSING3_SIGN.get())) res = ModBlocks.RAILWAY_CROSSING4_SIGN.get();
            else if (block.equals(ModBlocks.RAILWAY_CROSSING4_SIGN.get())) res = ModBlocks.RAILWAY_CROSSING5_SIGN.get();
            else if (block.equals(ModBlocks.RAILWAY_CROSSING5_SIGN.get())) res = ModBlocks.RAILWAY_CROSSING1_SIGN.get();

            else if (block.equals(ModBlocks.APPROACHING_RAILWAY_LEFT1_SIGN.get())) res = ModBlocks.APPROACHING_RAILWAY_LEFT2_SIGN.get();
            else if (block.equals(ModBlocks.APPROACHING_RAILWAY_LEFT2_SIGN.get())) res = ModBlocks.APPROACHING_RAILWAY_LEFT3_SIGN.get();
            else if (block.equals(ModBlocks.APPROACHING_RAILWAY_LEFT3_SIGN.get())) res = ModBlocks.APPROACHING_RAILWAY_LEFT1_SIGN.get();

            else if (block.equals(ModBlocks.APPROACHING_RAILWAY_RIGHT1_SIGN.get())) res = ModBlocks.APPROACHING_RAILWAY_RIGHT2_SIGN.get();
            else if (block.equals(ModBlocks.APPROACHING_RAILWAY_RIGHT2_SIGN.get())) res = ModBlocks.APPROACHING_RAILWAY_RIGHT3_SIGN.get();
            else if (block.equals(ModBlocks.APPROACHING_RAILWAY_RIGHT3_SIGN.get())) res = ModBlocks.APPROACHING_RAILWAY_RIGHT1_SIGN.get();

            // SPEED LIMIT
            else if (block.equals(ModBlocks.SPEED_SIGN.get())) {
                // The speed text has to be read here, before setBlock replaces the block entity.
                // The instanceof check leaves display null when the entity at pos is missing or of
                // another class.
                if (level.method_8321(pos) instanceof SpeedSignBlockEntityBase be) display = be.display;
                res = ModBlocks.SPEED_END_SIGN.get();
            }
            else if (block.equals(ModBlocks.SPEED_END_SIGN.get())) {
                // The end sign's text is carried back the same way when it turns into a speed
                // sign.
                if (level.method_8321(pos) instanceof SpeedSignBlockEntityBase be) display = be.display;
                res = ModBlocks.SPEED_SIGN.get();
            }

            // WIDTH-HEIGHT LIMIT
            else if (block.equals(ModBlocks.WIDTH_LIMIT_SIGN.get())) {
                if (level.method_8321(pos) instanceof WidthLimitSignBlockEntityBase be) display = be.display;
                // Width and height limit signs swap into each other and carry the text across:
                // setDisplay later writes the width entity's text into the height entity.
                res = ModBlocks.HEIGHT_LIMIT_SIGN.get();
            }
            else if (block.equals(ModBlocks.HEIGHT_LIMIT_SIGN.get())) {
                // Going from height to width reads the height entity's text for the new width
                // entity.
                if (level.method_8321(pos) instanceof HeightLimitSignBlockEntityBase be) display = be.display;
                res = ModBlocks.WIDTH_LIMIT_SIGN.get();
            }
            else if (block.equals(ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN.get())) {
                // Temporary width and height limits swap among themselves and stay temporary.
                if (level.method_8321(pos) instanceof WidthLimitSignBlockEntityBase be) display = be.display;
                res = ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN.get();
            }
            else if (block.equals(ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN.get())) {
                if (level.method_8321(pos) instanceof HeightLimitSignBlockEntityBase be) display = be.display;
                res = ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN.get();
            }

            // MINIMUM SPEED LIMIT
            else if (block.equals(ModBlocks.MINIMUM_SPEED_SIGN.get())) {
                // The minimum speed sign and its end sign swap and keep the text.
                if (level.method_8321(pos) instanceof MinimumSpeedSignBlockEntityBase be) display = be.display;
                res = ModBlocks.MINIMUM_SPEED_END_SIGN.get();
            }
            else if (block.equals(ModBlocks.MINIMUM_SPEED_END_SIGN.get())) {
                if (level.method_8321(pos) instanceof MinimumSpeedSignBlockEntityBase be) display = be.display;
                res = ModBlocks.MINIMUM_SPEED_SIGN.get();
            }
            
            // STEEP CHANGE SIGN
            else if (block.equals(ModBlocks.STEEP_ASCENT_SIGN.get())) {
                // Ascent and descent share SteepChangeSignBlockEntityBase, so the same text moves
                // over to the other sign.
                if (level.method_8321(pos) instanceof SteepChangeSignBlockEntityBase be) display = be.display;
                res = ModBlocks.STEEP_DESCENT_SIGN.get();
            }
            else if (block.equals(ModBlocks.STEEP_DESCENT_SIGN.get())) {
                if (level.method_8321(pos) instanceof SteepChangeSignBlockEntityBase be) display = be.display;
                res = ModBlocks.STEEP_ASCENT_SIGN.get();
            }

        } else if (PTMEntity.itemInMainHand(class_1802.field_8192, entity) || PTMEntity.itemInMainHand(class_1802.field_8492, entity)) {
            // Permanent sign to temporary variant
            if      (block.equals(ModBlocks.CURVE_SIGN                         .get())) temp = ModBlocks.CURVE_TEMPORARY_SIGN                         .get();
            else if (block.equals(ModBlocks.CURVE2_SIGN                        .get())) temp = ModBlocks.CURVE2_TEMPORARY_SIGN                        .get();
            else if (block.equals(ModBlocks.FALLING_ROCKS_SIGN                 .get())) temp = ModBlocks.FALLING_ROCKS_TEMPORARY_SIGN                 .get();
            else if (block.equals(ModBlocks.GIVE_WAY_TO_ONCOMING_SIGN          .get())) temp = ModBlocks.GIVE_WAY_TO_ONCOMING_TEMPORARY_SIGN          .get();
            else if (block.equals(ModBlocks.LOOSE_SURFACE_MATERIAL_SIGN        .get())) temp = ModBlocks.LOOSE_SURFACE_MATERIAL_TEMPORARY_SIGN        .get();
            else if (block.equals(ModBlocks.NO_AGRICULTURAL_VEHICLES_SIGN      .get())) temp = ModBlocks.NO_AGRICULTURAL_VEHICLES_TEMPORARY_SIGN      .get();
            else if (block.equals(ModBlocks.NO_ANIMAL_VEHICLES_SIGN            .get())) temp = ModBlocks.NO_ANIMAL_VEHICLES_TEMPORARY_SIGN            .get();
            else if (block.equals(ModBlocks.NO_BUSES_SIGN                      .get())) temp = ModBlocks.NO_BUSES_TEMPORARY_SIGN                      .get();
            else if (block.equals(ModBlocks.NO_CYCLES_SIGN                     .get())) temp = ModBlocks.NO_CYCLES_TEMPORARY_SIGN                     .get();
            else if (block.equals(ModBlocks.NO_HEAVY_VEHICLES_SIGN             .get())) temp = ModBlocks.NO_HEAVY_VEHICLES_TEMPORARY_SIGN             .get();
            else if (block.equals(ModBlocks.NO_HONKING_SIGN                    .get())) temp = ModBlocks.NO_HONKING_TEMPORARY_SIGN                    .get();
            else if (block.equals(ModBlocks.NO_LEFT_TURN_SIGN                  .get())) temp = ModBlocks.NO_LEFT_TURN_TEMPORARY_SIGN                  .get();
            else if (block.equals(ModBlocks.NO_MOPEDS_SIGN                     .get())) temp = ModBlocks.NO_MOPEDS_TEMPORARY_SIGN                     .get();
            else if (block.equals(ModBlocks.NO_MOTORCYCLES_SIGN                .get())) temp = ModBlocks.NO_MOTORCYCLES_TEMPORARY_SIGN                .get();
            else if (block.equals(ModBlocks.NO_MOTOR_VEHICLES_SIGN             .get())) temp = ModBlocks.NO_MOTOR_VEHICLES_TEMPORARY_SIGN             .get();
            else if (block.equals(ModBlocks.NO_OVERTAKING_SIGN                 .get())) temp = ModBlocks.NO_OVERTAKING_TEMPORARY_SIGN                 .get();
            else if (block.equals(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN  .get())) temp = ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_TEMPORARY_SIGN  .get();
            else if (block.equals(ModBlocks.NO_PEDASTRIANS_SIGN                .get())) temp = ModBlocks.NO_PEDASTRIANS_TEMPORARY_SIGN                .get();
            else if (block.equals(ModBlocks.NO_RIGHT_TURN_SIGN                 .get())) temp = ModBlocks.NO_RIGHT_TURN_TEMPORARY_SIGN                 .get();
            else if (block.equals(ModBlocks.NO_U_TURN_SIGN                     .get())) temp = ModBlocks.NO_U_TURN_TEMPORARY_SIGN                     .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_SIGN   .get())) temp = ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_TEMPORARY_SIGN   .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN        .get())) temp = ModBlocks.NO_VEHICLES_EXPLOSIVES_TEMPORARY_SIGN        .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_SIGN                   .get())) temp = ModBlocks.NO_VEHICLES_TEMPORARY_SIGN                   .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_TRAILER_SIGN           .get())) temp = ModBlocks.NO_VEHICLES_TRAILER_TEMPORARY_SIGN           .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_SIGN  .get())) temp = ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_TEMPORARY_SIGN  .get();
            else if (block.equals(ModBlocks.ROADWORKS_SIGN                     .get())) temp = ModBlocks.ROADWORKS_TEMPORARY_SIGN                     .get();
            else if (block.equals(ModBlocks.ROAD_NARROWS_SIGN                  .get())) temp = ModBlocks.ROAD_NARROWS_TEMPORARY_SIGN                  .get();
            else if (block.equals(ModBlocks.ROAD_NARROWS2_SIGN                 .get())) temp = ModBlocks.ROAD_NARROWS2_TEMPORARY_SIGN                 .get();
            else if (block.equals(ModBlocks.ROAD_NARROWS3_SIGN                 .get())) temp = ModBlocks.ROAD_NARROWS3_TEMPORARY_SIGN                 .get();
            else if (block.equals(ModBlocks.SERIES_OF_CURVES_SIGN              .get())) temp = ModBlocks.SERIES_OF_CURVES_TEMPORARY_SIGN              .get();
            else if (block.equals(ModBlocks.SERIES_OF_CURVES2_SIGN             .get())) temp = ModBlocks.SERIES_OF_CURVES2_TEMPORARY_SIGN             .get();
            else if (block.equals(ModBlocks.SLIPPERY_SURFACE_SIGN              .get())) temp = ModBlocks.SLIPPERY_SURFACE_TEMPORARY_SIGN              .get();
            else if (block.equals(ModBlocks.SOFT_VERGES_SIGN                   .get())) temp = ModBlocks.SOFT_VERGES_TEMPORARY_SIGN                   .get();
            else if (block.equals(ModBlocks.TRAFFIC_QUEUES_SIGN                .get())) temp = ModBlocks.TRAFFIC_QUEUES_TEMPORARY_SIGN                .get();
            else if (block.equals(ModBlocks.UNPROTECTED_WATER_SIGN             .get())) temp = ModBlocks.UNPROTECTED_WATER_TEMPORARY_SIGN             .get();
            else if (block.equals(ModBlocks.UNEVEN_SURFACE_SIGN                .get())) temp = ModBlocks.UNEVEN_SURFACE_TEMPORARY_SIGN                .get();

            else if (block.equals(ModBlocks.WIDTH_LIMIT_SIGN                   .get())) { temp = ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN  .get(); if (level.method_8321(pos) instanceof WidthLimitSignBlockEntityBase be) display = be.display; }
            else if (block.equals(ModBlocks.HEIGHT_LIMIT_SIGN                  .get())) { temp = ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN .get(); if (level.method_8321(pos) instanceof HeightLimitSignBlockEntityBase be) display = be.display; }
            else if (block.equals(ModBlocks.SPEED_SIGN                         .get())) { temp = ModBlocks.SPEED_TEMPORARY_SIGN        .get(); if (level.method_8321(pos) instanceof SpeedSignBlockEntityBase be) display = be.display; }
        } else if (PTMEntity.itemInMainHand(class_1802.field_8446, entity)) {
            // Third item branch, the reverse of the one before it. The previous branch turns each
            // listed permanent sign into its temporary variant and reads text only for width,
            // height and speed limits. This branch maps each of those temporaries back, with the
            // same three carrying their text.
            if      (block.equals(ModBlocks.CURVE_TEMPORARY_SIGN                         .get())) temp = ModBlocks.CURVE_SIGN                         .get();
            else if (block.equals(ModBlocks.CURVE2_TEMPORARY_SIGN                        .get())) temp = ModBlocks.CURVE2_SIGN                        .get();
            else if (block.equals(ModBlocks.FALLING_ROCKS_TEMPORARY_SIGN                 .get())) temp = ModBlocks.FALLING_ROCKS_SIGN                 .get();
            else if (block.equals(ModBlocks.GIVE_WAY_TO_ONCOMING_TEMPORARY_SIGN          .get())) temp = ModBlocks.GIVE_WAY_TO_ONCOMING_SIGN          .get();
            else if (block.equals(ModBlocks.LOOSE_SURFACE_MATERIAL_TEMPORARY_SIGN       .get())) temp = ModBlocks.LOOSE_SURFACE_MATERIAL_SIGN        .get();
            else if (block.equals(ModBlocks.NO_AGRICULTURAL_VEHICLES_TEMPORARY_SIGN      .get())) temp = ModBlocks.NO_AGRICULTURAL_VEHICLES_SIGN      .get();
            else if (block.equals(ModBlocks.NO_ANIMAL_VEHICLES_TEMPORARY_SIGN            .get())) temp = ModBlocks.NO_ANIMAL_VEHICLES_SIGN            .get();
            else if (block.equals(ModBlocks.NO_BUSES_TEMPORARY_SIGN                      .get())) temp = ModBlocks.NO_BUSES_SIGN                      .get();
            else if (block.equals(ModBlocks.NO_CYCLES_TEMPORARY_SIGN                     .get())) temp = ModBlocks.NO_CYCLES_SIGN                     .get();
            else if (block.equals(ModBlocks.NO_HEAVY_VEHICLES_TEMPORARY_SIGN             .get())) temp = ModBlocks.NO_HEAVY_VEHICLES_SIGN             .get();
            else if (block.equals(ModBlocks.NO_HONKING_TEMPORARY_SIGN                    .get())) temp = ModBlocks.NO_HONKING_SIGN                    .get();
            else if (block.equals(ModBlocks.NO_LEFT_TURN_TEMPORARY_SIGN                  .get())) temp = ModBlocks.NO_LEFT_TURN_SIGN                  .get();
            else if (block.equals(ModBlocks.NO_MOPEDS_TEMPORARY_SIGN                     .get())) temp = ModBlocks.NO_MOPEDS_SIGN                     .get();
            else if (block.equals(ModBlocks.NO_MOTORCYCLES_TEMPORARY_SIGN               .get())) temp = ModBlocks.NO_MOTORCYCLES_SIGN                .get();
            else if (block.equals(ModBlocks.NO_MOTOR_VEHICLES_TEMPORARY_SIGN             .get())) temp = ModBlocks.NO_MOTOR_VEHICLES_SIGN             .get();
            else if (block.equals(ModBlocks.NO_OVERTAKING_TEMPORARY_SIGN                 .get())) temp = ModBlocks.NO_OVERTAKING_SIGN                 .get();
            else if (block.equals(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_TEMPORARY_SIGN  .get())) temp = ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN  .get();
            else if (block.equals(ModBlocks.NO_PEDASTRIANS_TEMPORARY_SIGN                .get())) temp = ModBlocks.NO_PEDASTRIANS_SIGN                .get();
            else if (block.equals(ModBlocks.NO_RIGHT_TURN_TEMPORARY_SIGN                 .get())) temp = ModBlocks.NO_RIGHT_TURN_SIGN                 .get();
            else if (block.equals(ModBlocks.NO_U_TURN_TEMPORARY_SIGN                     .get())) temp = ModBlocks.NO_U_TURN_SIGN                     .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_TEMPORARY_SIGN   .get())) temp = ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_SIGN   .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_EXPLOSIVES_TEMPORARY_SIGN        .get())) temp = ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN        .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_TEMPORARY_SIGN                   .get())) temp = ModBlocks.NO_VEHICLES_SIGN                   .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_TRAILER_TEMPORARY_SIGN           .get())) temp = ModBlocks.NO_VEHICLES_TRAILER_SIGN           .get();
            else if (block.equals(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_TEMPORARY_SIGN  .get())) temp = ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_SIGN  .get();
            else if (block.equals(ModBlocks.ROADWORKS_TEMPORARY_SIGN                     .get())) temp = ModBlocks.ROADWORKS_SIGN                     .get();
            else if (block.equals(ModBlocks.ROAD_NARROWS_TEMPORARY_SIGN                  .get())) temp = ModBlocks.ROAD_NARROWS_SIGN                  .get();
            else if (block.equals(ModBlocks.ROAD_NARROWS2_TEMPORARY_SIGN                 .get())) temp = ModBlocks.ROAD_NARROWS2_SIGN                 .get();
            else if (block.equals(ModBlocks.ROAD_NARROWS3_TEMPORARY_SIGN                 .get())) temp = ModBlocks.ROAD_NARROWS3_SIGN                 .get();
            else if (block.equals(ModBlocks.SERIES_OF_CURVES_TEMPORARY_SIGN              .get())) temp = ModBlocks.SERIES_OF_CURVES_SIGN              .get();
            else if (block.equals(ModBlocks.SERIES_OF_CURVES2_TEMPORARY_SIGN             .get())) temp = ModBlocks.SERIES_OF_CURVES2_SIGN             .get();
            else if (block.equals(ModBlocks.SLIPPERY_SURFACE_TEMPORARY_SIGN              .get())) temp = ModBlocks.SLIPPERY_SURFACE_SIGN              .get();
            else if (block.equals(ModBlocks.SOFT_VERGES_TEMPORARY_SIGN                   .get())) temp = ModBlocks.SOFT_VERGES_SIGN                   .get();
            else if (block.equals(ModBlocks.TRAFFIC_QUEUES_TEMPORARY_SIGN                .get())) temp = ModBlocks.TRAFFIC_QUEUES_SIGN                .get();
            else if (block.equals(ModBlocks.UNPROTECTED_WATER_TEMPORARY_SIGN             .get())) temp = ModBlocks.UNPROTECTED_WATER_SIGN             .get();
            else if (block.equals(ModBlocks.UNEVEN_SURFACE_TEMPORARY_SIGN                .get())) temp = ModBlocks.UNEVEN_SURFACE_SIGN                .get();

            else if (block.equals(ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN                   .get())) { temp = ModBlocks.WIDTH_LIMIT_SIGN  .get(); if (level.method_8321(pos) instanceof WidthLimitSignBlockEntityBase be) display = be.display; }
            else if (block.equals(ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN                  .get())) { temp = ModBlocks.HEIGHT_LIMIT_SIGN .get(); if (level.method_8321(pos) instanceof HeightLimitSignBlockEntityBase be) display = be.display; }
            else if (block.equals(ModBlocks.SPEED_TEMPORARY_SIGN                         .get())) { temp = ModBlocks.SPEED_SIGN.       get(); if (level.method_8321(pos) instanceof SpeedSignBlockEntityBase be) display = be.display; }
        }

        // Wrench result: the new state goes to the same position, the client plays the metal hit
        // sound, the text is restored, and class_1269.field_5812 is returned.
        if (res != null) {
            // A fresh default state of the new block with only the saved rotation and wall flag;
            // any other state of the old block is not carried over.
            PTMBlock.setBlock(res.method_9564().method_11657(ROTATION, rot).method_11657(WALL, wall), level, x, y, z);
            // PTMWorld.isClient limits the sound to the client side.
            if (PTMWorld.isClient(level)) PTMWorld.playSoundB(ModSounds.METAL_HIT.get(), level, x, y, z);
            // This must follow setBlock so the text reaches the new block entity at pos, not the
            // one that was replaced.
            setDisplay(level, pos, display);
            return class_1269.field_5812;
        }

        // Item result: the same replacement and text restore without a sound, returning
        // class_1269.field_21466 instead.
        if (temp != null) {
            PTMBlock.setBlock(temp.method_9564().method_11657(ROTATION, rot).method_11657(WALL, wall), level, x, y, z);
            setDisplay(level, pos, display);
            return class_1269.field_21466;
        }

        // Nothing matched: class_1269.field_5811 is returned and the block stays as it was.
        return class_1269.field_5811;
    }

    /**
     * Writes the saved text into whichever limit, speed or steep block entity now sits at pos; a
     * speed sign's record takes its speed again, which the new sign stored as 0. A null display
     * leaves the block entity untouched. Only the first matching class is assigned.
     */
    private void setDisplay(class_1937 level, class_2338 pos, String display) {
        if (display != null) {
            // Read after the replacement, so this is the new sign's block entity.
            class_2586 be = level.method_8321(pos);
            // Height is tested before width. The class of the new block's entity decides where the
            // text goes, which is what lets width text end up on a height sign.
            if      (be instanceof HeightLimitSignBlockEntityBase heightSign) heightSign.display = display;
            else if (be instanceof WidthLimitSignBlockEntityBase widthSign) widthSign.display = display;
            else if (be instanceof SpeedSignBlockEntityBase) SpeedSignServerboundPacket.handle(level, pos, display);
            else if (be instanceof MinimumSpeedSignBlockEntityBase minimumSpeedSign) minimumSpeedSign.display = display;
            else if (be instanceof SteepChangeSignBlockEntityBase steepChangeSign) steepChangeSign.display = display;
        }
    }

    /**
     * Returns true for every state and position; none of the arguments are read.
     */
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

}
