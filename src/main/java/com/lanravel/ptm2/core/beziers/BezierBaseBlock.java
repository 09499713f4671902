/*
 * Supplies the shared block logic for bezier track, rail and overhead wire pieces, whose layout is
 * kept in three state values: SHAPE, SLAB and HAS_BE, the last deciding whether a
 * BezierBaseBlockEntity exists. Placement in method_9605 picks SHAPE from the player's yaw, nearby
 * bezier blocks and the ground ahead. method_9615 then schedules a tick, pokes girders and
 * diagonal neighbours, refreshes attachment and junction shapes, may place overhead wires above
 * tram and rail pieces, and records the piece in VDStorageHandler under the type its material maps
 * to. Neighbour updates and the scheduled tick re-run the crossing, attachment and junction
 * passes, while method_9536 unlinks the block entity, drops matching storage entries and removes
 * wires above. The wrench, linking wire and Alt panel are handled in use, and getConnected feeds
 * the connection graph.
 */
package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.properties.BezierWireConnectionStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.JunctionUtils;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.BezierTags;
import com.lanravel.ptm2.engine.bezier.block.IBE;
import com.lanravel.ptm2.engine.bezier.block.MultiPosDestructionHandler;
import com.lanravel.ptm2.engine.bezier.block.ProperWaterloggedBlock;
import com.lanravel.ptm2.engine.bezier.block.ReducedDestroyEffects;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.bezier.essentials.BezierPaver;
import com.lanravel.ptm2.engine.bezier.essentials.BezierPropagator;
import com.lanravel.ptm2.engine.bezier.essentials.IBezierBlock;
import com.lanravel.ptm2.engine.bezier.graph.BezierNodeLocation;
import com.lanravel.ptm2.engine.bezier.requirement.ISpecialBlockItemRequirement;
import com.lanravel.ptm2.engine.bezier.requirement.ItemRequirement;
import com.lanravel.ptm2.engine.bezier.utility.Iterate;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.objects.beziers.girder.GirderBlock;
import com.lanravel.ptm2.objects.beziers.old_rail2.OldRail2Block;
import com.lanravel.ptm2.objects.beziers.old_rail3.OldRail3Block;
import com.lanravel.ptm2.objects.beziers.old_rail4.OldRail4Block;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksBlock;
import com.lanravel.ptm2.objects.beziers.overhead_ac_wire.OverheadACWireBlock;
import com.lanravel.ptm2.objects.beziers.overhead_dc_wire.OverheadDCWireBlock;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2Block;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3Block;
import com.lanravel.ptm2.objects.beziers.skyway_air_rail.SkywayAirRailBlock;
import com.lanravel.ptm2.objects.beziers.skyway_ground_rail.SkywayGroundRailBlock;
import com.lanravel.ptm2.objects.beziers.support_wire.SupportWireBlock;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlock;
import com.lanravel.ptm2.objects.beziers.trolleybus_wire.TrolleybusWireBlock;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.objects.blocks.SupportFrame;
import com.lanravel.ptm2.objects.blocks.WiresJunction;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.objects.items.TunnelingMachine;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;
import com.lanravel.ptm2.platform.PlatformInteraction;

import it.unimi.dsi.fastutil.objects.Object2IntArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2354;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2482;
import net.minecraft.class_2544;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3619;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_6756;
import net.minecraft.class_7;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * Each concrete rail, track or wire block subclasses this, and many branches below test this or
 * the state's block against those subclasses, so a new subclass must be checked against every
 * instanceof chain (slab rule, attachment groups, wire pairing, wire spawning) to see where it
 * falls.
 */
public class BezierBaseBlock extends class_2248 implements IBE<BezierBaseBlockEntity>, IBezierBlock, ISpecialBlockItemRequirement, ProperWaterloggedBlock {

    /**
     * Holds the layout; getTrackAxes, getUpNormal, rotation and mirroring all derive from it, and
     * the S*, D*, A*, SP* and CR_* families are chosen in placement, updateAttachment, overlay and
     * the wrench pass.
     */
    public static final class_2754<BezierShape> SHAPE = class_2754.method_11850("shape", BezierShape.class);
    /**
     * Stored under the property name "turn" but read everywhere as HAS_BE: only states with it
     * true get a block entity from method_10123, and true also skips the storage save in
     * method_9615 and the wire spawn in addWiresForRails.
     */
    public static final class_2746 HAS_BE = class_2746.method_11825("turn");
    /**
     * When true, getYOffsetAt returns 8 less and getCurveStart sits another half block lower; it
     * is set from a slab below or from offhand slab pavement, and overlay only ever raises it.
     */
    public static final class_2746 SLAB = class_2746.method_11825("slab");

    /**
     * Mapped to a VDStorageHandler type in method_9615 and method_9536, compared against
     * connection materials in getRequiredItems, and used to set the old-rail flag when a piece is
     * saved.
     */
    protected final BezierMaterial material;
    /**
     * Called on each use by method_10123 and getBlockEntityType rather than read once at
     * construction.
     */
    protected final Supplier<class_2591<? extends BezierBaseBlockEntity>> beeSupplier;

    /**
     * Every default state starts as a plain SS piece with no block entity, no slab and no water;
     * method_9605 then overrides SHAPE and SLAB for real placements.
     */
    public BezierBaseBlock(class_4970.class_2251 properties, BezierMaterial material, Supplier<class_2591<? extends BezierBaseBlockEntity>> beeSupplier) {
        super(properties);
        method_9590(method_9564()
                .method_11657(SHAPE, BezierShape.SS)
                .method_11657(HAS_BE, false)
                .method_11657(SLAB, false)
                .method_11657(WATERLOGGED, false));
        this.material = material;
        this.beeSupplier = beeSupplier;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All four properties must be registered here, since the constructor and the rest of the
        // class set each of them on states.
        super.method_9515(builder.method_11667(SHAPE, HAS_BE, SLAB, WATERLOGGED));
    }

    @Nullable
    public class_7 getBlockPathType(class_2680 state, class_1922 level, class_2338 pos, @Nullable class_1308 mob) {
        return class_7.field_21;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Delegates to fluidState from ProperWaterloggedBlock, which pairs with withWater at
        // placement and updateWater on neighbour changes.
        return fluidState(state);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // withWater wraps the parent's placement state, so water handling is in place before SLAB
        // and SHAPE are layered on top.
        class_2680 stateForPlacement = withWater(super.method_9605(ctx), ctx);
        class_2338 clickedPos = ctx.method_8037();
        // Only pavement-width blocks and the four overhead wire kinds copy a slab from the block
        // directly below; other bezier blocks start with slab false here.
        boolean slab = (BezierBase.hasTrackPavementWidth(this) || this instanceof OverheadACWireBlock || this instanceof OverheadDCWireBlock || this instanceof SupportWireBlock || this instanceof TrolleybusWireBlock)
                && PTMBlock.isSlab(ctx.method_8045(), clickedPos.method_10263(), clickedPos.method_10264() - 1, clickedPos.method_10260(), true);

        // For pavement-width blocks with a positive width, an offhand block item whose default
        // state carries class_2482.field_11501 also forces slab, matching addPavementForRails,
        // which later lays that same offhand block under the track.
        if (ctx.method_8036() != null && BezierBase.hasTrackPavementWidth(this)) {
            int width = BezierBase.trackPavementWidth(this, ctx.method_8036());
            if (width > 0) {
                class_1799 offhandItem = ctx.method_8036().method_6079();
                if (offhandItem.method_7909() instanceof class_1747 blockItem) {
                    class_2680 itemState = blockItem.method_7711().method_9564();
                    if (itemState.method_28498(class_2482.field_11501)) {
                        slab = true;
                    }
                }
            }
        }

        stateForPlacement = stateForPlacement.method_11657(SLAB, slab);

        // Without a player there is no yaw to read, so the piece keeps the default SS shape and
        // skips the crossing and incline checks below.
        if (ctx.method_8036() == null) {
            return stateForPlacement;
        }
    
        // Rotation8.get buckets the yaw into sectors 0 to 7; for example sector 2 gives SW and
        // sector 5 gives D2, and any value outside 0 to 7 would leave SS.
        BezierShape best = BezierShape.SS;
        int rot = Rotation8.get(PTMEntity.getYaw(ctx.method_8036()));
        if (rot == 0) {
            best = BezierShape.SS;
        } else if (rot == 1) {
            best = BezierShape.D4;
        } else if (rot == 2) {
            best = BezierShape.SW;
        } else if (rot == 3) {
            best = BezierShape.D1;
        } else if (rot == 4) {
            best = BezierShape.SN;
        } else if (rot == 5) {
            best = BezierShape.D2;
        } else if (rot == 6) {
            best = BezierShape.SE;
        } else if (rot == 7) {
            best = BezierShape.D3;
        }

        int x = ctx.method_8037().method_10263();
        int y = ctx.method_8037().method_10264();
        int z = ctx.method_8037().method_10260();

        class_1937 level = ctx.method_8045();

        // Orthogonal neighbours on the same layer (left and right along z, front and back along x)
        // and the four diagonal corners; only whether each is a BezierBaseBlock matters.
        class_2248 left = PTMBlock.getBlock(level, x, y, z - 1);
        class_2248 right = PTMBlock.getBlock(level, x, y, z + 1);
        class_2248 front = PTMBlock.getBlock(level, x - 1, y, z);
        class_2248 back = PTMBlock.getBlock(level, x + 1, y, z);

        class_2248 cornerA = PTMBlock.getBlock(level, x - 1, y, z - 1);
        class_2248 cornerB = PTMBlock.getBlock(level, x - 1, y, z + 1);
        class_2248 cornerC = PTMBlock.getBlock(level, x + 1, y, z + 1);
        class_2248 cornerD = PTMBlock.getBlock(level, x + 1, y, z - 1);

        // Four orthogonal bezier neighbours win over four diagonal ones, so a spot surrounded on
        // all eight sides becomes CR_O; three neighbours of either kind are not enough and the yaw
        // shape stays.
        if (left instanceof BezierBaseBlock && right instanceof BezierBaseBlock && front instanceof BezierBaseBlock && back instanceof BezierBaseBlock) {
            best = BezierShape.CR_O;
        } else if (cornerA instanceof BezierBaseBlock && cornerB instanceof BezierBaseBlock && cornerC instanceof BezierBaseBlock && cornerD instanceof BezierBaseBlock) {
            best = BezierShape.CR_D;
        }

        // Only the first axis of the chosen shape is examined; for crossings that is whichever
        // axis getAxes lists first.
        class_243 bestAxis = best.getAxes().get(0);

        // Support wires never take an incline. Other blocks test only an axis whose method_1027 is
        // exactly 1; for each direction along it, the block one step away must pass method_26206
        // on field_11036 while the block above it fails on field_11033. Only the four straight S*
        // shapes have an A* swap, so any other shape reaching this check is left as it is.
        if (!(this instanceof SupportWireBlock) && bestAxis.method_1027() == 1) {
            for (boolean neg : Iterate.trueAndFalse) {
                class_2338 offset = ctx.method_8037().method_10081(Converter.toPos(bestAxis.method_1021(neg ? -1 : 1)));
                if (level.method_8320(offset)
                        .method_26206(level, offset, class_2350.field_11036)
                        && !level.method_8320(offset.method_10084())
                        .method_26206(level, offset, class_2350.field_11033)) {
                    if (best == BezierShape.SN) {
                        best = BezierShape.AN;
                    } else if (best == BezierShape.SS) {
                        best = BezierShape.AS;
                    } else if (best == BezierShape.SE) {
                        best = BezierShape.AE;
                    } else if (best == BezierShape.SW) {
                        best = BezierShape.AW;
                    }
                }
            }
        }
        return stateForPlacement.method_11657(SHAPE, best);
    }

