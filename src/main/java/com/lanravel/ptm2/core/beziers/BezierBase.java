/*
 * Static helpers that tie each curve-based track or wire block family to its block entity and
 * marker block. Placement code asks from for the state to place. Block entities use hasState,
 * defaultState and keepAlive to check, create and refresh the marker at a position. Shape code
 * calls getVozelShape, which picks a voxel shape from the block family, the requested shape kind,
 * the SHAPE and SLAB properties and a direction. The track-only helpers read per-player settings
 * keyed by the exact registered block, and isConnecting reads a stack's tag; the class itself
 * keeps no state.
 */
package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2Block;
import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2BlockEntity;
import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2MarkerBlock;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3Block;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3BlockEntity;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3MarkerBlock;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4Block;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4BlockEntity;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4MarkerBlock;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksBlock;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksBlockEntity;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksMarkerBlock;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireBlock;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireBlockEntity;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireMarkerBlock;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireBlock;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireBlockEntity;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireMarkerBlock;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2Block;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2BlockEntity;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2MarkerBlock;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3Block;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3BlockEntity;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3MarkerBlock;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4Block;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4BlockEntity;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4MarkerBlock;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailBlock;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailBlockEntity;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailMarkerBlock;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailBlock;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailBlockEntity;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailMarkerBlock;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireBlock;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireBlockEntity;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireMarkerBlock;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlock;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlockEntity;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksMarkerBlock;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireBlock;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireBlockEntity;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireMarkerBlock;
import com.lanravel.ptm2.platform.PlatformItemData;

import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2769;

/**
 * hasState, defaultState and keepAlive each test the same fourteen block entity types in the same
 * order, so a new block family needs a branch in all three, or its marker will be reported
 * missing, replaced by air or never refreshed.
 */
public class BezierBase {
    /**
     * Only static members are used, so the constructor is private to stop instances being made.
     */
    private BezierBase() {}

    /**
     * Callers must pass a stack whose item is a block item, because the cast on the next line is
     * unconditional. Items of the BezierBaseBlockItem kind choose their own state from the
     * placement context, so a curve piece can depend on where and how it is placed. Any other
     * block item gives its block's default state, and the context is ignored.
     */
    public static class_2680 from(class_1799 stack, class_1838 context){
        class_1747 blockItem = (class_1747) stack.method_7909();
        if (blockItem instanceof BezierBaseBlockItem)
            return ((BezierBaseBlockItem)blockItem).getPlacementState(context);
        return blockItem.method_7711().method_9564();
    }

    /**
     * Reports whether the given state is the marker block that matches this block entity's family,
     * for example a Rail3 entity only accepts the RAIL3_MARKER block. The comparison is by block
     * identity, so properties on the state do not matter. A null or unrecognised block entity
     * falls through every instanceof test and yields false.
     */
    public static boolean hasState(class_2680 state, class_2586 be){
        if (be instanceof Rail2BlockEntity) return ((state.method_26204() == ModBlocks.RAIL2_MARKER.get()));
        if (be instanceof Rail3BlockEntity) return ((state.method_26204() == ModBlocks.RAIL3_MARKER.get()));
        if (be instanceof Rail4BlockEntity) return ((state.method_26204() == ModBlocks.RAIL4_MARKER.get()));

        if (be instanceof OldRail2BlockEntity) return ((state.method_26204() == ModBlocks.OLD_RAIL2_MARKER.get()));
        if (be instanceof OldRail3BlockEntity) return ((state.method_26204() == ModBlocks.OLD_RAIL3_MARKER.get()));
        if (be instanceof OldRail4BlockEntity) return ((state.method_26204() == ModBlocks.OLD_RAIL4_MARKER.get()));

        if (be instanceof TramTracksBlockEntity) return ((state.method_26204() == ModBlocks.TRAM_TRACKS_MARKER.get()));
        if (be instanceof OldTramTracksBlockEntity) return ((state.method_26204() == ModBlocks.OLD_TRAM_TRACKS_MARKER.get()));

        if (be instanceof OverheadDCWireBlockEntity) return ((state.method_26204() == ModBlocks.OVERHEAD_DC_WIRE_MARKER.get()));
        if (be instanceof OverheadACWireBlockEntity) return ((state.method_26204() == ModBlocks.OVERHEAD_AC_WIRE_MARKER.get()));
        if (be instanceof TrolleybusWireBlockEntity) return ((state.method_26204() == ModBlocks.TROLLEYBUS_WIRE_MARKER.get()));

        if (be instanceof SkywayAirRailBlockEntity) return ((state.method_26204() == ModBlocks.SKYWAY_AIR_RAIL_MARKER.get()));
        if (be instanceof SkywayGroundRailBlockEntity) return ((state.method_26204() == ModBlocks.SKYWAY_GROUND_RAIL_MARKER.get()));
        if (be instanceof SupportWireBlockEntity) return ((state.method_26204() == ModBlocks.SUPPORT_WIRE_MARKER.get()));

        return false;
    }

