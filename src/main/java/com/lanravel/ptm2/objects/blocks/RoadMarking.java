package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.PaintConditions;
import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficPointsConnector;
import com.lanravel.ptm2.dimension.virtual.types.VDRoadMarking;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.block.ProperWaterloggedBlock;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.sound.CustomSoundType;
import com.lanravel.ptm2.objects.blockentities.road_marking.RoadMarkingVertical;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

/**
 * Paint on the road surface: a flat block with no collision that lies on the block below, half a
 * block lower on a bottom slab. Each marking keeps an entry in the virtual storage with its type,
 * rotation and whether it is temporary (yellow) paint, which the traffic reads. The paint follows
 * the surface under it: it shows snow or water when the road does.
 */
public class RoadMarking extends class_2248 implements class_3737, ProperWaterloggedBlock {
    public static final class_2758 ROTATION = PTMBlock.ROTATION;
    public static final class_2746 SLAB = class_2746.method_11825("slab");
    public static final class_2746 TEMPORARY = class_2746.method_11825("temporary");
    public static final class_2754<PaintConditions> CONDITION = PaintConditions.CONDITION;

    public RoadMarking() {
        this(CustomSoundType.PAINT);
    }

    /**
     * For markings that sound other than plain paint.
     */
    protected RoadMarking(class_2498 sound) {
        super(PlatformBlock.properties(class_2246.field_10340)
                .method_9626(sound)
                .method_9629(1.0F, 10.0F)
                .method_22488()
                .method_9634());
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0)
                .method_11657(SLAB, false)
                .method_11657(TEMPORARY, false)
                .method_11657(CONDITION, PaintConditions.DRY)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION, SLAB, TEMPORARY, CONDITION, WATERLOGGED);
    }

    /**
     * Paint needs a solid block or a bottom slab under it; anywhere else the placement gives air.
     * The rotation follows the player's look in eight steps.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        class_2338 pos = context.method_8037();
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        boolean slab = PTMBlock.isSlab(level, x, y - 1, z, true);
        if (!slab && !PTMBlock.isSolid(level, x, y - 1, z)) return class_2246.field_10124.method_9564();

        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        class_2680 below = PTMBlock.getBlockState(level, x, y - 1, z);
        return withWater(this.method_9564()
                .method_11657(ROTATION, rot)
                .method_11657(SLAB, slab)
                .method_11657(CONDITION, conditionOf(below, PaintConditions.DRY)), context);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        boolean slab = state.method_11654(SLAB);
        // A flat plate a tenth of a pixel high, lowered by half a block on a slab.
        return PTMBlock.box(0, 0, 0, 16, 0.1, 16, new class_243(0, slab ? -0.5 : 0, 0), state.method_11654(ROTATION));
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return fluidState(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        updateWater(level, state, pos);
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * Paint without ground under it is removed. Otherwise its condition follows the surface below,
     * whose own condition changes with the weather.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        if (PTMBlock.isAirBlock(level, pos.method_10074())) {
            PTMBlock.destroy(level, pos, true);
            return;
        }
        PaintConditions condition = conditionOf(level.method_8320(pos.method_10074()), state.method_11654(CONDITION));
        if (condition != state.method_11654(CONDITION)) {
            PTMBlock.setBlock(state.method_11657(CONDITION, condition), level, pos);
        }
    }

    /**
     * The paint condition for the surface under it: snow and ice cover it, standing water floods
     * it, and on a dry or wet road it keeps the current condition unless that was snow or water.
     */
    private static PaintConditions conditionOf(class_2680 below, PaintConditions current) {
        RoadConditions road = null;
        if (below.method_26204() instanceof RoadBlock) road = below.method_11654(RoadBlock.CONDITION);
        else if (below.method_26204() instanceof RoadSlab) road = below.method_11654(RoadSlab.CONDITION);
        if (road == null) return current;
        if (road == RoadConditions.SNOWY || road == RoadConditions.ICY) return PaintConditions.SNOWY;
        if (road == RoadConditions.FLOODED) return PaintConditions.FLOODED;
        if (current == PaintConditions.SNOWY || current == PaintConditions.FLOODED) return PaintConditions.DRY;
        return current;
    }

    /**
     * The entry in the virtual storage is written when the marking appears and again when its
     * rotation or paint changes; a change of condition alone leaves it as it is.
     */
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        if (oldState.method_26204() == state.method_26204()
                && oldState.method_11654(ROTATION).equals(state.method_11654(ROTATION))
                && oldState.method_11654(TEMPORARY).equals(state.method_11654(TEMPORARY))) return;
        VDStorageHandler.update(level, pos, new VDRoadMarking(type(state.method_26204()), state.method_11654(ROTATION), state.method_11654(TEMPORARY)).toString());
    }

    /**
     * The entry stays while another marking takes the place, which writes its own; any other block
     * removes it, and the traffic point the marking carried, whose links are taken out as for a
     * point block.
     */
    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        if (newState.method_26204() instanceof RoadMarking) return;
        VDStorageHandler.remove(level, pos, VDMemoryIDs.ROAD_MARKING);
        String point = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_POINT);
        if (point == null || point.isEmpty()) return;
        VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_POINT);
        TrafficPointsConnector.runAsync(level, pos, point, true);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    /**
     * The two dyes of temporary paint turn the marking temporary and white dye turns it back, with
     * the paint sound. Anything else passes.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        if (PTMEntity.itemInMainHand(class_1802.field_8192, player) || PTMEntity.itemInMainHand(class_1802.field_8492, player)) {
            PTMBlock.setBlock(state.method_11657(TEMPORARY, true), level, pos);
            PTMWorld.playSoundB(ModSounds.PAINT_PLACE.get(), level, pos);
            return class_1269.field_5812;
        } else if (PTMEntity.itemInMainHand(class_1802.field_8446, player)) {
            PTMBlock.setBlock(state.method_11657(TEMPORARY, false), level, pos);
            PTMWorld.playSoundB(ModSounds.PAINT_PLACE.get(), level, pos);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * The kind of marking a block is, as the virtual storage and the traffic know it. Blocks that
     * mean nothing to the traffic, such as arrows and symbols, are NONE.
     */
    public static RoadMarkingTypes type(class_2248 block) {
        if (block == ModBlocks.CENTER_LINE_MARKING.get()) return RoadMarkingTypes.LINE;
        if (block == ModBlocks.HALF_LINE_MARKING.get()) return RoadMarkingTypes.HALF;
        if (block == ModBlocks.DOUBLE_LINE_MARKING.get()) return RoadMarkingTypes.DOUBLE_LINE;
        if (block == ModBlocks.HALF_DOUBLE_LINE_MARKING.get()) return RoadMarkingTypes.DOUBLE_LINE;
        if (block == ModBlocks.STOP_LINE_MARKING.get()) return RoadMarkingTypes.STOP;
        if (block == ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get()) return RoadMarkingTypes.CROSSING;
        if (block == ModBlocks.RESTRICTED_AREA_MARKING.get()) return RoadMarkingTypes.RESTRICTED;
        if (block == ModBlocks.ZIG_ZAG_MARKING.get()) return RoadMarkingTypes.ZIG_ZAG;
        if (block == ModBlocks.PLATFORM_EDGE_LINE_MARKING.get()) return RoadMarkingTypes.PLATFORM_EDGE;
        return RoadMarkingTypes.NONE;
    }

    /**
     * True when the marking at pos is a painted line that a line drawn from this one joins: any
     * line marking of the same paint, temporary or not. The state is read from the level when none
     * is given.
     */
    public static boolean connectableTypeAt(class_1937 level, class_2338 pos, class_2680 state, boolean temporary) {
        if (state == null) state = level.method_8320(pos);
        if (!(state.method_26204() instanceof RoadMarkingVertical)) return false;
        return state.method_11654(TEMPORARY) == temporary;
    }

    /**
     * Turns a line or a row marking to the way its run goes, so the rotation stored for it tells
     * the traffic the direction: a line points along its neighbours of the same kind, and a stop
     * line or crossing faces across its row. Of the two opposite rotations the nearer to the
     * current one is kept. A marking with no such neighbours on both sides is left as it is.
     */
    public static void correctRotations(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        class_2248 block = state.method_26204();
        boolean line = block instanceof RoadMarkingVertical;
        boolean row = block instanceof RoadMarkingHorizontal;
        if (!line && !row) return;

        int rot = state.method_11654(ROTATION);
        // The axes are tried straight first, then diagonal: 0 (z), 2 (x), 1 and 3.
        for (int axis : new int[]{0, 2, 1, 3}) {
            boolean ahead = sameKind(level, Positions.front(pos, axis), block);
            boolean behind = sameKind(level, Positions.front(pos, axis + 4), block);
            if (!ahead || !behind) continue;

            int along = line ? axis : (axis + 2) % 8;
            int newRot = Rotation8.difference(rot, along) <= Rotation8.difference(rot, Rotation8.opposite(along)) ? along : Rotation8.opposite(along);
            if (newRot != rot) PTMBlock.setBlock(state.method_11657(ROTATION, newRot), level, pos);
            return;
        }
    }

    private static boolean sameKind(class_1937 level, class_2338 pos, class_2248 block) {
        class_2248 other = level.method_8320(pos).method_26204();
        if (block instanceof RoadMarkingVertical) return other instanceof RoadMarkingVertical;
        return other == block;
    }
}