    public class_3619 getPistonPushReaction(class_2680 state) {
        // Every state reports the same push reaction, field_15972, regardless of shape or block
        // entity.
        return class_3619.field_15972;
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 neighborPos, boolean isMoving) {
        // On any neighbour change the crossing test is redone against the eight surrounding
        // blocks, but unlike placement it falls back to the stored SHAPE rather than yaw, so this
        // path can introduce a crossing but never removes one.
        super.method_9612(state, level, pos, block, neighborPos, isMoving);

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        class_2248 left = PTMBlock.getBlock(level, x, y, z - 1);
        class_2248 right = PTMBlock.getBlock(level, x, y, z + 1);
        class_2248 front = PTMBlock.getBlock(level, x - 1, y, z);
        class_2248 back = PTMBlock.getBlock(level, x + 1, y, z);

        class_2248 cornerA = PTMBlock.getBlock(level, x - 1, y, z - 1);
        class_2248 cornerB = PTMBlock.getBlock(level, x - 1, y, z + 1);
        class_2248 cornerC = PTMBlock.getBlock(level, x + 1, y, z + 1);
        class_2248 cornerD = PTMBlock.getBlock(level, x + 1, y, z - 1);


        BezierShape best = state.method_11654(SHAPE);

        if (left instanceof BezierBaseBlock && right instanceof BezierBaseBlock && front instanceof BezierBaseBlock && back instanceof BezierBaseBlock) {
            best = BezierShape.CR_O;
        } else if (cornerA instanceof BezierBaseBlock && cornerB instanceof BezierBaseBlock && cornerC instanceof BezierBaseBlock && cornerD instanceof BezierBaseBlock) {
            best = BezierShape.CR_D;
        }
        // The state is written back even when SHAPE did not change, and updateAttachment and
        // updateWiresJunction then receive the state value passed in, not the one just written.
        PTMBlock.setBlock(state.method_11657(SHAPE, best), level, x, y, z);
        updateAttachment(state, level, pos);
        updateWiresJunction(state, level, pos);
    }

    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
    	class_2680 result = super.method_9576(level, pos, state, player);
        // Only on the server, and only for players whose method_7337 is true, is the block entity
        // told to cancel drops and remove inbound connections; the parent result is returned
        // either way.
        if (level.method_8608())
            return result;
        if (!player.method_7337())
            return result;
        withBlockEntityDo(level, pos, be -> {
            be.cancelDrops = true;
            be.removeInboundConnections(true);
        });
        return result;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        // Returns early when the same block is set again with an identical state, and does all
        // further work on the server only.
        if (oldState.method_26204() == this && state.equals(oldState))
            return;
        if (level.field_9236)
            return;
        // A one-tick method_9588 on this position is queued unless one is already pending; that is
        // where BezierPropagator.onRailAdded runs.
        class_6756<class_2248> blockTicks = level.method_8397();
        if (!blockTicks.method_8674(pos, this))
            level.method_39279(pos, this, 1);

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Diagonal bezier neighbours also get a one-tick schedule, each under its own block, so
        // their scheduled pass re-runs onRailAdded, attachment and junction handling with this
        // piece present; orthogonal neighbours are not scheduled here.
        if (PTMBlock.getBlock(level, x + 1, y, z + 1) instanceof BezierBaseBlock)
            level.method_39279(new class_2338(x + 1, y, z + 1), PTMBlock.getBlock(level, x + 1, y, z + 1), 1);
        if (PTMBlock.getBlock(level, x + 1, y, z - 1) instanceof BezierBaseBlock)
            level.method_39279(new class_2338(x + 1, y, z - 1), PTMBlock.getBlock(level, x + 1, y, z - 1), 1);
        if (PTMBlock.getBlock(level, x - 1, y, z + 1) instanceof BezierBaseBlock)
            level.method_39279(new class_2338(x - 1, y, z + 1), PTMBlock.getBlock(level, x - 1, y, z + 1), 1);
        if (PTMBlock.getBlock(level, x - 1, y, z - 1) instanceof BezierBaseBlock)
            level.method_39279(new class_2338(x - 1, y, z - 1), PTMBlock.getBlock(level, x - 1, y, z - 1), 1);

        // Side effects run in a fixed order: girders below, the SP attachment swap, junction
        // replacement for wires, then overhead wire placement for rails.
        updateGirders(state, level, pos, blockTicks);

        updateAttachment(state, level, pos);
        updateWiresJunction(state, level, pos);
        addWiresForRails(state, level, pos);

        // Pieces with a block entity are left out of storage here; others are saved as a single
        // element unless storage already has an entry at this position that is a curve or has no
        // elements. The outer loop repeats this check once per axis from getTrackAxes and does not
        // use the axis itself.
        VDMemoryIDs type = VDStorageHandler.getBezierType(material);
        if (type != VDMemoryIDs.INVALID && !state.method_11654(HAS_BE)) {
            for (class_243 ignored : getTrackAxes(level, pos, state)) {
                boolean trackSaved = false;
                for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, type).entrySet()) {
                    VDBezier track = new VDBezier(entry.getValue());
                    if (entry.getKey().equals(pos)) {
                        // An entry at pos holding a non-empty straight element list does not count
                        // as saved, so saveSingle is still called for it.
                        if (track.isCurve() || track.elements == null || track.elements.isEmpty()) {
                            trackSaved = true;
                            break;
                        }
                    }
                }