    /**
     * Gives the default state of the marker block for the block entity's family, mirroring the
     * pairs checked in hasState. An unknown or null block entity yields air, so a caller that
     * places the result writes nothing visible.
     */
    public static class_2680 defaultState(class_2586 be){
        if (be instanceof Rail2BlockEntity) return ModBlocks.RAIL2_MARKER.get().method_9564();
        if (be instanceof Rail3BlockEntity) return ModBlocks.RAIL3_MARKER.get().method_9564();
        if (be instanceof Rail4BlockEntity) return ModBlocks.RAIL4_MARKER.get().method_9564();

        if (be instanceof OldRail2BlockEntity) return ModBlocks.OLD_RAIL2_MARKER.get().method_9564();
        if (be instanceof OldRail3BlockEntity) return ModBlocks.OLD_RAIL3_MARKER.get().method_9564();
        if (be instanceof OldRail4BlockEntity) return ModBlocks.OLD_RAIL4_MARKER.get().method_9564();

        if (be instanceof TramTracksBlockEntity) return ModBlocks.TRAM_TRACKS_MARKER.get().method_9564();
        if (be instanceof OldTramTracksBlockEntity) return ModBlocks.OLD_TRAM_TRACKS_MARKER.get().method_9564();

        if (be instanceof OverheadDCWireBlockEntity) return ModBlocks.OVERHEAD_DC_WIRE_MARKER.get().method_9564();
        if (be instanceof OverheadACWireBlockEntity) return ModBlocks.OVERHEAD_AC_WIRE_MARKER.get().method_9564();
        if (be instanceof TrolleybusWireBlockEntity) return ModBlocks.TROLLEYBUS_WIRE_MARKER.get().method_9564();

        if (be instanceof SkywayAirRailBlockEntity) return ModBlocks.SKYWAY_AIR_RAIL_MARKER.get().method_9564();
        if (be instanceof SkywayGroundRailBlockEntity) return ModBlocks.SKYWAY_GROUND_RAIL_MARKER.get().method_9564();
        if (be instanceof SupportWireBlockEntity) return ModBlocks.SUPPORT_WIRE_MARKER.get().method_9564();

        return class_2246.field_10124.method_9564(); // air
    }

    /**
     * Forwards to the static keepAlive of the marker block that belongs to this block entity's
     * family, passing the same level and position. The else-if chain calls at most one of them. A
     * null or unrecognised block entity calls none and returns silently.
     */
    public static void keepAlive(class_1937 level, class_2338 pos, class_2586 be){
        if (be instanceof Rail2BlockEntity) Rail2MarkerBlock.keepAlive(level, pos);
        else if (be instanceof Rail3BlockEntity) Rail3MarkerBlock.keepAlive(level, pos);
        else if (be instanceof Rail4BlockEntity) Rail4MarkerBlock.keepAlive(level, pos);

        else if (be instanceof OldRail2BlockEntity) OldRail2MarkerBlock.keepAlive(level, pos);
        else if (be instanceof OldRail3BlockEntity) OldRail3MarkerBlock.keepAlive(level, pos);
        else if (be instanceof OldRail4BlockEntity) OldRail4MarkerBlock.keepAlive(level, pos);

        else if (be instanceof TramTracksBlockEntity) TramTracksMarkerBlock.keepAlive(level, pos);
        else if (be instanceof OldTramTracksBlockEntity) OldTramTracksMarkerBlock.keepAlive(level, pos);

        else if (be instanceof OverheadDCWireBlockEntity) OverheadDCWireMarkerBlock.keepAlive(level, pos);
        else if (be instanceof OverheadACWireBlockEntity) OverheadACWireMarkerBlock.keepAlive(level, pos);
        else if (be instanceof TrolleybusWireBlockEntity) TrolleybusWireMarkerBlock.keepAlive(level, pos);

        else if (be instanceof SkywayAirRailBlockEntity) SkywayAirRailMarkerBlock.keepAlive(level, pos);
        else if (be instanceof SkywayGroundRailBlockEntity) SkywayGroundRailMarkerBlock.keepAlive(level, pos);
        else if (be instanceof SupportWireBlockEntity) SupportWireMarkerBlock.keepAlive(level, pos);
    }



