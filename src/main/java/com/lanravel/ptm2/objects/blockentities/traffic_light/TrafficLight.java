/*
 * A traffic-light block whose state holds an attachment kind, a light colour and a rotation from 0
 * to 7. On placement, the rotation comes from the placer's yaw and the attachment comes from
 * nearby street posts or solid blocks; for diagonal rotations the placed block may then be moved
 * one step sideways through cx and cz. Right-clicking with the technical wrench in the main hand
 * cycles the colour through a sequence chosen by lightCount. The server mirrors each colour change
 * into a VDTrafficLight record in virtual storage. That record is first written when the block is
 * added and removed when a different block replaces it. The selection shape depends on the light
 * count and the attachment, and four timer variants get their own block entities.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_light;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightStates;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * One class serves every traffic-light variant; the constructor fields (light count, direction,
 * pedestrian and transport flags) tell them apart, and they are copied into the virtual-storage
 * record.
 */
@SuppressWarnings("All")
public class TrafficLight extends class_2248 implements class_2343
{

    // ==========================================================
    // ===  properties & fields
    // ==========================================================

    public static final class_2754<TrafficLightStates> ATTACHMENT = class_2754.method_11850("attachment", TrafficLightStates.class);
    /**
     * The colour currently shown. It is changed by use and copied into the VDTrafficLight record
     * by onBlockStateChange.
     */
    public static final class_2754<TrafficLightColors> STATE = class_2754.method_11850("state", TrafficLightColors.class);
    /**
     * Holds a Rotation8 value from 0 to 7. Even values are handled below as axis-aligned facings
     * and odd values as diagonals, because only the odd ones probe corner neighbours.
     */
    public static final class_2758 ROTATION = PTMBlock.ROTATION;
    public final TrafficLightTypes direction;
    public final boolean pedestrian;
    public final boolean transport;
    /**
     * Only 2, 3 and 4 have a colour cycle in use and a shape branch in method_9530. Any other
     * value leaves the colour unchanged and falls back to the wall-style box.
     */
    public final int lightCount;
    /**
     * cx and cz belong to the block object, not to a placed state, so they hold whatever
     * coordinates the last placement call wrote. method_9567 sets both before it reads them.
     */
    public int cx = -20000;
    public int cz = -20000;

    // ==========================================================
    // ===  class start
    // ==========================================================