                if (!trackSaved) {
                    // SLAB is read only if the state has it, and the old flag is true for the
                    // three old rail materials and the old tram tracks material.
                    boolean slab = state.method_28498(SLAB) && state.method_11654(SLAB);
                    boolean old = material == BezierMaterial.OLD_RAIL2_MATERIAL || material == BezierMaterial.OLD_RAIL3_MATERIAL || material == BezierMaterial.OLD_RAIL4_MATERIAL || material == BezierMaterial.OLD_TRAM_TRACKS_MATERIAL;
                    VDBezier.saveSingle(level, pos, type, slab, old, state.method_11654(SHAPE));
                }
            }
        }
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        // After the parent placement, a player placer triggers the tunnelling check along the
        // player's yaw sector, then pavement is laid, and the block entity, if any, validates its
        // connections last, after both have changed the surroundings.
        super.method_9567(level, pos, state, placer, stack);
        if (placer instanceof class_1657 player)
            TunnelingMachine.buildTrackTunnel(player, pos, state.method_26204(), Rotation8.get(PTMEntity.getYaw(player)));
        addPavementForRails(state, level, pos, placer);
        withBlockEntityDo(level, pos, BezierBaseBlockEntity::validateConnections);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Queued from method_9615: BezierPropagator.onRailAdded runs first, then the block
        // entity's tilt smoothing is undone, then attachment and junction shapes are refreshed.
        BezierPropagator.onRailAdded(level, pos, state);
        withBlockEntityDo(level, pos, tbe -> tbe.tilt.undoSmoothing());
        updateAttachment(state, level, pos);
        updateWiresJunction(state, level, pos);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 currentPos, class_2338 neighborPos) {
        // Only refreshes water; SHAPE is never changed through this path and the incoming state is
        // returned unchanged.
        updateWater(level, state, currentPos);
        return state;
    }

    @Override
    public int getYOffsetAt(class_1922 level, class_2338 pos, class_2680 state, class_243 end) {
        // Without a block entity the tilt offset is 0. SLAB then subtracts 8, so a tilt offset of
        // 3 becomes -5 and a flat slab piece reports -8.
        int yOffset = getBlockEntityOptional(level, pos)
                .map(tbe -> tbe.tilt.getYOffsetForAxisEnd(end))
                .orElse(0);
        return state.method_11654(SLAB) ? yOffset - 8 : yOffset;
    }

    @Override
    public Collection<BezierNodeLocation.DiscoveredLocation> getConnected(class_1922 levelIn, class_2338 pos, class_2680 state, boolean linear, BezierNodeLocation connectedTo) {
        // When a target location is given and the query is on a server level, the lookup switches
        // to the target's dimension; otherwise the passed level is used as it is.
        class_1922 level = connectedTo != null ? levelIn instanceof class_3218 serverLevel ? serverLevel.method_8503()
                .method_3847(connectedTo.dimension) : levelIn : levelIn;

        Collection<BezierNodeLocation.DiscoveredLocation> list;
        // Pieces with several axes are expanded here: each axis contributes end points in both
        // directions from the centre, which is raised by getElevationAtCenter; single-axis pieces
        // use the IBezierBlock default.
        if (getTrackAxes(level, pos, state).size() > 1) {
            class_243 center = class_243.method_24955(pos)
                    .method_1031(0, getElevationAtCenter(level, pos, state), 0);
            BezierShape shape = state.method_11654(SHAPE);
            list = new ArrayList<>();

            // In the position lambda, b true passes 0 as the factor so the point is the centre
            // itself, while b false passes d, negated when fromCenter is true; the y offset is 0
            // and the normal is SHAPE's.
            for (class_243 axis : getTrackAxes(level, pos, state))
                for (boolean fromCenter : Iterate.trueAndFalse)
                    IBezierBlock.addToListIfConnected(connectedTo, list, (d, b) -> axis.method_1021(b ? 0 : fromCenter ? -d : d)
                            .method_1019(center), b -> shape.getNormal(),
                            b -> level instanceof class_1937 l ? l.method_27983() : class_1937.field_25179,
                            v -> 0, axis, null, (b, v) -> IBezierBlock.getMaterialSimple(level, v));
        } else
            list = IBezierBlock.super.getConnected(level, pos, state, linear, connectedTo);

        // Curved connections are added only for block-entity pieces, only when the query is not
        // linear, and only when the block entity really is a BezierBaseBlockEntity; otherwise the
        // list built so far is returned.
        if (!state.method_11654(HAS_BE))
            return list;
        if (linear)
            return list;
        if (!(level.method_8321(pos) instanceof BezierBaseBlockEntity trackTE))
            return list;

        Map<class_2338, BezierConnection> connections = trackTE.getConnections();

        // Girder-only connections are skipped. For the rest, d equal to 1 yields the block entity
        // position at end b, any other d yields the stored start, and y offsets come from the
        // connection's own yOffsetAt.
        connections.forEach((connectedPos, bc) -> {
            if (bc.isGirderOnly())
                return;
            IBezierBlock.addToListIfConnected(connectedTo, list, (d, b) -> d == 1 ? class_243.method_24954(bc.tePositions.get(b))
                            : bc.starts.get(b),
                    bc.normals::get, b -> level instanceof class_1937 l ? l.method_27983() : class_1937.field_25179,
                    bc::yOffsetAt, null, bc, (b, v) -> IBezierBlock.getMaterialSimple(level, v));
        });

        // A bound location links this piece to a rail in another dimension; it is used only on a
        // server level, only when that level is available, and only while the bound block still
        // matches the RAILS tag.
        if (trackTE.boundLocation == null || !(level instanceof class_3218 serverLevel))
            return list;
        class_5321<class_1937> otherDim = trackTE.boundLocation.getFirst();
        class_3218 otherLevel = serverLevel.method_8503()
                .method_3847(otherDim);
        if (otherLevel == null)
            return list;
        class_2338 boundPos = trackTE.boundLocation.getSecond();
        class_2680 boundState = otherLevel.method_8320(boundPos);
        if (!BezierTags.AllBlockTags.RAILS.matches(boundState))
            return list;

        class_243 center = class_243.method_24955(pos)
                .method_1031(0, getElevationAtCenter(level, pos, state), 0);
        class_243 boundCenter = class_243.method_24955(boundPos)
                .method_1031(0, getElevationAtCenter(otherLevel, boundPos, boundState), 0);
        BezierShape shape = state.method_11654(SHAPE);
        BezierShape boundShape = boundState.method_11654(SHAPE);
        // The bound side uses only its first axis, while every axis of this piece gets its own
        // pairing: end true is this centre plus the axis times d, end false is the bound centre
        // plus the bound axis times d, each with its own dimension and material lookup.
        class_243 boundAxis = getTrackAxes(otherLevel, boundPos, boundState).get(0);

        getTrackAxes(level, pos, state).forEach(trackAxis -> {
            IBezierBlock.addToListIfConnected(connectedTo, list, (d, b) -> (b ? trackAxis : boundAxis).method_1021(d)
                    .method_1019(b ? center : boundCenter), b -> (b ? shape : boundShape).getNormal(),
                    b -> b ? serverLevel.method_27983() : otherLevel.method_27983(), v -> 0, trackAxis,
                    null, (b, v) -> IBezierBlock.getMaterialSimple(b ? level : otherLevel, v));
        });
        return list;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // removeBE is set only on the server, so the client leaves its block entity in place here,
        // while onRailRemoved may run on both sides.
        boolean removeBE = false;
        boolean sameBlock = state.method_27852(newState.method_26204());

        // Teardown applies when a block-entity piece is replaced by another block, or by this
        // block without HAS_BE.
        if (state.method_11654(HAS_BE) && (!sameBlock || !newState.method_11654(HAS_BE))) {
            class_2586 blockEntity = level.method_8321(pos);
            if (!level.field_9236) {
                if (blockEntity instanceof BezierBaseBlockEntity tbe) {
                    // Drops are cancelled when the replacement is this same block, that is, the
                    // piece is only losing its block entity; the or-assignment keeps a
                    // cancellation already made in method_9576.
                    tbe.cancelDrops |= newState.method_26204() == this;
                    tbe.removeInboundConnections(true);
                }
                removeBE = true;
            }
            // Compares the two states with HAS_BE forced true on both, so onRailRemoved runs when
            // the block changes or any other property differs, but not when HAS_BE alone flips.
            if (newState.method_26204() != this || state.method_11657(HAS_BE, true) != newState.method_11657(HAS_BE, true))
                BezierPropagator.onRailRemoved(level, pos, state);
            if (removeBE)
                level.method_8544(pos);
            // Girders beside the piece are scheduled using the old state's axes, since the removed
            // piece's axes can no longer be read from the world.
            if (!level.field_9236)
                updateGirders(state, level, pos, level.method_8397());
        }

        // Storage and wire cleanup runs only when the block really changes, not when the same
        // block swaps shape or HAS_BE.
        if (!sameBlock) {
            VDMemoryIDs type = VDStorageHandler.getBezierType(material);
            if (type != VDMemoryIDs.INVALID) {
                class_243 trackVec = Converter.toVec(pos);
                // The map is copied so the loop does not walk the same map that
                // VDStorageHandler.remove may change.
                Map<class_2338, String> tracks = new HashMap<>(VDStorageHandler.getBlocks(level, type));

                for (Map.Entry<class_2338, String> entry : tracks.entrySet()) {
                    VDBezier track = new VDBezier(entry.getValue());
                    // Every stored element keyed at pos, or whose line passes through this
                    // position per posOnLine, is dropped, so removing one block of a long saved
                    // straight removes that whole stored entry.
                    if (entry.getKey().equals(pos) || track.posOnLine(Converter.toVec(entry.getKey()), trackVec, false))
                        VDStorageHandler.remove(level, entry.getKey(), type);
                }
            }

            removeWiresForRails(state, level, pos);
        }
    }

    /**
     * For each axis with method_1033 not above 1 and zero y, looks one block down and one block to
     * each side across the axis, since the x offset takes the axis z and the z offset takes the
     * axis x. For axis (1,0,0) that is (0,-1,+1) and (0,-1,-1) from pos; each girder found gets a
     * one-tick schedule unless one is already pending.
     */
    private void updateGirders(class_2680 state, class_1937 level, class_2338 pos, class_6756<class_2248> blockTicks) {
        for (class_243 axis : getTrackAxes(level, pos, state))
            if (axis.method_1033() > 1 || axis.field_1351 != 0)
                continue;
            else for (int side : Iterate.positiveAndNegative) {
                class_2338 girderPos = pos.method_10074()
                        .method_10069((int) axis.field_1350 * side, 0, (int) axis.field_1352 * side);
                class_2680 girderState = level.method_8320(girderPos);
                if (!(girderState.method_26204() instanceof GirderBlock girderBlock))
                    continue;
                if (!blockTicks.method_8674(girderPos, girderBlock))
                    level.method_39279(girderPos, girderBlock, 1);
            }
    }

    /**
     * Placement is refused only when the block directly below is this same block, so two identical
     * pieces cannot stack vertically; any other block below is accepted.
     */
    public boolean method_9558(class_2680 state, class_4538 reader, class_2338 pos) {
        return reader.method_8320(pos.method_10074()).method_26204() != this;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Returns null for pieces without HAS_BE, so plain pieces carry no block entity.
        if (!state.method_11654(HAS_BE))
            return null;
        return beeSupplier.get().method_11032(pos, state);
    }

    @Override
    public Class<BezierBaseBlockEntity> getBlockEntityClass() {
        return BezierBaseBlockEntity.class;
    }

    @Override
    public class_2591<? extends BezierBaseBlockEntity> getBlockEntityType() {
        return beeSupplier.get();
    }

    @Override
    public class_243 getUpNormal(class_1922 level, class_2338 pos, class_2680 state) {
        // Both the normal and getTrackAxes below come only from SHAPE, so level and pos do not
        // affect them.
        return state.method_11654(SHAPE).getNormal();
    }

    @Override
    public List<class_243> getTrackAxes(class_1922 level, class_2338 pos, class_2680 state) {
        return state.method_11654(SHAPE).getAxes();
    }

    @Override
    public class_243 getCurveStart(class_1922 level, class_2338 pos, class_2680 state, class_243 axis) {
        // Horizontal axes start half a block below the point getCenterOf returns, and SLAB lowers
        // another half; the point is then moved along half the axis. For axis (1,0,0) on a slab
        // piece that is the centre plus (0.5, -1.0, 0).
        boolean vertical = axis.field_1351 != 0;
        return VecHelper.getCenterOf(pos)
                .method_1031(0, (vertical ? 0 : -.5f) + (state.method_11654(SLAB) ? -.5f : 0f), 0)
                .method_1019(axis.method_1021(.5));
    }

    /**
     * Merges a newly placed piece into an existing one at the same position, only when the placed
     * block is this block; a different block returns existing unchanged.
     */
    @Override
    public class_2680 overlay(class_1922 level, class_2338 pos, class_2680 existing, class_2680 placed) {
        if (placed.method_26204() != this)
            return existing;

        BezierShape existingShape = existing.method_11654(SHAPE);
        BezierShape placedShape = placed.method_11654(SHAPE);

        BezierShape combinedShape = null;

        // Both orderings are tried so either piece can play the straight role; a match in the
        // later pass overwrites one from the earlier pass. Example: existing SS with placed SE
        // matches only in the pass where SE is first, giving CR_O.
        for (boolean flip : Iterate.trueAndFalse) {
            BezierShape first = flip ? existingShape : placedShape;
            BezierShape second = flip ? placedShape : existingShape;

            boolean isNorthSouth = first == BezierShape.SS || first == BezierShape.SN
                    || first == BezierShape.SPS || first == BezierShape.SPN;

            boolean isEastWest = first == BezierShape.SE || first == BezierShape.SW
                    || first == BezierShape.SPE || first == BezierShape.SPW;

            boolean diag13 = second == BezierShape.D1 || second == BezierShape.D3
                    || second == BezierShape.SPD1 || second == BezierShape.SPD3;

            boolean diag24 = second == BezierShape.D2 || second == BezierShape.D4
                    || second == BezierShape.SPD2 || second == BezierShape.SPD4;

            // An orthogonal crossing needs first east-west and second north-south, and because
            // both orders run, SS and SE in either role produce CR_O.
            if (isEastWest && (second == BezierShape.SS || second == BezierShape.SN
                    || second == BezierShape.SPS || second == BezierShape.SPN)) {
                combinedShape = BezierShape.CR_O;
            }

            // Two crossing diagonal families (D1/D3 with D2/D4) give CR_D; a straight with a
            // diagonal gives one of CR_PDX, CR_PDZ, CR_NDX or CR_NDZ, chosen by which straight
            // family and which diagonal family meet.
            if ((first == BezierShape.D1 || first == BezierShape.D3
                    || first == BezierShape.SPD1 || first == BezierShape.SPD3) && diag24) {
                combinedShape = BezierShape.CR_D;
            }

            if (isEastWest && diag13) {
                combinedShape = BezierShape.CR_PDX;
            }

            if (isNorthSouth && diag13) {
                combinedShape = BezierShape.CR_PDZ;
            }

            if (isEastWest && diag24) {
                combinedShape = BezierShape.CR_NDX;
            }

            if (isNorthSouth && diag24) {
                combinedShape = BezierShape.CR_NDZ;
            }
        }

        // With no recognised pair, such as two parallel straights or an A* shape, the existing
        // SHAPE stays.
        if (combinedShape != null) {
            existing = existing.method_11657(SHAPE, combinedShape);
        }

        // SLAB is only ever raised here: a slab placement upgrades a non-slab existing piece,
        // never the reverse.
        if (existing.method_28498(SLAB) && placed.method_28498(SLAB) && placed.method_11654(SLAB)) {
            existing = existing.method_11657(SLAB, true);
        }

        return existing;
    }

    /**
     * Only SHAPE turns through BezierShape.rotate; SLAB and HAS_BE are untouched.
     */
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(SHAPE, state.method_11654(SHAPE)
                .rotate(rotation));
    }

    /**
     * Only SHAPE changes through BezierShape.mirror; SLAB and HAS_BE are untouched.
     */
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_11657(SHAPE, state.method_11654(SHAPE)
                .mirror(mirror));
    }

    /**
     * Counts one item of this block for the piece itself, then walks only connections whose
     * isPrimary is true. Same-material connections add their track cost to this block's count,
     * other materials are tallied one per connection, and every primary connection adds its girder
     * cost.
     */
    @Override
    public ItemRequirement getRequiredItems(class_2680 state, class_2586 be) {
        int sameTypeTrackAmount = 1;
        Object2IntArrayMap<BezierMaterial> map = new Object2IntArrayMap<>();
        int girderAmount = 0;

        // Without a BezierBaseBlockEntity only the single item for the piece itself is required.
        if (be instanceof BezierBaseBlockEntity track) {
            for (BezierConnection bezierConnection : track.getConnections()
                    .values()) {
                if (!bezierConnection.isPrimary())
                    continue;
                BezierMaterial connMaterial = bezierConnection.getMaterial();
                if (connMaterial == getMaterial())
                    sameTypeTrackAmount += bezierConnection.getTrackItemCost();
                else
                    map.put(connMaterial, map.getOrDefault(connMaterial, 0) + 1);
                girderAmount += bezierConnection.getGirderItemCost();
            }
        }

        List<class_1799> stacks = new ArrayList<>();

        // Counts are split into stacks of at most 64; for example 130 of this block yields stacks
        // of 64, 64 and 2, and a count of 0 yields none.
        for (; sameTypeTrackAmount > 0; sameTypeTrackAmount -= 64)
            stacks.add(new class_1799(state.method_26204(), Math.min(sameTypeTrackAmount, 64)));

        // Other materials become stacks from BezierMaterial.asStack, split the same way.
        for (BezierMaterial connMaterial : map.keySet())
            for (int amt = map.getOrDefault(connMaterial, 0); amt > 0; amt -= 64)
                stacks.add(connMaterial.asStack(Math.min(amt, 64)));

        // Girder costs are paid in METAL_GIRDER, again in stacks of at most 64.
        for (; girderAmount > 0; girderAmount -= 64)
            stacks.add(new class_1799(ModBlocks.METAL_GIRDER.get(), Math.min(girderAmount, 64)));

        return new ItemRequirement(ItemRequirement.ItemUseType.CONSUME, stacks);
    }

    /**
     * Routes through use, and PlatformInteraction.item converts its result to the type this
     * override returns.
     */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
		return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
	}

    /**
     * Three modes are tried in order: the client-side Alt panel, the linking wire and the wrench;
     * with none of these items in the main hand, field_5811 is returned and nothing changes.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
    	// Runs only on the client side, only while ModKeys reports Alt, only with this same block
    	// in the main hand, and not while BezierBase.isConnecting is true for the held stack.
    	if (level.field_9236 && BezierBase.hasTrackPavementWidth(state.method_26204()) && trackPavementAltDown()
                && PTMEntity.itemInMainHand(state.method_26204(), player)
                && !BezierBase.isConnecting(player.method_5998(hand))) {
            // Блок с TrackPavementWidth — Alt + ПКМ тем же блоком в руке открывает панель ширины пути (SidePanel)
            var packet = new ScreenServerboundPacket(836, LayoutType.SIDE_PANEL, BezierBase.trackPavementWidthField(state.method_26204()));
            packet.sendToServer();
            return class_1269.field_5812;
        }

        // Linking wire: the first click stores this position in the stack; the second click links
        // a junction switch light to a linkable bezier block in either click order, and any other
        // pairing sends the wrong_junction message.
        if (PTMEntity.itemInMainHand(com.lanravel.ptm2.core.init.ModItems.LINKING_WIRE.get(), player)) {
            class_1799 stack = player.method_5998(hand);

            if (!LinkingWire.isLinked(stack)) {
                LinkingWire.link(pos.method_10263(), pos.method_10264(), pos.method_10260(), stack, player);
                
            } else {
                class_2338 firstPos = LinkingWire.linkedPos(stack);
                class_2680 firstState = level.method_8320(firstPos);

                // setLinkedBezierBlock takes the switch light position first and the bezier block
                // second in both branches, so the arguments swap between them.
                if (JunctionUtils.isJunctionSwitchLight(state) && JunctionUtils.isLinkableBezierBlock(firstState)) {
                    LinkingWire.firstPos(stack, player);
                    JunctionUtils.setLinkedBezierBlock(level, pos, firstPos);

                } else if (JunctionUtils.isLinkableBezierBlock(state) && JunctionUtils.isJunctionSwitchLight(firstState)) {
                    LinkingWire.firstPos(stack, player);
                    JunctionUtils.setLinkedBezierBlock(level, firstPos, pos);
                } else {
                    PTMEntity.sendLocalMessange("ptm2.linking_wire.wrong_junction", class_124.field_1061, player, true);
                }
            }
            return class_1269.field_5812;
        }

        if (!PTMEntity.itemInMainHand(com.lanravel.ptm2.core.init.ModItems.TECHNICAL_WRENCH.get(), player)) {
            return class_1269.field_5811;
        }

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // The wrench reshapes every bezier block in an 8 by 8 square on this y layer, from -4 to
        // +3 on x and z. Tests run in a fixed priority per block: straight runs through it, then
        // diagonal runs, then two corners on one side, then copying the shape of two matching
        // blocks in a row.
        for (int i = -4; i < 4; i++) {
            for (int j = -4; j < 4; j++) {
                int bx = x + i;
                int bz = z + j;
                
                if (PTMBlock.getBlock(level, bx, y, bz) instanceof BezierBaseBlock) {
                    class_2680 targetState = PTMBlock.getBlockState(level, bx, y, bz);
                    // Example: a block with bezier blocks at bx+1 and bx-1 becomes SE even if its
                    // z neighbours are also bezier blocks, since this test comes first.
                    if (PTMBlock.getBlock(level, bx + 1, y, bz) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx - 1, y, bz) instanceof BezierBaseBlock) {
                        PTMBlock.setBlock(targetState.method_11657(SHAPE, BezierShape.SE), level, bx, y, bz);

                    } else if (PTMBlock.getBlock(level, bx, y, bz + 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx, y, bz - 1) instanceof BezierBaseBlock) {
                        PTMBlock.setBlock(targetState.method_11657(SHAPE, BezierShape.SS), level, bx, y, bz);

                    } else if (PTMBlock.getBlock(level, bx + 1, y, bz + 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx - 1, y, bz - 1) instanceof BezierBaseBlock) {
                        PTMBlock.setBlock(targetState.method_11657(SHAPE, BezierShape.D3), level, bx, y, bz);

                    } else if (PTMBlock.getBlock(level, bx + 1, y, bz - 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx - 1, y, bz + 1) instanceof BezierBaseBlock) {
                        PTMBlock.setBlock(targetState.method_11657(SHAPE, BezierShape.D4), level, bx, y, bz);

                    } else if (PTMBlock.getBlock(level, bx + 1, y, bz + 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx + 1, y, bz - 1) instanceof BezierBaseBlock) {
                        // Two corner neighbours on the +x side give D1 and two on the -x side give
                        // D2, once the straight and diagonal through-runs have been ruled out.
                        PTMBlock.setBlock(targetState.method_11657(SHAPE, BezierShape.D1), level, bx, y, bz);

                    } else if (PTMBlock.getBlock(level, bx - 1, y, bz + 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx - 1, y, bz - 1) instanceof BezierBaseBlock) {
                        PTMBlock.setBlock(targetState.method_11657(SHAPE, BezierShape.D2), level, bx, y, bz);

                    } else if (PTMBlock.getBlock(level, bx + 1, y, bz) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx + 2, y, bz) instanceof BezierBaseBlock) {
                        // When only one side has neighbours, the shape is copied only if the two
                        // blocks in that row share the same SHAPE, for example SS at bx+1 and bx+2
                        // makes this block SS; otherwise the block is left alone.
                        if (PTMBlock.getBlockState(level, bx + 1, y, bz).method_11654(SHAPE) == PTMBlock.getBlockState(level, bx + 2, y, bz).method_11654(SHAPE)) {
                            PTMBlock.setBlock(targetState.method_11657(SHAPE, PTMBlock.getBlockState(level, bx + 1, y, bz).method_11654(SHAPE)), level, bx, y, bz);
                        }
                    } else if (PTMBlock.getBlock(level, bx - 1, y, bz) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx - 2, y, bz) instanceof BezierBaseBlock) {
                        if (PTMBlock.getBlockState(level, bx - 1, y, bz).method_11654(SHAPE) == PTMBlock.getBlockState(level, bx - 2, y, bz).method_11654(SHAPE)) {
                            PTMBlock.setBlock(targetState.method_11657(SHAPE, PTMBlock.getBlockState(level, bx - 1, y, bz).method_11654(SHAPE)), level, bx, y, bz);
                        }
                    } else if (PTMBlock.getBlock(level, bx, y, bz + 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx, y, bz + 2) instanceof BezierBaseBlock) {
                        if (PTMBlock.getBlockState(level, bx, y, bz + 1).method_11654(SHAPE) == PTMBlock.getBlockState(level, bx, y, bz + 2).method_11654(SHAPE)) {
                            PTMBlock.setBlock(targetState.method_11657(SHAPE, PTMBlock.getBlockState(level, bx, y, bz + 1).method_11654(SHAPE)), level, bx, y, bz);
                        }
                    } else if (PTMBlock.getBlock(level, bx, y, bz - 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx, y, bz - 2) instanceof BezierBaseBlock) {
                        if (PTMBlock.getBlockState(level, bx, y, bz - 1).method_11654(SHAPE) == PTMBlock.getBlockState(level, bx, y, bz - 2).method_11654(SHAPE)) {
                            PTMBlock.setBlock(targetState.method_11657(SHAPE, PTMBlock.getBlockState(level, bx, y, bz - 1).method_11654(SHAPE)), level, bx, y, bz);
                        }
                    } else if (PTMBlock.getBlock(level, bx + 1, y, bz + 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx + 2, y, bz + 2) instanceof BezierBaseBlock) {
                        if (PTMBlock.getBlockState(level, bx + 1, y, bz + 1).method_11654(SHAPE) == PTMBlock.getBlockState(level, bx + 2, y, bz + 2).method_11654(SHAPE)) {
                            PTMBlock.setBlock(targetState.method_11657(SHAPE, PTMBlock.getBlockState(level, bx + 1, y, bz + 1).method_11654(SHAPE)), level, bx, y, bz);
                        }
                    } else if (PTMBlock.getBlock(level, bx - 1, y, bz - 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx - 2, y, bz - 2) instanceof BezierBaseBlock) {
                        if (PTMBlock.getBlockState(level, bx - 1, y, bz - 1).method_11654(SHAPE) == PTMBlock.getBlockState(level, bx - 2, y, bz - 2).method_11654(SHAPE)) {
                            PTMBlock.setBlock(targetState.method_11657(SHAPE, PTMBlock.getBlockState(level, bx - 1, y, bz - 1).method_11654(SHAPE)), level, bx, y, bz);
                        }
                    } else if (PTMBlock.getBlock(level, bx + 1, y, bz - 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx + 2, y, bz - 2) instanceof BezierBaseBlock) {
                        if (PTMBlock.getBlockState(level, bx + 1, y, bz - 1).method_11654(SHAPE) == PTMBlock.getBlockState(level, bx + 2, y, bz - 2).method_11654(SHAPE)) {
                            PTMBlock.setBlock(targetState.method_11657(SHAPE, PTMBlock.getBlockState(level, bx + 1, y, bz - 1).method_11654(SHAPE)), level, bx, y, bz);
                        }
                    } else if (PTMBlock.getBlock(level, bx - 1, y, bz + 1) instanceof BezierBaseBlock && PTMBlock.getBlock(level, bx - 2, y, bz + 2) instanceof BezierBaseBlock) {
                        if (PTMBlock.getBlockState(level, bx - 1, y, bz + 1).method_11654(SHAPE) == PTMBlock.getBlockState(level, bx - 2, y, bz + 2).method_11654(SHAPE)) {
                            PTMBlock.setBlock(targetState.method_11657(SHAPE, PTMBlock.getBlockState(level, bx - 1, y, bz + 1).method_11654(SHAPE)), level, bx, y, bz);
                        }
                    }
                }
            }
        }
        // Blocks are rewritten in scan order, so a block changed earlier in the loop can change
        // the outcome for blocks scanned after it; the wrench path returns field_5812 whatever it
        // changed.
        return class_1269.field_5812;
    }

    /**
     * use calls this only after its field_9236 check has passed, since the operands are joined by
     * short-circuit and.
     */
    @Environment(EnvType.CLIENT)
    private static boolean trackPavementAltDown() {
        return ModKeys.KeyEventListener.alt();
    }

    @Override
    public BezierMaterial getMaterial() {
        return material;
    }

    /**
     * For the given progress, reports the other ends of every connection on the block entity as
     * extra positions; without a BezierBaseBlockEntity, null is returned.
     */
    public static class RenderProperties extends ReducedDestroyEffects implements MultiPosDestructionHandler {

        @Override
        @Nullable
        public Set<class_2338> getExtraPositions(class_638 level, class_2338 pos, class_2680 blockState, int progress) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof BezierBaseBlockEntity track) {
                return new HashSet<>(track.connections.keySet());
            }
            return null;
        }
    }

    /**
     * Switches SHAPE between plain and SP* forms by rules that depend on the block's subclass, and
     * writes the state only when the shape changed.
     */
    private void updateAttachment(class_2680 state, class_1937 level, class_2338 pos) {
        BezierShape shape = state.method_11654(SHAPE);

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        boolean attach = false;
        boolean deattach = false;

        // For old rails and AC wire, attach happens when HAS_BE is set or when all 40 positions
        // from -20 to +19 along the piece's line, itself included, hold exactly the same SHAPE.
        // Shapes already in SP* form hit the default branch with a count of 0, and deattach is
        // never set in this group, so these pieces are not returned to plain form here.
        if (this instanceof OldRail2Block || this instanceof OldRail3Block || this instanceof OldRail4Block || this instanceof OverheadACWireBlock) {

            boolean hasGap = state.method_11654(HAS_BE);

            int count = 0;

            switch (shape) {
                case SS:
                case SN:
                    // Example: an SS piece at z=100 checks z=80 to z=119; one differing block in
                    // that range leaves count at 39 and no attach.
                    for (int i = -20; i < 20; i++) {
                        class_2680 neighborState = PTMBlock.getBlockState(level, x, y, z + i);
                        if (neighborState.method_28498(SHAPE)
                                && neighborState.method_11654(SHAPE) == shape)
                            count++;
                    }
                    break;

                case SE:
                case SW:
                    for (int i = -20; i < 20; i++) {
                        class_2680 neighborState = PTMBlock.getBlockState(level, x + i, y, z);
                        if (neighborState.method_28498(SHAPE)
                                && neighborState.method_11654(SHAPE) == shape)
                            count++;
                    }
                    break;
                case D1:
                case D3:
                    for (int i = -20; i < 20; i++) {
                        class_2680 neighborState = PTMBlock.getBlockState(level, x + i, y, z + i);
                        if (neighborState.method_28498(SHAPE)
                                && neighborState.method_11654(SHAPE) == shape)
                            count++;
                    }
                    break;
                case D2:
                case D4:
                    for (int i = -20; i < 20; i++) {
                        class_2680 neighborState = PTMBlock.getBlockState(level, x - i, y, z + i);
                        if (neighborState.method_28498(SHAPE)
                                && neighborState.method_11654(SHAPE) == shape)
                            count++;
                    }
                    break;

                default:
                    break;
            }

            attach = hasGap || count == 40;
        } else if (this instanceof OverheadDCWireBlock || this instanceof TrolleybusWireBlock || this instanceof SkywayAirRailBlock) {
            // For DC, trolleybus and skyway air pieces the result follows support from above:
            // solid at y+1 attaches, otherwise the piece deattaches, and HAS_BE overrides both to
            // attach.
            boolean supported = PTMBlock.isSolid(level, x, y + 1, z);
            class_2680 aboveState = PTMBlock.getBlockState(level, x, y + 1, z);
            // A single-axis trolleybus wire also counts as supported when the support wire above
            // has a nonzero axis for which method_1026 against the trolleybus axis returns 0.
            if (this instanceof TrolleybusWireBlock && aboveState.method_26204() instanceof SupportWireBlock
                    && aboveState.method_28498(SHAPE) && shape.getAxes()
                    .size() == 1) {
                for (class_243 supportAxis : aboveState.method_11654(SHAPE)
                        .getAxes()) {
                    if (supportAxis.method_1027() > 0
                            && shape.getAxes()
                            .get(0)
                            .method_1026(supportAxis) == 0) {
                        supported = true;
                        break;
                    }
                }
            }

            if (supported)
                attach = true;
            else
                deattach = true;
            if (state.method_28498(HAS_BE) && state.method_11654(HAS_BE)) {
                attach = true;
                deattach = false;
            }

        } else if (this instanceof SkywayGroundRailBlock) {
            // Skyway ground rails use the block below instead of above.
            if (PTMBlock.isSolid(level, x, y - 1, z))
                attach = true;
            else
                deattach = true;
        } else if (this instanceof SupportWireBlock) {
            // Support wires set the SP* form themselves and leave attach and deattach false: the
            // nested tests find the line family (north-south, east-west, D1/D3, D2/D4) and check
            // the blocks at either end for a Streetpost, class_2354, class_2544 or SupportFrame.
            // The first end found wins; if neither end has one, an SP* shape reverts to its plain
            // form.
            if (shape != BezierShape.SN && shape != BezierShape.SS && shape != BezierShape.SPN && shape != BezierShape.SPS) {
                if (shape != BezierShape.SE && shape != BezierShape.SW && shape != BezierShape.SPE && shape != BezierShape.SPW) {
                    if (shape != BezierShape.D1 && shape != BezierShape.D3 && shape != BezierShape.SPD1 && shape != BezierShape.SPD3) {
                        if (shape == BezierShape.D2 || shape == BezierShape.D4 || shape == BezierShape.SPD2 || shape == BezierShape.SPD4) {
                            class_2248 firstBlock = PTMBlock.getBlock(level, x + 1, y, z - 1);
                            class_2248 secondBlock = PTMBlock.getBlock(level, x - 1, y, z + 1);

                            // For the D2/D4 family the ends are (x+1, z-1), giving SPD4, and (x-1,
                            // z+1), giving SPD2.
                            if (firstBlock instanceof Streetpost || firstBlock instanceof class_2354 || firstBlock instanceof class_2544 || firstBlock instanceof SupportFrame) {
                                shape = BezierShape.SPD4;
                            } else if (secondBlock instanceof Streetpost || secondBlock instanceof class_2354 || secondBlock instanceof class_2544 || secondBlock instanceof SupportFrame) {
                                shape = BezierShape.SPD2;
                            } else {
                                if (shape == BezierShape.SPD2) {
                                    shape = BezierShape.D2;
                                } else if (shape == BezierShape.SPD4) {
                                    shape = BezierShape.D4;
                                }
                            }

                        }
                    } else {
                        class_2248 firstBlock = PTMBlock.getBlock(level, x + 1, y, z + 1);
                        class_2248 secondBlock = PTMBlock.getBlock(level, x - 1, y, z - 1);

                        if (firstBlock instanceof Streetpost || firstBlock instanceof class_2354 || firstBlock instanceof class_2544 || firstBlock instanceof SupportFrame) {
                            shape = BezierShape.SPD3;
                        } else if (secondBlock instanceof Streetpost || secondBlock instanceof class_2354 || secondBlock instanceof class_2544 || secondBlock instanceof SupportFrame) {
                            shape = BezierShape.SPD1;
                        } else {
                            if (shape == BezierShape.SPD1) {
                                shape = BezierShape.D1;
                            } else if (shape == BezierShape.SPD3) {
                                shape = BezierShape.D3;
                            }
                        }
                    }
                } else {
                    class_2248 firstBlock = PTMBlock.getBlock(level, x + 1, y, z);
                    class_2248 secondBlock = PTMBlock.getBlock(level, x - 1, y, z);


                    if (firstBlock instanceof Streetpost || firstBlock instanceof class_2354 || firstBlock instanceof class_2544 || firstBlock instanceof SupportFrame) {
                        shape = BezierShape.SPE;
                    } else if (secondBlock instanceof Streetpost || secondBlock instanceof class_2354 || secondBlock instanceof class_2544 || secondBlock instanceof SupportFrame) {
                        shape = BezierShape.SPW;
                    } else {
                        if (shape == BezierShape.SPE) {
                            shape = BezierShape.SE;
                        } else if (shape == BezierShape.SPW) {
                            shape = BezierShape.SW;
                        }
                    }
                }
            } else {
                class_2248 firstBlock = PTMBlock.getBlock(level, x, y, z - 1);
                class_2248 secondBlock = PTMBlock.getBlock(level, x, y, z + 1);

                if (firstBlock instanceof Streetpost || firstBlock instanceof class_2354 || firstBlock instanceof class_2544 || firstBlock instanceof SupportFrame) {
                    shape = BezierShape.SPN;
                } else if (secondBlock instanceof Streetpost || secondBlock instanceof class_2354 || secondBlock instanceof class_2544 || secondBlock instanceof SupportFrame) {
                    shape = BezierShape.SPS;
                } else {
                    if (shape == BezierShape.SPN) {
                        shape = BezierShape.SN;
                    } else if (shape == BezierShape.SPS) {
                        shape = BezierShape.SS;
                    }
                }
            }
        }

        // Shared swap for the other groups; shapes outside the S*, D* and SP* sets, such as A* or
        // CR_*, pass through unchanged.
        if (attach) {
            if (shape == BezierShape.SN) {
                shape = BezierShape.SPN;
            } else if (shape == BezierShape.SS) {
                shape = BezierShape.SPS;
            } else if (shape == BezierShape.SW) {
                shape = BezierShape.SPW;
            } else if (shape == BezierShape.SE) {
                shape = BezierShape.SPE;
            } else if (shape == BezierShape.D1) {
                shape = BezierShape.SPD1;
            } else if (shape == BezierShape.D2) {
                shape = BezierShape.SPD2;
            } else if (shape == BezierShape.D3) {
                shape = BezierShape.SPD3;
            } else if (shape == BezierShape.D4) {
                shape = BezierShape.SPD4;
            }
        } else if (deattach) {
            if (shape == BezierShape.SPN) {
                shape = BezierShape.SN;
            } else if (shape == BezierShape.SPS) {
                shape = BezierShape.SS;
            } else if (shape == BezierShape.SPE) {
                shape = BezierShape.SE;
            } else if (shape == BezierShape.SPW) {
                shape = BezierShape.SW;
            } else if (shape == BezierShape.SPD1) {
                shape = BezierShape.D1;
            } else if (shape == BezierShape.SPD2) {
                shape = BezierShape.D2;
            } else if (shape == BezierShape.SPD3) {
                shape = BezierShape.D3;
            } else if (shape == BezierShape.SPD4) {
                shape = BezierShape.D4;
            }
        }
        // Returns without writing when SHAPE is unchanged; otherwise only SHAPE is replaced on the
        // passed state.
        if (shape == state.method_11654(SHAPE)) {
            return;
        }
        PTMBlock.setBlock(state.method_11657(SHAPE, shape), level, x, y, z);
    }

    /**
     * Only trolleybus and DC wire pieces can turn into a junction: when the eight surrounding
     * blocks match one of twelve trolleybus/DC patterns, this piece itself is replaced by
     * TRAM_TROLLEYBUS_JUNCTION with the matching WiresJunction SHAPE and FACING. The first
     * matching pattern wins, and no match leaves the block alone.
     */
    private void updateWiresJunction(class_2680 state, class_1937 level, class_2338 pos) {
        if (!(state.method_26204() instanceof TrolleybusWireBlock) && !(state.method_26204() instanceof OverheadDCWireBlock)) {
            return;
        }

        class_2680 junctionState = com.lanravel.ptm2.core.init.ModBlocks.TRAM_TROLLEYBUS_JUNCTION.get().method_9564();

        class_2753 facing = WiresJunction.FACING;
        class_2754<BezierWireConnectionStates> wireShape = WiresJunction.SHAPE;

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // bx, bz, bnx and bnz are the +x, +z, -x and -z neighbours, and the four remaining names
        // hold the diagonals with the same sign convention, for example bxnz is (x+1, z-1).
        class_2248 bx = PTMBlock.getBlock(level, x + 1, y, z);
        class_2248 bz = PTMBlock.getBlock(level, x, y, z + 1);

        class_2248 bxz = PTMBlock.getBlock(level, x + 1, y, z + 1);

        class_2248 bnx = PTMBlock.getBlock(level, x - 1, y, z);
        class_2248 bnz = PTMBlock.getBlock(level, x, y, z - 1);


        class_2248 bnxnz = PTMBlock.getBlock(level, x - 1, y, z - 1);
        class_2248 bxnz = PTMBlock.getBlock(level, x + 1, y, z - 1);

        class_2248 bnxz = PTMBlock.getBlock(level, x - 1, y, z + 1);

        // Each pattern appears twice, once per orientation, and the two differ only in which wire
        // kind runs along x or z and in FACING; for example trolleybus wires on both x sides with
        // DC wires on both z sides gives ORTHO with field_11034.
        if (bx instanceof TrolleybusWireBlock && bnx instanceof TrolleybusWireBlock && bz instanceof OverheadDCWireBlock && bnz instanceof OverheadDCWireBlock) {
            //orthogonal wires

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.ORTHO)
                    .method_11657(facing, class_2350.field_11034), level, x, y, z);

        } else if (bx instanceof OverheadDCWireBlock && bnx instanceof OverheadDCWireBlock && bz instanceof TrolleybusWireBlock && bnz instanceof TrolleybusWireBlock) {

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.ORTHO)
                    .method_11657(facing, class_2350.field_11043), level, x, y, z);
        }

        else if (bnxnz instanceof TrolleybusWireBlock && bxz instanceof TrolleybusWireBlock && bnxz instanceof OverheadDCWireBlock && bxnz instanceof OverheadDCWireBlock) {
            //diagonal wires

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.DIAG)
                    .method_11657(facing, class_2350.field_11043), level, x, y, z);

        } else if (bnxnz instanceof OverheadDCWireBlock && bxz instanceof OverheadDCWireBlock && bnxz instanceof TrolleybusWireBlock && bxnz instanceof TrolleybusWireBlock) {
            //diagonal wires

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.DIAG)
                    .method_11657(facing, class_2350.field_11034), level, x, y, z);

        }

        else if (bz instanceof OverheadDCWireBlock && bnz instanceof OverheadDCWireBlock && bnxnz instanceof TrolleybusWireBlock && bxz instanceof TrolleybusWireBlock) {
            //DC orthogonal over TB diagonal wires

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.DCO_TBD1)
                    .method_11657(facing, class_2350.field_11043), level, x, y, z);

        } else if (bx instanceof OverheadDCWireBlock && bnx instanceof OverheadDCWireBlock && bxnz instanceof TrolleybusWireBlock && bnxz instanceof TrolleybusWireBlock) {

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.DCO_TBD1)
                    .method_11657(facing, class_2350.field_11034), level, x, y, z);
        }

        else if (bz instanceof OverheadDCWireBlock && bnz instanceof OverheadDCWireBlock && bxnz instanceof TrolleybusWireBlock && bnxz instanceof TrolleybusWireBlock) {
            //DC orthogonal over TB diagonal wires

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.DCO_TBD2)
                    .method_11657(facing, class_2350.field_11043), level, x, y, z);

        } else if (bx instanceof OverheadDCWireBlock && bnx instanceof OverheadDCWireBlock && bnxnz instanceof TrolleybusWireBlock && bxz instanceof TrolleybusWireBlock) {

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.DCO_TBD2)
                    .method_11657(facing, class_2350.field_11034), level, x, y, z);
        }

        else if (bz instanceof TrolleybusWireBlock && bnz instanceof TrolleybusWireBlock && bxnz instanceof OverheadDCWireBlock && bnxz instanceof OverheadDCWireBlock) {

            //Trolleybus orthogonal over DC diagonal wires

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.TBO_DCD1)
                    .method_11657(facing, class_2350.field_11043), level, x, y, z);

        } else if (bx instanceof TrolleybusWireBlock && bnx instanceof TrolleybusWireBlock && bnxnz instanceof OverheadDCWireBlock && bxz instanceof OverheadDCWireBlock) {

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.TBO_DCD1)
                    .method_11657(facing, class_2350.field_11034), level, x, y, z);

        }

        else if (bz instanceof TrolleybusWireBlock && bnz instanceof TrolleybusWireBlock && bnxnz instanceof OverheadDCWireBlock && bxz instanceof OverheadDCWireBlock) {

            //Trolleybus orthogonal over DC diagonal wires

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.TBO_DCD2)
                    .method_11657(facing, class_2350.field_11043), level, x, y, z);

        } else if (bx instanceof TrolleybusWireBlock && bnx instanceof TrolleybusWireBlock && bxnz instanceof OverheadDCWireBlock && bnxz instanceof OverheadDCWireBlock) {

            PTMBlock.setBlock(junctionState
                    .method_11657(wireShape, BezierWireConnectionStates.TBO_DCD2)
                    .method_11657(facing, class_2350.field_11034), level, x, y, z);
        }

    }

    /**
     * Only pieces without a block entity get wires. Tram tracks get a DC wire 6 above; 2- and
     * 3-rail pieces get an AC wire 8 above only when the nearest player within 128 blocks has the
     * matching build-wires flag. The wire copies the rail's SHAPE with SP* stripped, and its SLAB,
     * and is recorded in storage unless already covered.
     */
    private void addWiresForRails(class_2680 state, class_1937 level, class_2338 pos) {
        if (state.method_11654(HAS_BE)) {
            return;
        }

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        BezierShape shape = state.method_11654(SHAPE);

        // With no player in range, player stays null and buildACWiresForRail returns false, so
        // only tram DC wires are placed.
        int range = 128;
        class_1657 player = null;
        if (PTMEntity.exists(class_1657.class, range, level, x, y, z)) {
            player = (class_1657) PTMEntity.getNearest(class_1657.class, range, level, x, y, z);
        }

        // SP* forms are turned back into plain shapes, so the new wire is placed in its unattached
        // form.
        if (shape == BezierShape.SPN) {
            shape = BezierShape.SN;
        } else if (shape == BezierShape.SPS) {
            shape = BezierShape.SS;
        } else if (shape == BezierShape.SPE) {
            shape = BezierShape.SE;
        } else if (shape == BezierShape.SPW) {
            shape = BezierShape.SW;
        } else if (shape == BezierShape.SPD1) {
            shape = BezierShape.D1;
        } else if (shape == BezierShape.SPD2) {
            shape = BezierShape.D2;
        } else if (shape == BezierShape.SPD3) {
            shape = BezierShape.D3;
        } else if (shape == BezierShape.SPD4) {
            shape = BezierShape.D4;
        }

        class_2248 railBlock = state.method_26204();

        // Stray wire blocks up to 2 above and below the target height are cleared first, keeping
        // only the expected wire kind at the exact target.
        clearNearbyWiresForRails(level, pos, railBlock, player);

        VDMemoryIDs wireType = VDMemoryIDs.INVALID;
        class_2338 wirePos = null;

        // Tram and old tram tracks are checked before the AC rule, so they can only ever get a DC
        // wire.
        if (railBlock instanceof TramTracksBlock || railBlock instanceof OldTramTracksBlock) {
            wireType = VDMemoryIDs.DC_WIRE;
            wirePos = new class_2338(x, y + 6, z);
            class_2680 wireState = com.lanravel.ptm2.core.init.ModBlocks.OVERHEAD_DC_WIRE.get()
                    .method_9564()
                    .method_11657(SHAPE, shape);
            if (state.method_28498(SLAB) && state.method_11654(SLAB)) {
                wireState = wireState.method_11657(SLAB, true);
            }
            // If a wire already there has HAS_BE true, overlay merges the shapes so a crossing can
            // form, and HAS_BE is forced true on the result; a wire without HAS_BE is simply
            // overwritten.
            class_2680 placed = level.method_8320(wirePos);
            if (placed.method_26204() instanceof IBezierBlock wire) {
                if (placed.method_28498(HAS_BE) && placed.method_11654(HAS_BE)) {
                    wireState = wire.overlay(level, wirePos, placed, wireState);
                    wireState = wireState.method_11657(HAS_BE, true);
                }
            }
            PTMBlock.setBlock(wireState, level, wirePos.method_10263(), wirePos.method_10264(), wirePos.method_10260());
        } else if (buildACWiresForRail(railBlock, player)) {
            wireType = VDMemoryIDs.AC_WIRE;
            wirePos = new class_2338(x, y + 8, z);
            class_2680 wireState = com.lanravel.ptm2.core.init.ModBlocks.OVERHEAD_AC_WIRE.get()
                    .method_9564()
                    .method_11657(SHAPE, shape);
            if (state.method_28498(SLAB) && state.method_11654(SLAB)) {
                wireState = wireState.method_11657(SLAB, true);
            }
            class_2680 placed = level.method_8320(wirePos);
            if (placed.method_26204() instanceof IBezierBlock wire) {
                if (placed.method_28498(HAS_BE) && placed.method_11654(HAS_BE)) {
                    wireState = wire.overlay(level, wirePos, placed, wireState);
                    wireState = wireState.method_11657(HAS_BE, true);
                }
            }
            PTMBlock.setBlock(wireState, level, wirePos.method_10263(), wirePos.method_10264(), wirePos.method_10260());
        }

        // Storage is skipped when any stored wire line passes wirePos, or a stored key's
        // method_10262 to wirePos is at most 1; otherwise the wire is saved as a single element
        // with the rail's SLAB flag and the stripped shape.
        if (wireType != VDMemoryIDs.INVALID && wirePos != null) {
            boolean wireSaved = false;
            class_243 wireVec = Converter.toVec(wirePos);

            for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, wireType).entrySet()) {
                VDBezier wire = new VDBezier(entry.getValue());

                if (wire.posOnLine(Converter.toVec(entry.getKey()), wireVec, false) ||
                        entry.getKey().method_10262(wirePos) <= 1) {
                    wireSaved = true;
                    break;
                }
            }

            if (!wireSaved) {
                VDBezier.saveSingle(level, wirePos, wireType, state.method_28498(SLAB) && state.method_11654(SLAB), false, shape);
            }
        }
    }

    /**
     * Runs on any block change at a rail position, whatever the build-wires flags: tram tracks
     * destroy DC wires from 6 to 8 above, while 2- and 3-rail pieces destroy AC wires from 7 to 9
     * above. Each wire's block entity has drops cancelled first, and destroy is called with false.
     */
    private void removeWiresForRails(class_2680 state, class_1937 level, class_2338 pos) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        class_2248 railBlock = state.method_26204();

        for (int i = 6; i <= 8; i++) {
            if (railBlock instanceof TramTracksBlock || railBlock instanceof OldTramTracksBlock) {
                class_2338 targetPos = new class_2338(x, y + i, z);
                class_2248 targetBlock = PTMBlock.getBlock(level, targetPos);

                if (targetBlock instanceof OverheadDCWireBlock) {
                    if (level.method_8321(targetPos) instanceof BezierBaseBlockEntity be) {
                        be.cancelDrops = true;
                    }
                    PTMBlock.destroy(level, targetPos, false);
                }
            } else if ((railBlock instanceof Rail2Block || railBlock instanceof OldRail2Block || railBlock instanceof Rail3Block || railBlock instanceof OldRail3Block)) {
                class_2338 targetPos = new class_2338(x, y + 1 + i, z);
                if (PTMBlock.getBlock(level, targetPos) instanceof OverheadACWireBlock) {
                    if (level.method_8321(targetPos) instanceof BezierBaseBlockEntity be) {
                        be.cancelDrops = true;
                    }
                    PTMBlock.destroy(level, targetPos, false);
                }
            }
        }
    }

    /**
     * The target height is 6 above for tram tracks and 8 above for rails whose player flag asks
     * for AC wires; any other block, or a null player for rails, returns early.
     */
    private void clearNearbyWiresForRails(class_1937 level, class_2338 pos, class_2248 block, class_1657 player) {
        class_2338 wirePos = null;
        class_2248 expectedWireBlock = null;

        if (block instanceof TramTracksBlock || block instanceof OldTramTracksBlock) {
            wirePos = pos.method_10086(6);
        } else if (buildACWiresForRail(block, player)) {
            wirePos = pos.method_10086(8);
        }

        if (block instanceof TramTracksBlock || block instanceof OldTramTracksBlock) {
            expectedWireBlock = com.lanravel.ptm2.core.init.ModBlocks.OVERHEAD_DC_WIRE.get();
        } else if (buildACWiresForRail(block, player)) {
            expectedWireBlock = com.lanravel.ptm2.core.init.ModBlocks.OVERHEAD_AC_WIRE.get();
        }

        if (wirePos == null)
            return;

        // Scans five positions from two below to two above the target. Example: tram at y=64
        // targets 70 and checks 68 to 72; a DC wire at 70 is kept, but a trolleybus or AC wire at
        // 70, or any of the four wire kinds at 68, 69, 71 or 72, is removed after its drops are
        // cancelled.
        for (int offset = -2; offset <= 2; offset++) {
            class_2338 targetPos = wirePos.method_10086(offset);
            class_2680 state = level.method_8320(targetPos);
            class_2248 targetBlock = state.method_26204();

            if (targetPos.equals(wirePos) && targetBlock.equals(expectedWireBlock)) {
                continue;
            }

            if (targetBlock instanceof OverheadACWireBlock || targetBlock instanceof OverheadDCWireBlock || targetBlock instanceof TrolleybusWireBlock || targetBlock instanceof SupportWireBlock) {
                if (level.method_8321(targetPos) instanceof BezierBaseBlockEntity be) {
                    be.cancelDrops = true;
                }
                level.method_8650(targetPos, false);
            }
        }
    }

    /**
     * Lays pavement under a freshly placed track from the placer's offhand block, on the server
     * only and only for pavement-width blocks with a positive width.
     */
    private void addPavementForRails(class_2680 state, class_1937 level, class_2338 pos, class_1309 placer) {
        if (level.field_9236)
            return;
        if (!(placer instanceof class_1657 player))
            return;
        if (!BezierBase.hasTrackPavementWidth(state.method_26204()))
            return;

        class_1799 offhandItem = player.method_6079();
        if (!(offhandItem.method_7909() instanceof class_1747 blockItem))
            return;

        class_2248 block = blockItem.method_7711();
        // Offhand blocks that are class_2343, or whose default collision shape at pos reports
        // method_1110 true, are not used as pavement.
        if (block instanceof class_2343 || block.method_9564().method_26220(level, pos).method_1110()) {
            return;
        }

        int width = BezierBase.trackPavementWidth(state.method_26204(), player);
        if (width <= 0)
            return;

        // The first pass, with the dry-run flag true, only counts positions needed across every
        // axis; a non-creative player holding fewer items than that gets nothing placed at all.
        java.util.Set<class_2338> visited = new java.util.HashSet<>();
        int required = 0;
        for (class_243 axis : getTrackAxes(level, pos, state)) {
            required += BezierPaver.paveStraight(level, pos.method_10074(), axis, 1, block, width, true, visited, player);
        }
        if (!player.method_7337() && offhandItem.method_7947() < required) {
            return;
        }

        // visited is cleared so the real pass does not skip positions the counting pass already
        // marked.
        visited.clear();
        int placed = 0;

        for (class_243 axis : getTrackAxes(level, pos, state)) {
            placed += BezierPaver.paveStraight(level, pos.method_10074(), axis, 1, block, width, false, visited, player);
        }

        // The cost taken is capped at the stack size, so 12 placed with 10 in hand takes 10.
        if (!player.method_7337() && placed > 0) {
            offhandItem.method_7934(Math.min(placed, offhandItem.method_7947()));
        }

        // SLAB is raised afterwards when the pavement block's default state has
        // class_2482.field_11501 and the block below now reads as a slab; the state is re-read
        // from the world because earlier placement steps may have changed it.
        if (block.method_9564().method_28498(class_2482.field_11501)
                && state.method_28498(SLAB)
                && PTMBlock.isSlab(level, pos.method_10263(), pos.method_10264() - 1, pos.method_10260(), true)) {
            PTMBlock.setBlock(level.method_8320(pos).method_11657(SLAB, true), level, pos);
        }
    }

    /**
     * A null player returns false; otherwise the per-player RAIL2_BUILD_WIRES or RAIL3_BUILD_WIRES
     * flag decides for new and old 2- and 3-rail blocks, and every other block returns false.
     */
    private boolean buildACWiresForRail(class_2248 block, class_1657 player) {
        if (player == null) {
            return false;
        }
        if (block instanceof Rail2Block || block instanceof OldRail2Block) {
            return PTM.PLAYER_DATA.get(player).RAIL2_BUILD_WIRES;
        } else if (block instanceof Rail3Block || block instanceof OldRail3Block) {
            return PTM.PLAYER_DATA.get(player).RAIL3_BUILD_WIRES;
        }
        return false;
    }
}