    /**
     * Convenience overload that uses the fixed direction constant below for the
     * direction-dependent ORTHO shapes. The other shape kinds do not use a direction.
     */
    public static class_265 getVozelShape(class_2680 state, BezierVoxelShape requestedShape){
        return getVozelShape(state, requestedShape, class_2350.field_11043);
    }

    /**
     * Each block family has its own branch, and inside it the first matching requestedShape
     * returns. A block with no SHAPE property is treated as NONE, so it is never full. If
     * requestedShape matches nothing in its branch, including null, control falls through to the
     * full-cube shape at the end.
     */
    public static class_265 getVozelShape(class_2680 state, BezierVoxelShape requestedShape, class_2350 direction) {
        BezierShape shape = (state.method_28498(BezierBaseBlock.SHAPE)) ? (BezierShape) state.method_11654(BezierBaseBlock.SHAPE) : BezierShape.NONE;
        // Only the eight shapes SPS, SPN, SPE, SPW and SPD1 to SPD4 count as full, and only some
        // families then switch to the larger FULL variants. The AC wire and tram branches never
        // read this flag.
        boolean full = shape == BezierShape.SPS || shape == BezierShape.SPN || shape == BezierShape.SPE || shape == BezierShape.SPW ||
                shape == BezierShape.SPD1 || shape == BezierShape.SPD2 || shape == BezierShape.SPD3 || shape == BezierShape.SPD4;

        class_2248 block = state.method_26204();

        // Both tram track families use the same shapes. A state with SLAB set to true moves the
        // shape down by half a block (y offset -0.5), and a state without the property or with it
        // false keeps it at 0.
        if (block instanceof TramTracksBlock || block instanceof OldTramTracksBlock) {
            double slabOffset = (state.method_28498((class_2769<?>) BezierBaseBlock.SLAB) && ((Boolean) state.method_11654((class_2769<?>) BezierBaseBlock.SLAB))) ? -0.5D : 0.0D;
            if (requestedShape == BezierVoxelShape.ORTHO) return BezierBlockShapes.TRAM_TRACKS_ORTHO.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z) return BezierBlockShapes.TRAM_TRACKS_LONG_ORTHO_Z.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X) return BezierBlockShapes.TRAM_TRACKS_LONG_ORTHO_X.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_CROSS) return BezierBlockShapes.TRAM_TRACKS_LONG_CROSS.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.CROSS) return BezierBlockShapes.TRAM_TRACKS_CROSS.method_1096(0.0D, slabOffset, 0.0D);

        }

        else if (block instanceof SkywayGroundRailBlock || block instanceof SkywayAirRailBlock) {
            // The FULL variants apply only to the air rail, so a ground rail with a full SHAPE
            // still gets the ordinary shapes below. The full checks must come before the plain
            // ORTHO and LONG tests, or the plain tests would return first.
            if (requestedShape == BezierVoxelShape.ORTHO && full && block instanceof SkywayAirRailBlock) return BezierBlockShapes.SKYWAY_RAIL_ORTHO_FULL.get(direction);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z && full && block instanceof SkywayAirRailBlock) return BezierBlockShapes.SKYWAY_RAIL_LONG_FULL;
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X && full && block instanceof SkywayAirRailBlock) return BezierBlockShapes.SKYWAY_RAIL_LONG_FULL;

            // This family applies no slab offset, and both long axes share one shape.
            if (requestedShape == BezierVoxelShape.ORTHO) return BezierBlockShapes.SKYWAY_RAIL_ORTHO.get(direction);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z) return BezierBlockShapes.SKYWAY_RAIL_LONG;
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X) return BezierBlockShapes.SKYWAY_RAIL_LONG;
            if (requestedShape == BezierVoxelShape.LONG_CROSS) return BezierBlockShapes.SKYWAY_RAIL_LONG_CROSS;
            // CROSS is tested for the air rail first, so the unqualified CROSS on the next line is
            // reached only by the ground rail.
            if (requestedShape == BezierVoxelShape.CROSS && block instanceof SkywayAirRailBlock) return BezierBlockShapes.SKYWAY_AIR_RAIL_CROSS;
            if (requestedShape == BezierVoxelShape.CROSS) return BezierBlockShapes.SKYWAY_GND_RAIL_CROSS;
        }

        else if (block instanceof OverheadDCWireBlock) {
            // Same slab rule as the tram tracks: SLAB true gives -0.5, otherwise 0. Full states
            // use the FULL variants for ORTHO and both long axes. LONG_CROSS and CROSS have no
            // FULL variant here.
            double slabOffset = (state.method_28498((class_2769<?>) BezierBaseBlock.SLAB) && ((Boolean) state.method_11654((class_2769<?>) BezierBaseBlock.SLAB))) ? -0.5D : 0.0D;
            if (requestedShape == BezierVoxelShape.ORTHO && full) return BezierBlockShapes.DC_WIRE_ORTHO_FULL.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z && full) return BezierBlockShapes.DC_WIRE_LONG_FULL.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X && full) return BezierBlockShapes.DC_WIRE_LONG_FULL.method_1096(0.0D, slabOffset, 0.0D);

            if (requestedShape == BezierVoxelShape.ORTHO) return BezierBlockShapes.DC_WIRE_ORTHO.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z) return BezierBlockShapes.DC_WIRE_LONG.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X) return BezierBlockShapes.DC_WIRE_LONG.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_CROSS) return BezierBlockShapes.DC_WIRE_LONG_CROSS.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.CROSS) return BezierBlockShapes.DC_WIRE_CROSS.method_1096(0.0D, slabOffset, 0.0D);
        }

        else if (block instanceof TrolleybusWireBlock) {
            // Follows the same pattern as the DC wire: a slab offset, FULL variants for full
            // states on ORTHO and the long axes, and one long shape shared by the Z and X axes.
            double slabOffset = (state.method_28498((class_2769<?>) BezierBaseBlock.SLAB) && ((Boolean) state.method_11654((class_2769<?>) BezierBaseBlock.SLAB))) ? -0.5D : 0.0D;
            if (requestedShape == BezierVoxelShape.ORTHO && full) return BezierBlockShapes.TROLLEYBUS_WIRE_ORTHO_FULL.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z && full) return BezierBlockShapes.TROLLEYBUS_WIRE_LONG_FULL.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X && full) return BezierBlockShapes.TROLLEYBUS_WIRE_LONG_FULL.method_1096(0.0D, slabOffset, 0.0D);

            if (requestedShape == BezierVoxelShape.ORTHO) return BezierBlockShapes.TROLLEYBUS_WIRE_ORTHO.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z) return BezierBlockShapes.TROLLEYBUS_WIRE_LONG.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X) return BezierBlockShapes.TROLLEYBUS_WIRE_LONG.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_CROSS) return BezierBlockShapes.TROLLEYBUS_WIRE_LONG_CROSS.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.CROSS) return BezierBlockShapes.TROLLEYBUS_WIRE_CROSS.method_1096(0.0D, slabOffset, 0.0D);
        }

        else if (block instanceof OverheadACWireBlock) {
            // This family has no FULL variants, so the SHAPE property does not change its result;
            // only SLAB and requestedShape matter.
            double slabOffset = (state.method_28498((class_2769<?>) BezierBaseBlock.SLAB) && ((Boolean) state.method_11654((class_2769<?>) BezierBaseBlock.SLAB))) ? -0.5D : 0.0D;
            if (requestedShape == BezierVoxelShape.ORTHO) return BezierBlockShapes.AC_WIRE_ORTHO.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z) return BezierBlockShapes.AC_WIRE_LONG.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X) return BezierBlockShapes.AC_WIRE_LONG.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_CROSS) return BezierBlockShapes.AC_WIRE_LONG_CROSS.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.CROSS) return BezierBlockShapes.AC_WIRE_CROSS.method_1096(0.0D, slabOffset, 0.0D);
        }

        else if (block instanceof SupportWireBlock) {
            // Same structure as the DC and trolleybus wire branches, with support wire shapes.
            double slabOffset = (state.method_28498((class_2769<?>) BezierBaseBlock.SLAB) && ((Boolean) state.method_11654((class_2769<?>) BezierBaseBlock.SLAB))) ? -0.5D : 0.0D;
            if (requestedShape == BezierVoxelShape.ORTHO && full) return BezierBlockShapes.SUPPORT_WIRE_ORTHO_FULL.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z && full) return BezierBlockShapes.SUPPORT_WIRE_LONG_FULL.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X && full) return BezierBlockShapes.SUPPORT_WIRE_LONG_FULL.method_1096(0.0D, slabOffset, 0.0D);

            if (requestedShape == BezierVoxelShape.ORTHO) return BezierBlockShapes.SUPPORT_WIRE_ORTHO.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z) return BezierBlockShapes.SUPPORT_WIRE_LONG.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X) return BezierBlockShapes.SUPPORT_WIRE_LONG.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_CROSS) return BezierBlockShapes.SUPPORT_WIRE_LONG_CROSS.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.CROSS) return BezierBlockShapes.SUPPORT_WIRE_CROSS.method_1096(0.0D, slabOffset, 0.0D);
        }

        else {
            // The catch-all branch serves the rail families and any other block. The slab offset
            // applies only when hasTrackPavementWidth accepts the block. For example, RAIL2 with
            // SLAB true gives -0.5, while an unlisted block with SLAB true stays at 0. Tram tracks
            // never reach here, because the first branch takes them.
            double slabOffset = (state.method_28498((class_2769<?>) BezierBaseBlock.SLAB) && ((Boolean) state.method_11654((class_2769<?>) BezierBaseBlock.SLAB))) && BezierBase.hasTrackPavementWidth(block) ? -0.5D : 0.0D;
            if (requestedShape == BezierVoxelShape.ORTHO) return BezierBlockShapes.RAIL_ORTHO.get(direction).method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_Z) return BezierBlockShapes.RAIL_LONG_ORTHO_Z.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_ORTHO_X) return BezierBlockShapes.RAIL_LONG_ORTHO_X.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.LONG_CROSS) return BezierBlockShapes.RAIL_LONG_CROSS.method_1096(0.0D, slabOffset, 0.0D);
            if (requestedShape == BezierVoxelShape.CROSS) return BezierBlockShapes.RAIL_CROSS.method_1096(0.0D, slabOffset, 0.0D);
        }

        // Fallback when no branch returns: a cube from 0 to 16 on each axis, which covers the
        // whole block.
        return class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    }

    /**
     * Matches by instanceof, so subclasses of the six rail block classes also count. Tram tracks
     * and wires do not.
     */
    public static boolean isRail(class_2248 block){
        return (block instanceof Rail2Block || block instanceof Rail3Block || block instanceof Rail4Block ||
                block instanceof OldRail2Block || block instanceof OldRail3Block || block instanceof OldRail4Block);
    }

    /**
     * True exactly for the eight blocks that trackPavementWidthField names.
     */
    public static boolean hasTrackPavementWidth(class_2248 block){
        return trackPavementWidthField(block) != null;
    }

    /**
     * Returns the name of the per-player setting that stores this block's pavement width, or null
     * for any block without one. The comparison uses equals against the registered instances, so
     * only those exact eight blocks match, unlike isRail's instanceof test.
     */
    public static String trackPavementWidthField(class_2248 block) {
        if (block.equals(ModBlocks.RAIL2.get())) return "RAIL2_TRACK_PAVEMENT_WIDTH";
        if (block.equals(ModBlocks.RAIL3.get())) return "RAIL3_TRACK_PAVEMENT_WIDTH";
        if (block.equals(ModBlocks.RAIL4.get())) return "RAIL4_TRACK_PAVEMENT_WIDTH";
        if (block.equals(ModBlocks.OLD_RAIL2.get())) return "OLD_RAIL2_TRACK_PAVEMENT_WIDTH";
        if (block.equals(ModBlocks.OLD_RAIL3.get())) return "OLD_RAIL3_TRACK_PAVEMENT_WIDTH";
        if (block.equals(ModBlocks.OLD_RAIL4.get())) return "OLD_RAIL4_TRACK_PAVEMENT_WIDTH";
        if (block.equals(ModBlocks.TRAM_TRACKS.get())) return "TRAM_TRACKS_TRACK_PAVEMENT_WIDTH";
        if (block.equals(ModBlocks.OLD_TRAM_TRACKS.get())) return "OLD_TRAM_TRACKS_TRACK_PAVEMENT_WIDTH";
        return null;
    }

    /**
     * Starts from a width of 3, which is kept for any block outside the eight track blocks, and
     * otherwise reads that player's stored width for the block. Only the one matching branch looks
     * up the player's data.
     */
    public static int trackPavementWidth(class_2248 block, class_1657 player) {
        int width = 3;
        if (block.equals(ModBlocks.RAIL2.get())) width = PTM.PLAYER_DATA.get(player).RAIL2_TRACK_PAVEMENT_WIDTH;
        else if (block.equals(ModBlocks.RAIL3.get())) width = PTM.PLAYER_DATA.get(player).RAIL3_TRACK_PAVEMENT_WIDTH;
        else if (block.equals(ModBlocks.RAIL4.get())) width = PTM.PLAYER_DATA.get(player).RAIL4_TRACK_PAVEMENT_WIDTH;
        else if (block.equals(ModBlocks.OLD_RAIL2.get())) width = PTM.PLAYER_DATA.get(player).OLD_RAIL2_TRACK_PAVEMENT_WIDTH;
        else if (block.equals(ModBlocks.OLD_RAIL3.get())) width = PTM.PLAYER_DATA.get(player).OLD_RAIL3_TRACK_PAVEMENT_WIDTH;
        else if (block.equals(ModBlocks.OLD_RAIL4.get())) width = PTM.PLAYER_DATA.get(player).OLD_RAIL4_TRACK_PAVEMENT_WIDTH;
        else if (block.equals(ModBlocks.TRAM_TRACKS.get())) width = PTM.PLAYER_DATA.get(player).TRAM_TRACKS_TRACK_PAVEMENT_WIDTH;
        else if (block.equals(ModBlocks.OLD_TRAM_TRACKS.get())) width = PTM.PLAYER_DATA.get(player).OLD_TRAM_TRACKS_TRACK_PAVEMENT_WIDTH;
        // Clamps the result to 0..7. For example, a stored 10 becomes 7, a stored -2 becomes 0,
        // and 5 is unchanged.
        return Math.max(0, Math.min(7, width));
    }

    /**
     * Reads the player's tunnel template setting for the exact track block. Unlike the pavement
     * width, the stored value is returned without clamping, and -1 is returned for any other
     * block.
     */
    public static int trackTunnelTemplateID(class_2248 block, class_1657 player) {
        if (block.equals(ModBlocks.RAIL2.get())) return PTM.PLAYER_DATA.get(player).RAIL2_TUNNEL_TEMPLATE_ID;
        if (block.equals(ModBlocks.RAIL3.get())) return PTM.PLAYER_DATA.get(player).RAIL3_TUNNEL_TEMPLATE_ID;
        if (block.equals(ModBlocks.RAIL4.get())) return PTM.PLAYER_DATA.get(player).RAIL4_TUNNEL_TEMPLATE_ID;
        if (block.equals(ModBlocks.OLD_RAIL2.get())) return PTM.PLAYER_DATA.get(player).OLD_RAIL2_TUNNEL_TEMPLATE_ID;
        if (block.equals(ModBlocks.OLD_RAIL3.get())) return PTM.PLAYER_DATA.get(player).OLD_RAIL3_TUNNEL_TEMPLATE_ID;
        if (block.equals(ModBlocks.OLD_RAIL4.get())) return PTM.PLAYER_DATA.get(player).OLD_RAIL4_TUNNEL_TEMPLATE_ID;
        if (block.equals(ModBlocks.TRAM_TRACKS.get())) return PTM.PLAYER_DATA.get(player).TRAM_TRACKS_TUNNEL_TEMPLATE_ID;
        if (block.equals(ModBlocks.OLD_TRAM_TRACKS.get())) return PTM.PLAYER_DATA.get(player).OLD_TRAM_TRACKS_TUNNEL_TEMPLATE_ID;
        return -1;
    }

    /**
     * True while the stack's tag holds a ConnectingFrom entry. The hasTag test comes first, so a
     * stack without a tag returns false before getTag is called.
     */
    public static boolean isConnecting(class_1799 stack){
        return PlatformItemData.hasTag(stack) && PlatformItemData.getTag(stack).method_10545("ConnectingFrom");
    }

}