    public TrafficLight(int lightCount, TrafficLightTypes direction, boolean pedestrian, boolean transport)
    {
        // Copies the settings of a vanilla block, sets the sound group, marks the block
        // non-opaque, and gives it hardness 1 and blast resistance 10.
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1f, 10));
        this.lightCount = lightCount;
        this.direction = direction;
        this.pedestrian = pedestrian;
        this.transport = transport;
        // Every light starts at rotation 0, attached CENTER and OFF. method_9605 builds on this
        // default, so a freshly placed light is always OFF.
        method_9590(field_10647.method_11664().method_11657(ROTATION, 0).method_11657(ATTACHMENT, TrafficLightStates.CENTER).method_11657(STATE, TrafficLightColors.OFF));
    }

    /**
     * Every property later passed to method_11657 must be registered here, or setting it on a
     * state throws.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
    { builder.method_11667(ATTACHMENT, STATE, ROTATION); }

    /**
     * Placement state: the rotation comes from the placer's yaw, and the attachment is the first
     * match in a fixed search order around the target position. If nothing matches, it stays
     * CENTER.
     */
    @Override
    public class_2680 method_9605(class_1750 context)
    {
        class_1937 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        TrafficLightStates attachment = TrafficLightStates.CENTER;
        // Provisional values only; method_9567 resets cx and cz from the final position before it
        // uses them.
        cx = x;
        cz = z;

        // Axis-aligned facings search in this order: post on the left, post on the right, post
        // behind, then a solid block in the same three places. So a street post always beats a
        // solid block. Example for rot 0: with a post at x+1 and a wall at z+1, the result is
        // LEFT_POST, not WALL.
        if (rot == 0)
        {
            if (PTMBlock.isStreetpost(level, x+1, y, z)) attachment = TrafficLightStates.LEFT_POST;
            else if (PTMBlock.isStreetpost(level, x-1, y, z)) attachment = TrafficLightStates.RIGHT_POST;
            else if (PTMBlock.isStreetpost(level, x, y, z+1)) attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x+1, y, z)) attachment = TrafficLightStates.LEFT;
            else if (PTMBlock.isSolid(level, x-1, y, z)) attachment = TrafficLightStates.RIGHT;
            else if (PTMBlock.isSolid(level, x, y, z+1)) attachment = TrafficLightStates.WALL;
        }
        else if (rot == 2)
        {
            // Same order as rot 0 but turned a quarter: left is z+1, right is z-1 and behind is
            // x-1.
            if (PTMBlock.isStreetpost(level, x, y, z+1)) attachment = TrafficLightStates.LEFT_POST;
            else if (PTMBlock.isStreetpost(level, x, y, z-1)) attachment = TrafficLightStates.RIGHT_POST;
            else if (PTMBlock.isStreetpost(level, x-1, y, z)) attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x, y, z+1)) attachment = TrafficLightStates.LEFT;
            else if (PTMBlock.isSolid(level, x, y, z-1)) attachment = TrafficLightStates.RIGHT;
            else if (PTMBlock.isSolid(level, x-1, y, z)) attachment = TrafficLightStates.WALL;
        }
        else if (rot == 4)
        {
            // Rot 4 mirrors rot 0: left is x-1, right is x+1 and behind is z-1.
            if (PTMBlock.isStreetpost(level, x-1, y, z)) attachment = TrafficLightStates.LEFT_POST;
            else if (PTMBlock.isStreetpost(level, x+1, y, z)) attachment = TrafficLightStates.RIGHT_POST;
            else if (PTMBlock.isStreetpost(level, x, y, z-1)) attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x-1, y, z)) attachment = TrafficLightStates.LEFT;
            else if (PTMBlock.isSolid(level, x+1, y, z)) attachment = TrafficLightStates.RIGHT;
            else if (PTMBlock.isSolid(level, x, y, z-1)) attachment = TrafficLightStates.WALL;
        }
        else if (rot == 6)
        {
            // Rot 6 mirrors rot 2: left is z-1, right is z+1 and behind is x+1.
            if (PTMBlock.isStreetpost(level, x, y, z-1)) attachment = TrafficLightStates.LEFT_POST;
            else if (PTMBlock.isStreetpost(level, x, y, z+1)) attachment = TrafficLightStates.RIGHT_POST;
            else if (PTMBlock.isStreetpost(level, x+1, y, z)) attachment = TrafficLightStates.POST;
            else if (PTMBlock.isSolid(level, x, y, z-1)) attachment = TrafficLightStates.LEFT;
            else if (PTMBlock.isSolid(level, x, y, z+1)) attachment = TrafficLightStates.RIGHT;
            else if (PTMBlock.isSolid(level, x+1, y, z)) attachment = TrafficLightStates.WALL;
        }
        else if (rot == 1)
        {
            // Diagonal facings only yield POST or WALL. They check the diagonal corner first, then
            // the two adjacent faces, and at each spot a street post wins over a solid block. For
            // rot 1 the order is (x-1,z+1), then z+1, then x-1.
            if (PTMBlock.isStreetpost(level, x-1, y, z+1)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x-1, y, z+1)) { attachment = TrafficLightStates.WALL; }
            else if (PTMBlock.isStreetpost(level, x, y, z+1)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x, y, z+1)) { attachment = TrafficLightStates.WALL; }
            else if (PTMBlock.isStreetpost(level, x-1, y, z)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x-1, y, z)) { attachment = TrafficLightStates.WALL; }
        }
        else if (rot == 3)
        {
            // Rot 3 probes the corner (x-1,z-1) first, then z-1, then x-1.
            if (PTMBlock.isStreetpost(level, x-1, y, z-1)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x-1, y, z-1)) { attachment = TrafficLightStates.WALL; }
            else if (PTMBlock.isStreetpost(level, x, y, z-1)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x, y, z-1)) { attachment = TrafficLightStates.WALL; }
            else if (PTMBlock.isStreetpost(level, x-1, y, z)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x-1, y, z)) { attachment = TrafficLightStates.WALL; }
        }
        else if (rot == 5)
        {
            // Rot 5 probes the corner (x+1,z-1) first, then z-1, then x+1.
            if (PTMBlock.isStreetpost(level, x+1, y, z-1)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x+1, y, z-1)) { attachment = TrafficLightStates.WALL; }
            else if (PTMBlock.isStreetpost(level, x, y, z-1)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x, y, z-1)) { attachment = TrafficLightStates.WALL; }
            else if (PTMBlock.isStreetpost(level, x+1, y, z)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x+1, y, z)) { attachment = TrafficLightStates.WALL; }
        }
        else if (rot == 7)
        {
            // Rot 7 probes the corner (x+1,z+1) first, then z+1, then x+1.
            if (PTMBlock.isStreetpost(level, x+1, y, z+1)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x+1, y, z+1)) { attachment = TrafficLightStates.WALL; }
            else if (PTMBlock.isStreetpost(level, x, y, z+1)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x, y, z+1)) { attachment = TrafficLightStates.WALL; }
            else if (PTMBlock.isStreetpost(level, x+1, y, z)) { attachment = TrafficLightStates.POST; }
            else if (PTMBlock.isSolid(level, x+1, y, z)) { attachment = TrafficLightStates.WALL; }
        }

        // Built from the default state, so STATE is OFF no matter what was there before.
        return method_9564().method_11657(ROTATION, rot).method_11657(ATTACHMENT, attachment);
    }

    /**
     * Runs after the block is placed. For diagonal rotations with a solid neighbour, it moves the
     * light one step along that neighbour; otherwise it rewrites the same state at the same
     * position.
     */
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 entity, class_1799 stack)
    {
        super.method_9567(level, pos, state, entity, stack);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        cx = x;
        cz = z;
        // Read from the placed state rather than the player, so this matches the rotation stored
        // by method_9605.
        int rot = Rotation8.get(state);

        if (rot == 1)
        {
            // Rot 1 example: the light at (10,y,20) with a solid block at z=21 moves to (11,y,20).
            // Without that, a solid block at x=9 moves it to (10,y,19). Only one shift is ever
            // applied.
            if (PTMBlock.isSolid(level, x, y, z+1)) cx = x+1;
            else if (PTMBlock.isSolid(level, x-1, y, z)) cz = z-1;
        }
        else if (rot == 3)
        {
            if (PTMBlock.isSolid(level, x-1, y, z)) cz = z+1;
            else if (PTMBlock.isSolid(level, x, y, z-1)) cx = x+1;
        }
        else if (rot == 5)
        {
            if (PTMBlock.isSolid(level, x, y, z-1)) cx = x-1;
            else if (PTMBlock.isSolid(level, x+1, y, z)) cz = z+1;
        }
        else if (rot == 7)
        {
            if (PTMBlock.isSolid(level, x+1, y, z)) cz = z-1;
            else if (PTMBlock.isSolid(level, x, y, z+1)) cx = x-1;
        }

        // The attachment chosen at placement is carried to the new position unchanged; it is not
        // recomputed for the new neighbours.
        TrafficLightStates attachment = state.method_11654(ATTACHMENT);

        // The old position is cleared only when a shift happened, so an unshifted light is not
        // removed before it is rewritten.
        if (cx != x || cz != z) PTMBlock.setToAir(level, x, y, z);

        // Writes at (cx,y,cz), which equals the original position when no shift applied.
        PTMBlock.setBlock(state.method_11657(ATTACHMENT, attachment).method_11657(ROTATION, rot), level, cx, y, cz);
    }

    // ==========================================================
    // ===  placement & breaking logic
    // ==========================================================

    @Override
    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos)
    { return true; }

    /**
     * Any neighbour change re-runs placementCheck at this position.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 blockIn, class_2338 fromPos, boolean isMoving)
    {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // The changed neighbour's position and block are ignored; all six sides are re-examined.
        placementCheck(level, x, y, z);
    }

    /**
     * Destroys the light only when nothing solid is above or below and all four horizontal sides
     * are solid. A light with nothing solid around it is kept.
     */
    private void placementCheck(class_1937 level, int x, int y, int z)
    { if (!PTMBlock.isSolid(level, x, y+1, z) && !PTMBlock.isSolid(level, x, y-1, z) && PTMBlock.isSolid(level, x, y, z+1) && PTMBlock.isSolid(level, x, y, z-1) && PTMBlock.isSolid(level, x+1, y, z) && PTMBlock.isSolid(level, x-1, y, z)) PTMBlock.destroy(level, x, y, z, true); }

    // ==========================================================
    // ===  model & shape
    // ==========================================================

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        // The model offset and the rotation go to PTMBlock.box, so each box below is written for
        // rotation 0 and turned to match the state.
        class_243 offset = state.method_26226(level, pos);
        int rot = state.method_11654(ROTATION);
        int lights = lightCount;

        // The 3-light timer blocks use the 3-light shapes whatever their lightCount is.
        if (state.method_26204().equals(ModBlocks.TRAFFIC_TIMER_CYCLE3.get()) || state.method_26204().equals(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get())) lights = 3;

        if (lights == 2)
        {
            int bottom;
            int top;
            // A 2-light box is 11 units tall; when free-standing (CENTER) it is raised to 5–16,
            // and in every other attachment it sits at 0–11.
            if (state.method_11654(ATTACHMENT) == TrafficLightStates.CENTER) {bottom=5; top=16; } else {bottom=0; top=11; }
            // LEFT and RIGHT hug one side of the cell, while LEFT_POST and RIGHT_POST reach past
            // the cell edge (16–22 or -6–0) toward the neighbouring post.
            if (state.method_11654(ATTACHMENT) == TrafficLightStates.LEFT) return PTMBlock.box(10d, bottom, 4d, 16d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.RIGHT) return PTMBlock.box(0d, bottom, 4d, 6d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.WALL) return PTMBlock.box(5d, bottom, 9d, 11d, top, 16d, -2.9d,9.6d,6.4d,18.9d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.POST) return PTMBlock.box(5d, bottom, 15d, 11d, top, 22d, -8.6d,15.3d,0.7d,24.6d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.LEFT_POST) return PTMBlock.box(16d, bottom, 4d, 22d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.RIGHT_POST) return PTMBlock.box(-6d, bottom, 4d, 0d, top, 11d, offset, rot);
            else return PTMBlock.box(5d, bottom, 4d, 11d, top, 11d, 3.7d,3d,13d,12.3d, offset, rot);
        }
        else if (lights == 3)
        {
            // Three lights fill the full height 0–16 for every attachment, but the footprints
            // match the 2-light ones.
            int bottom = 0;
            int top = 16;
            if (state.method_11654(ATTACHMENT) == TrafficLightStates.LEFT) return PTMBlock.box(10d, bottom, 4d, 16d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.RIGHT) return PTMBlock.box(0d, bottom, 4d, 6d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.WALL) return PTMBlock.box(5d, bottom, 9d, 11d, top, 16d, -2.9d,9.6d,6.4d,18.9d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.POST) return PTMBlock.box(5d, bottom, 15d, 11d, top, 22d, -8.6d,15.3d,0.7d,24.6d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.LEFT_POST) return PTMBlock.box(16d, bottom, 4d, 22d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.RIGHT_POST) return PTMBlock.box(-6d, bottom, 4d, 0d, top, 11d, offset, rot);
            else return PTMBlock.box(5d, bottom, 4d, 11d, top, 11d, 3.7d,3d,13d,12.3d, offset, rot);
        }
        else if (lights == 4)
        {
            // Four-light boxes are 12 units wide (for example 2–14) instead of 6, and they stay
            // full height.
            int bottom = 0;
            int top = 16;
            if (state.method_11654(ATTACHMENT) == TrafficLightStates.LEFT) return PTMBlock.box(4d, bottom, 4d, 16d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.RIGHT) return PTMBlock.box(0d, bottom, 4d, 12d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.WALL) return PTMBlock.box(2d, bottom, 9d, 14d, top, 16d, -4.5d,7d,9d,20.5d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.POST) return PTMBlock.box(2d, bottom, 15d, 14d, top, 22d, -10.6d,13.1d,2.9d,26.5d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.LEFT_POST) return PTMBlock.box(10d, bottom, 4d, 22d, top, 11d, offset, rot);
            else if (state.method_11654(ATTACHMENT) == TrafficLightStates.RIGHT_POST) return PTMBlock.box(-6d, bottom, 4d, 6d, top, 11d, offset, rot);
            else return PTMBlock.box(2d, bottom, 4d, 14d, top, 11d, 1.5d,0.9d,15.1d,14.4d, offset, rot);
        }

        // Fallback for light counts other than 2–4: the wall-style box, whatever the attachment.
        return PTMBlock.box(5d, 0d, 9d, 11d, 16d, 16d, -2.9d,9.6d,6.4d,18.9d, offset, rot);
    }

    //=======================================================================
    //===    ACTIONS
    //=======================================================================

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Delegates to use and converts its result for the platform's item-use hook.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    //=======================================================================

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit)
    {
        // Without the technical wrench in the main hand, this returns field_5811 and the state is
        // untouched.
        if (!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), player)) return class_1269.field_5811;

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // The current colour is the starting point of the cycle; any colour absent from this
        // count's cycle stays as it is.
        TrafficLightColors c = state.method_11654(STATE);

        // Two lights: OFF → RED → GREEN → BLINKING_GREEN → OFF. This uses the lightCount field,
        // not the 3-light override applied to shapes.
        if (lightCount == 2)
        {
            if (c == TrafficLightColors.OFF) c = TrafficLightColors.RED;
            else if (c == TrafficLightColors.RED) c = TrafficLightColors.GREEN;
            else if (c == TrafficLightColors.GREEN) c = TrafficLightColors.BLINKING_GREEN;
            else if (c == TrafficLightColors.BLINKING_GREEN) c = TrafficLightColors.OFF;
        }
        else if (lightCount == 3)
        {
            // Three lights add the yellow steps: OFF → RED → YELLOW → BLINKING_YELLOW → GREEN →
            // BLINKING_GREEN → OFF.
            if (c == TrafficLightColors.OFF) c = TrafficLightColors.RED;
            else if (c == TrafficLightColors.RED) c = TrafficLightColors.YELLOW;
            else if (c == TrafficLightColors.YELLOW) c = TrafficLightColors.BLINKING_YELLOW;
            else if (c == TrafficLightColors.BLINKING_YELLOW) c = TrafficLightColors.GREEN;
            else if (c == TrafficLightColors.GREEN) c = TrafficLightColors.BLINKING_GREEN;
            else if (c == TrafficLightColors.BLINKING_GREEN) c = TrafficLightColors.OFF;
        }
        else if (lightCount == 4)
        {
            // Four lights run the 3-light cycle, then go on from BLINKING_GREEN through the arrow
            // colours (red, yellow, blinking yellow, green, blinking green) before returning to
            // OFF.
            if (c == TrafficLightColors.OFF) c = TrafficLightColors.RED;
            else if (c == TrafficLightColors.RED) c = TrafficLightColors.YELLOW;
            else if (c == TrafficLightColors.YELLOW) c = TrafficLightColors.BLINKING_YELLOW;
            else if (c == TrafficLightColors.BLINKING_YELLOW) c = TrafficLightColors.GREEN;
            else if (c == TrafficLightColors.GREEN) c = TrafficLightColors.BLINKING_GREEN;
            else if (c == TrafficLightColors.BLINKING_GREEN) c = TrafficLightColors.RED_ARROW;
            else if (c == TrafficLightColors.RED_ARROW) c = TrafficLightColors.YELLOW_ARROW;
            else if (c == TrafficLightColors.YELLOW_ARROW) c = TrafficLightColors.BLINKING_YELLOW_ARROW;
            else if (c == TrafficLightColors.BLINKING_YELLOW_ARROW) c = TrafficLightColors.GREEN_ARROW;
            else if (c == TrafficLightColors.GREEN_ARROW) c = TrafficLightColors.BLINKING_GREEN_ARROW;
            else if (c == TrafficLightColors.BLINKING_GREEN_ARROW) c = TrafficLightColors.OFF;
        }

        // The state is written even when the colour did not change; the storage sync for a real
        // change happens in onBlockStateChange, not here.
        PTMBlock.setBlock(state.method_11657(STATE, c), level, x, y, z);

        // The switch sound is played only when running on the client.
        if (!PTMWorld.isServer(level))
            PTMWorld.playSoundB(ModSounds.TRAFFIC_SWITCH.get(), level, x, y, z);

        // Any wrench use reports field_5812, including when the colour stayed the same.
        return class_1269.field_5812;
    }

    // ==========================================================
    // ===  virtual dimension / tile handling
    // ==========================================================

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving)
    {
        // Called when this block's state is set at the position.
        super.method_9615(state, level, pos, oldState, isMoving);

        // Registers a record only when the previous block was not a TrafficLight, so a colour
        // change (same block, new state) does not reset the stored record to OFF.
        if (!(oldState.method_26204() instanceof TrafficLight))
        {
            // Looked up at insertion time and stored in the record; onBlockStateChange refreshes
            // it on every colour change.
            int intersectionID = VDUtils.getIntersectionID(level, pos);

            // Register the light in the virtual storage
            VDStorageHandler.update(level, pos, new VDTrafficLight(TrafficLightColors.OFF, lightCount, transport, pedestrian, false, direction, intersectionID, -1, state.method_11654(ROTATION)).toString());
        }
    }

    /**
     * Keeps the stored record's colour, rotation and intersection in step with the block state,
     * only on the server and only when the colour really changed.
     */
    @Override
    public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState)
    {
        super.onBlockStateChange(level, pos, oldState, newState);

        // Only handle state changes of the same block
        if (!oldState.method_26204().equals(newState.method_26204())) return;
        // The server keeps the record. A client, getting the new colour before the new record,
        // would send its old record back, timer and all.
        if (PTMWorld.isClient((class_1937) level)) return;

        // Sync the virtual container when the light color changed
        if (!oldState.method_11654(STATE).equals(newState.method_11654(STATE)))
        {
            int intersectionID = VDUtils.getIntersectionID((class_1937) level, pos);

            // Reads the existing record so fields this method does not set, such as timing data,
            // survive the rewrite.
            String data = VDStorageHandler.get((class_1937) level, pos, VDMemoryIDs.TRAFFIC_LIGHT);
            VDTrafficLight trafficLight;
            // A missing or empty record is rebuilt from this block's settings using the new colour
            // rather than OFF.
            if (data == null || data.isEmpty())
                trafficLight = new VDTrafficLight(newState.method_11654(STATE), lightCount, transport, pedestrian, false, direction, intersectionID, -1, newState.method_11654(ROTATION));
            else
                trafficLight = new VDTrafficLight(data);

            // Update
            trafficLight.intersectionID = intersectionID;
            // Only the intersection, rotation and colour are overwritten; every other parsed field
            // is stored back as it was read.
            trafficLight.rot8 = newState.method_11654(ROTATION);
            trafficLight.state = newState.method_11654(STATE);

            // Store
            VDStorageHandler.update((class_1937) level, pos, trafficLight.toString());
        }
    }

    @Nullable
    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos)
    {
        // Returns the block entity as a menu provider only when it implements class_3908;
        // otherwise null, as for variants with no block entity.
        class_2586 tileEntity = levelIn.method_8321(pos);
        return tileEntity instanceof class_3908 ? (class_3908)tileEntity : null;
    }

    /**
     * Runs when the state at this position is replaced.
     */
    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving)
    {
        super.method_9536(state, level, pos, newState, isMoving);
        // A colour change keeps the same block, so this branch runs only when a different block
        // takes the spot, and only then is the record dropped.
        if (state.method_26204() != newState.method_26204())
        {
            // Clears the virtual-storage record before the block entity goes, so nothing left in
            // storage points at a removed light.
            VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_LIGHT);
            class_2586 blockEntity = level.method_8321(pos);
            // Only TrafficLightBlockEntity instances are removed explicitly here; method_8455 is
            // then called with this block for the position.
            if (blockEntity instanceof TrafficLightBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

    // ==========================================================
    // ===  block entities
    // ==========================================================

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state)
    {
        // Only the four timer variants get a block entity, matched against the registered block of
        // the state; each one chooses its own subclass.
        if(state.method_26204().equals(ModBlocks.TRAFFIC_TIMER_CYCLE3.get())){
            return new Cycle3TrafficLightBlockEntity(pos,state);
        } else if(state.method_26204().equals(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get())){
            return new Pedestrian3TrafficLightBlockEntity(pos,state);
        } else if(state.method_26204().equals(ModBlocks.TRAFFIC_TIMER_CYCLE2.get())){
            return new Cycle2TrafficLightBlockEntity(pos,state);
        } else if(state.method_26204().equals(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get())){
            return new Pedestrian2TrafficLightBlockEntity(pos,state);
        } else{
            // Every other variant has no block entity, so method_17454 returns null for it.
            return null;
        }

    }

    // ==========================================================
    // ===  utility
    // ==========================================================

    public int getLightCount() { return lightCount; }

}
