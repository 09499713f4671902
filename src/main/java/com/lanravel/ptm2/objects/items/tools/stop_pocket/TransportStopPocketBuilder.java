/*
 * Builds a transport stop pocket beside a straight road or tram-track run, and also checks and
 * previews the player's pick. pave reads its settings from the player's current template and
 * widens the road from sPos along the rotation of sYaw, with tapers of three blocks per lane at
 * each end. It can roof the pocket as a tunnel, and it places zigzags and point markers. It bends
 * any trolleybus wire it finds into the pocket with bezier curves, paves sidewalk for each run of
 * equal width, and adds a waiting pavilion with posts, signs and a bin. Last, it links the markers
 * in VDStorageHandler on a delayed background task. canPave decides whether a pick is allowed and
 * reports how many sections fit, and showVisualizers draws the client-side outline; in all three,
 * a tram-track block at sPos turns off widening or shortens the allowed length.
 */
package com.lanravel.ptm2.objects.items.tools.stop_pocket;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.TunnelLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.block.ProperWaterloggedBlock;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.bezier.utility.Couple;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksBlock;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlock;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoard;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.RoadSlab;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.objects.blocks.TunnelLight;
import com.lanravel.ptm2.objects.items.tools.sidewalk.SidewalkBuilder;
import com.lanravel.ptm2.objects.items.tools.sidewalk.SidewalkTemplate;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampBuilder;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTemplate;
import com.lanravel.ptm2.objects.items.tools.waiting_pavilion.WaitingPavilionBuilder;
import com.lanravel.ptm2.objects.items.tools.waiting_pavilion.WaitingPavilionTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2213;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Offers only static entry points: canPave gates a selection, showVisualizers previews it and pave
 * edits the world; the private constructor keeps it from being instantiated.
 */
public class TransportStopPocketBuilder {

    private TransportStopPocketBuilder() {}
    
    /**
     * Edits the world synchronously; only the final linking of markers is deferred. The run length
     * is the larger of the x and z distances to fPos, and fPos contributes nothing else, so its
     * height and exact lateral position are ignored.
     */
    public static void pave(class_1937 level, class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw) {

        // Positions
        int sy = sPos.method_10264(); // Here we want to keep the y constant, the end point is on the same level
        // Every offset below is taken from sPos along rot, not along the line to fPos, so a finish
        // point off that line still yields a pocket in direction rot.
        int rot = Rotation8.get(sYaw);

        // Template
        TransportStopPocketTemplate template = getTemplate(player);

        // Modules
        class_2248 startBlock = PTMBlock.getBlock(level, sPos);
        boolean tramTracks = startBlock instanceof TramTracksBlock || startBlock instanceof OldTramTracksBlock;
        // Tram tracks force width 0, which also makes ease 0. The loop then only tunnels the
        // single j = 0 column without paving it, places no zigzags or markers, and the wire
        // section is skipped.
        int width = tramTracks ? 0 : template.width;

        int sx = sPos.method_10263();
        int sz = sPos.method_10260();
        int fx = fPos.method_10263();
        int fz = fPos.method_10260();
        int dx = Math.abs(fx - sx);
        int dz = Math.abs(fz - sz);
        // Example: sPos at x 0, z 0 and fPos at x 0, z 40 give dx 0, dz 40 and length 40; a
        // 45-degree pick with dx = dz = 30 gives length 30 and sets diagonal.
        int length = Math.max(dx, dz);
        // canPave rejects unequal non-zero dx and dz, so diagonal here means an exact 45-degree
        // run, for which the loop paves extra neighbouring cells on every row.
        boolean diagonal = (dx != 0 && dz != 0);
        boolean leftTraffic = PTM.DATA.get(level).LEFT_TRAFFIC;
        // Lateral offset for the traffic points. It has the opposite sign of pocketSide in the
        // wire section, so those points sit two columns on the side away from the pocket.
        int sideOffset = leftTraffic ? 2 : -2;

        int tunnelHeight;
        class_2248 tunnelCeiling;
        class_2680 tunnelLampState;
        // Any exception while reading the tunnel fields or building the lamp state lands in the
        // catch, which disables the tunnel: height 0, ceiling field_10124 and a field_10124 lamp,
        // so applyTunnel only clears the cell above each paved block.
        try {
            class_2248 tunnelMaterialBlock = template.tunnelMaterial;
            class_2248 tunnelLampBlock = template.tunnelLamp;
            // Choosing field_10499 as the tunnel material means no tunnel: the height becomes 0
            // and the ceiling field_10124, whatever template.tunnelHeight says.
            tunnelHeight = (tunnelMaterialBlock == class_2246.field_10499) ? 0 : template.tunnelHeight;
            tunnelCeiling = (tunnelMaterialBlock == class_2246.field_10499) ? class_2246.field_10124 : tunnelMaterialBlock;
            tunnelLampState = getTunnelLamp(tunnelLampBlock, rot);
        } catch (Exception e) {
            tunnelHeight = 0;
            tunnelCeiling = class_2246.field_10124;
            tunnelLampState = class_2246.field_10124.method_9564();
        }

        // State
        class_2680 material = PTMBlock.getBlockState(level, sx, sy, sz);
        // Feeds the zigzag's SLAB property, so the marking state records whether the road is a
        // RoadSlab.
        boolean slab = material.method_26204() instanceof RoadSlab;
        // Base zigzag state; its ROTATION is replaced at each placement, where it alternates from
        // row to row.
        class_2680 zigzag = ModBlocks.ZIG_ZAG_MARKING.get().method_9564()
                .method_11657(PTMBlock.ROTATION, rot)
                .method_11657(RoadMarking.SLAB, slab)
                .method_11657(RoadMarking.TEMPORARY, true);

        // Map of turnaround arrows
        HashMap<Integer, class_2338> arrows = new HashMap<>();

        // Each taper takes three blocks per unit of width, so width 3 gives ease 9 at both ends;
        // width 0 gives 0, and the whole run is then handled as the straight section.
        int ease = width * 3; // Ease In / Out length

        // === ROADWORK
        for(int i = 0; i < length + 1; i++) {

            // Width profile along the run: it grows by one every three rows over the entry taper
            // and shrinks the same way over the exit. Example with width 3, length 40 and ease 9:
            // rows 0–2 give 1, rows 3–5 give 2 and rows 6–31 give 3; for i > 31, (40 − i) / 3 + 1
            // gives 3 for rows 32–34, 2 for rows 35–37 and 1 for rows 38–40. The tapers never
            // reach 0, so even the first and last rows widen by one column.
            int currentWidth = width;
            if(i < ease) {
                currentWidth = i / 3 + 1;
            } else if(i > (length - ease)) {
                currentWidth = (length - i) / 3 + 1;
            }

            // Rows for the pocket's two transport points: the last entry-taper row and the first
            // exit-taper row. With length 40 and ease 9 these are rows 8 and 32; the max and min
            // keep them inside 0..length when ease is 0 or 1.
            int transportStart = Math.max(0, ease - 1);
            int transportEnd = Math.min(length, length - ease + 1);
            // Lane for those points, one in from the outer edge of the row's currentWidth (2 for
            // width 3); it is recomputed on every row, but only rows transportStart and
            // transportEnd use it.
            int transportOffset = Math.max(0, currentWidth - 1);

            // j runs from 0, the road's own column in line with sPos, out to currentWidth
            // inclusive, so each row touches currentWidth + 1 columns.
            for(int j = 0; j <= currentWidth; j++) {

                class_2338 pos = Positions.front(sPos, rot, i);
                // The pocket is built to the left under left-hand traffic and to the right
                // otherwise; every lateral choice below follows this one.
                pos = leftTraffic ? Positions.left(pos, rot, j) : Positions.right(pos, rot, j);

                // A RoadMarking over the j = 0 column is only removed: that cell is neither
                // repaved nor tunnelled in this pass, but the marker code below still runs for it.
                if(j == 0 && PTMBlock.getBlock(level, pos.method_10084()) instanceof RoadMarking) {
                    PTMBlock.setBlock(class_2246.field_10124, level, pos.method_10084());
                } else {
                    // Entry-taper rows are paved and tunnelled; on a diagonal run, the cell to the
                    // back on the opposite side is filled as well.
                    if(i < ease) {
                        PTMBlock.setBlock(material, level, pos);
                        applyTunnel(level, pos, tunnelHeight, tunnelCeiling, tunnelLampState, j, i);
                        if(diagonal) {
                            class_2338 diagonalPos = leftTraffic ? Positions.rightBack(pos, rot) : Positions.leftBack(pos, rot);
                            PTMBlock.setBlock(material, level, diagonalPos);
                            // j = -1 is passed for the extra diagonal cells; in Java -1 % 4 is -1,
                            // never 2, so applyTunnel never hangs a lamp over them.
                            applyTunnel(level, diagonalPos, tunnelHeight, tunnelCeiling, tunnelLampState, -1, i);
                        }
                    } else if(i > (length - ease)) {
                        PTMBlock.setBlock(material, level, pos);
                        applyTunnel(level, pos, tunnelHeight, tunnelCeiling, tunnelLampState, j, i);
                        if(diagonal) {
                            class_2338 diagonalFrontPos = leftTraffic ? Positions.rightFront(pos, rot) : Positions.leftFront(pos, rot);
                            class_2338 diagonalBackPos = leftTraffic ? Positions.rightBack(pos, rot) : Positions.leftBack(pos, rot);
                            PTMBlock.setBlock(material, level, diagonalFrontPos);
                            PTMBlock.setBlock(material, level, diagonalBackPos);
                            applyTunnel(level, diagonalFrontPos, tunnelHeight, tunnelCeiling, tunnelLampState, -1, i);
                            applyTunnel(level, diagonalBackPos, tunnelHeight, tunnelCeiling, tunnelLampState, -1, i);
                        }
                    } else {
                        // In the straight section, tram tracks keep their existing blocks and only
                        // get the tunnel treatment, while roads are repaved with material.
                        if(!tramTracks) PTMBlock.setBlock(material, level, pos);
                        applyTunnel(level, pos, tunnelHeight, tunnelCeiling, tunnelLampState, j, i);
                        if(diagonal) {
                            class_2338 diagonalPos = leftTraffic ? Positions.rightBack(pos, rot) : Positions.leftBack(pos, rot);
                            if(!tramTracks) PTMBlock.setBlock(material, level, diagonalPos);
                            applyTunnel(level, diagonalPos, tunnelHeight, tunnelCeiling, tunnelLampState, -1, i);
                        }
                        // Zigzags go one lane in from the outer edge and only in the straight
                        // section. Their rotation flips every row: even i uses rot and odd i the
                        // opposite, so rows 9, 10 and 11 get opposite, rot, opposite.
                        if(j == currentWidth - 1) {
                            // Place zigzag marking
                            int r = i % 2 == 0 ? rot : Rotation8.opposite(rot);
                            PTMBlock.setBlock(zigzag.method_11657(PTMBlock.ROTATION, Integer.valueOf(r)), level, pos.method_10084());
                        }
                    }
                }

                // Markers are skipped for tram tracks. Keys written into arrows: 0 is the traffic
                // point before the pocket, 1 the transport point at the pocket start, 2 the
                // transport point at the pocket end and 3 the traffic point after it. With width 0
                // only keys 1 and 2 are used, placed over the first and last row of column 0. The
                // deferred linking at the end reads these keys.
                if(!tramTracks) {
                    // === TRANSPORT ARROWS & TRAFFIC POINTS
                    if(width == 0) {
                        if(i == 0 && j == 0) {
                            PTMBlock.setBlock(ModBlocks.TRANSPORT_POINT.get().method_9564().method_11657(PTMBlock.ROTATION, Integer.valueOf(rot)), level, pos.method_10084());
                            arrows.put(Integer.valueOf(1), pos.method_10084());
                        } 
                        if(i == length && j == 0) {
                            PTMBlock.setBlock(ModBlocks.TRANSPORT_POINT.get().method_9564().method_11657(PTMBlock.ROTATION, Integer.valueOf(rot)), level, pos.method_10084());
                            arrows.put(Integer.valueOf(2), pos.method_10084());
                        }
                    } else {
                        if(i == 0 && j == 0) {
                            // Going by the wire section's use, Positions.universal takes
                            // (position, lateral, vertical, forward, rot). So the entry traffic
                            // point sits sideOffset columns across, one up and one row behind the
                            // first row, and the exit point is two rows past the last row.
                            PTMBlock.setBlock(ModBlocks.TRAFFIC_POINT.get().method_9564().method_11657(PTMBlock.ROTATION, Integer.valueOf(rot)), level, Positions.universal(pos, sideOffset, 1, -1, rot));
                            arrows.put(Integer.valueOf(0), Positions.universal(pos, sideOffset, 1, -1, rot));
                        } 
                        // Transport points inside the pocket go over transportOffset on rows
                        // transportStart and transportEnd, both inside the tapers, where no zigzag
                        // is placed.
                        if(i == transportStart && j == transportOffset) {
                            PTMBlock.setBlock(ModBlocks.TRANSPORT_POINT.get().method_9564().method_11657(PTMBlock.ROTATION, Integer.valueOf(rot)), level, pos.method_10084());
                            arrows.put(Integer.valueOf(1), pos.method_10084());
                        }
                        if(i == transportEnd && j == transportOffset) {
                            PTMBlock.setBlock(ModBlocks.TRANSPORT_POINT.get().method_9564().method_11657(PTMBlock.ROTATION, Integer.valueOf(rot)), level, pos.method_10084());
                            arrows.put(Integer.valueOf(2), pos.method_10084());
                        }
                        if(i == length && j == 0) {
                            PTMBlock.setBlock(ModBlocks.TRAFFIC_POINT.get().method_9564().method_11657(PTMBlock.ROTATION, Integer.valueOf(rot)), level, Positions.universal(pos, sideOffset, 1, 2, rot));
                            arrows.put(Integer.valueOf(3), Positions.universal(pos, sideOffset, 1, 2, rot));
                        }
                    }
                }
            }
        }

        // === TROLLEYBUS WIRE
        if(!tramTracks && width > 0) {

            BezierShape wireShape = BezierShape.SS;
            // Maps each of the eight rotations to a straight or diagonal wire shape; rot 0 keeps
            // the SS default.
            if(rot == 1) {wireShape = BezierShape.D4;}
            else if(rot == 2) {wireShape = BezierShape.SW;}
            else if(rot == 3) {wireShape = BezierShape.D1;}
            else if(rot == 4) {wireShape = BezierShape.SN;}
            else if(rot == 5) {wireShape = BezierShape.D2;}
            else if(rot == 6) {wireShape = BezierShape.SE;}
            else if(rot == 7) {wireShape = BezierShape.D3;}

            // Side the pocket is shifted to, based on traffic mode
            int pocketSide = leftTraffic ? -1 : 1; // -1 for left, +1 for right
            
            // Pocket segment boundaries
            int straightStart = ease; // Start where pocket width begins
            // The straight pocket wire spans rows ease to length − ease, where the road is at full
            // width; with length 40 and ease 9 that is rows 9 to 31.
            int straightEnd = length - ease; // End where pocket width ends
            
            // Direction axis - driving direction
            class_243 axis = Positions.directionVec(rot);
            // Opposite direction axis
            class_243 oppositeAxis = axis.method_1021(-1.0);
            // Normal (up direction)
            class_243 normal = new class_243(0.0, 1.0, 0.0);
            
            // Iterate over potential wire positions across the road
            for(int side = -3; side <= 3; side++) {
                // Each lateral offset from −3 to 3 is searched on its own over heights 4 to 12.
                // The labelled break ends the height search for that offset once all four
                // endpoints are bezier blocks and the curves are built; the side loop then moves
                // on.
                search: for(int h = 4; h <= 12; h++) {
                    // First, check if there's an original wire at this height on the actual road side
                    class_2338 originalStart = Positions.universal(sPos, side, h, 0, rot);
                    class_2680 originalState = level.method_8320(originalStart);
                    
                    if(!originalState.method_26204().equals(ModBlocks.TROLLEYBUS_WIRE.get())) {
                        // A wire must already exist at row 0 for this offset and height; every
                        // other endpoint is derived from it.
                        continue; // No wire at this height/position, skip
                    }
                    
                    class_2338 originalEnd = Positions.universal(sPos, side, h, length, rot);
                    class_2338 pocketStart = Positions.universal(sPos, side + pocketSide * width, h, straightStart, rot);
                    // Default endpoints: originalEnd on the last row, and the pocket ends shifted
                    // pocketSide * width columns at the bounds of the straight section. The scans
                    // below may move them.
                    class_2338 pocketEnd = Positions.universal(sPos, side + pocketSide * width, h, straightEnd, rot);
                    
                    // Find actual pocket start (existing wire or a replaceable block)
                    for(int k = 0; k <= ease && (straightStart + k) <= straightEnd; k++) {
                        // Walks forward from straightStart for up to ease rows, without passing
                        // straightEnd, and takes the first row that holds wire or a state whose
                        // method_45474() is true. If no row qualifies, the default stays.
                        class_2338 checkPos = Positions.universal(sPos, side + pocketSide * width, h, straightStart + k, rot);
                        class_2680 checkState = level.method_8320(checkPos);
                        if(checkState.method_26204().equals(ModBlocks.TROLLEYBUS_WIRE.get()) || checkState.method_45474()) {
                            pocketStart = checkPos;
                            break;
                        }
                    }
                    
                    // Find actual pocket end (existing wire or a replaceable block)
                    for(int k = 0; k <= ease && (straightEnd - k) >= straightStart; k++) {
                        // Same scan as above, run backwards from straightEnd.
                        class_2338 checkPos = Positions.universal(sPos, side + pocketSide * width, h, straightEnd - k, rot);
                        class_2680 checkState = level.method_8320(checkPos);
                        if(checkState.method_26204().equals(ModBlocks.TROLLEYBUS_WIRE.get()) || checkState.method_45474()) {
                            pocketEnd = checkPos;
                            break;
                        }
                    }
                    
                    // Search backwards from the end for the actual end point on the original road side
                    for(int k = 0; k <= ease && (length - k) > straightEnd; k++) {
                        // Walks back from the last row on the original line, staying within the
                        // exit taper (rows above straightEnd); with ease 9 and length 40 it checks
                        // rows 40 down to 32.
                        class_2338 checkPos = Positions.universal(sPos, side, h, length - k, rot);
                        class_2680 checkState = level.method_8320(checkPos);
                        if(checkState.method_26204().equals(ModBlocks.TROLLEYBUS_WIRE.get()) || checkState.method_45474()) {
                            originalEnd = checkPos;
                            break;
                        }
                    }
                    
                    // Wire state for the pocket at the chosen height
                    class_2680 wireState = ModBlocks.TROLLEYBUS_WIRE.get().method_9564()
                        .method_11657(BezierBaseBlock.SHAPE, wireShape);
                    
                    // The pocket wire copies the SLAB flag from the original wire, but only when
                    // that state has the property.
                    if(originalState.method_28498(BezierBaseBlock.SLAB) && originalState.method_11654(BezierBaseBlock.SLAB)) {
                        wireState = wireState.method_11657(BezierBaseBlock.SLAB, true);
                    }
                    
                    // Remove original wire positions between start and end (to clean up leftovers)
                    for(int i = 1; i < length; i++) {
                        // Rows 1 to length − 1 on the original line are cleared only where the
                        // wire's HAS_BE property is present and false. Anchors holding a block
                        // entity survive, and so do the wires on row 0 and the last row.
                        class_2338 oldWirePos = Positions.universal(sPos, side, h, i, rot);
                        class_2680 oldWireState = level.method_8320(oldWirePos);
                        
                        if(oldWireState.method_26204().equals(ModBlocks.TROLLEYBUS_WIRE.get()) &&
                           oldWireState.method_28498(BezierBaseBlock.HAS_BE) && 
                           !oldWireState.method_11654(BezierBaseBlock.HAS_BE)) {
                            level.method_8652(oldWirePos, class_2246.field_10124.method_9564(), 3);
                        }
                    }
                    
                    // Build straight segment from pocketStart to pocketEnd
                    for(int i = straightStart; i <= straightEnd; i++) {
                        // Lays pocket wire on every straight row, and rows equal to pocketStart or
                        // pocketEnd get HAS_BE. Where a bezier block already sits, its overlay
                        // result replaces the new state, and withWater adjusts the state for water
                        // before it is placed.
                        class_2338 wirePos = Positions.universal(sPos, side + pocketSide * width, h, i, rot);
                        
                        // Mark pocket start and pocket end as block entity position
                        class_2680 state = wireState;
                        if(wirePos.equals(pocketStart) || wirePos.equals(pocketEnd)) {
                            state = state.method_11657(BezierBaseBlock.HAS_BE, true);
                        }
                        
                        class_2680 existingState = level.method_8320(wirePos);
                        if (existingState.method_26204() instanceof BezierBaseBlock bezierBlock) {
                            state = bezierBlock.overlay(level, wirePos, existingState, state);
                        }
                        
                        level.method_8652(wirePos, ProperWaterloggedBlock.withWater(level, state, wirePos), 3);
                    }
                    
                    // Mark original start/end and pocket start/end as block entity positions
                    for(class_2338 wirePos : Arrays.asList(originalStart, originalEnd, pocketStart, pocketEnd)) {
                        // All four endpoints are rewritten with HAS_BE true. After overlay the
                        // flag is set again, because the overlay result decides the rest of the
                        // state.
                        class_2680 state = wireState.method_11657(BezierBaseBlock.HAS_BE, true);
                        class_2680 existingState = level.method_8320(wirePos);
                        
                        if (existingState.method_26204() instanceof BezierBaseBlock bezierBlock) {
                            state = bezierBlock.overlay(level, wirePos, existingState, state)
                                .method_11657(BezierBaseBlock.HAS_BE, true);
                        }
                        
                        level.method_8652(wirePos, ProperWaterloggedBlock.withWater(level, state, wirePos), 3);
                    }
                    
                    // Create bezier curves connecting original wire to pocket segment
                    class_2680 originalStartState = level.method_8320(originalStart);
                    // States are re-read after placement. Curves are built only if all four
                    // positions now hold BezierBaseBlock blocks; otherwise the next height is
                    // tried.
                    class_2680 originalEndState = level.method_8320(originalEnd);
                    class_2680 pocketStartState = level.method_8320(pocketStart);
                    class_2680 pocketEndState = level.method_8320(pocketEnd);
                    
                    if (originalStartState.method_26204() instanceof BezierBaseBlock &&
                        originalEndState.method_26204() instanceof BezierBaseBlock &&
                        pocketStartState.method_26204() instanceof BezierBaseBlock &&
                        pocketEndState.method_26204() instanceof BezierBaseBlock) {
                        
                        // Curve start positions as provided by the wire blocks
                        class_243 originalStartVec = ((BezierBaseBlock) originalStartState.method_26204())
                            .getCurveStart(level, originalStart, originalStartState, axis);
                        // Each curve leaves its first block along axis and enters its second along
                        // oppositeAxis, so getCurveStart is asked with the matching direction for
                        // each endpoint.
                        class_243 pocketStartVec = ((BezierBaseBlock) pocketStartState.method_26204())
                            .getCurveStart(level, pocketStart, pocketStartState, oppositeAxis);
                        class_243 pocketEndVec = ((BezierBaseBlock) pocketEndState.method_26204())
                            .getCurveStart(level, pocketEnd, pocketEndState, axis);
                        class_243 originalEndVec = ((BezierBaseBlock) originalEndState.method_26204())
                            .getCurveStart(level, originalEnd, originalEndState, oppositeAxis);
                        
                        // IN BEZIER: Original start -> Pocket start
                        BezierConnection curveIn = new BezierConnection(
                            Couple.create(originalStart, pocketStart),
                            Couple.create(originalStartVec, pocketStartVec),
                            Couple.create(axis, oppositeAxis),
                            Couple.create(normal, normal),
                            true, false, BezierMaterial.TROLLEYBUS_WIRE_MATERIAL
                        );
                        
                        // OUT BEZIER: Pocket end -> Original end
                        BezierConnection curveOut = new BezierConnection(
                            Couple.create(pocketEnd, originalEnd),
                            Couple.create(pocketEndVec, originalEndVec),
                            Couple.create(axis, oppositeAxis),
                            Couple.create(normal, normal),
                            true, false, BezierMaterial.TROLLEYBUS_WIRE_MATERIAL
                        );
                        
                        // Register the connections on the block entities
                        class_2586 be1 = level.method_8321(originalStart);
                        class_2586 be2 = level.method_8321(pocketStart);
                        // Each curve is stored on its first block entity and its secondary() on
                        // the second. If either position lacks a BezierBaseBlockEntity, that curve
                        // is not registered there, though it is still saved to storage below.
                        if(be1 instanceof BezierBaseBlockEntity originalBE && be2 instanceof BezierBaseBlockEntity pocketBE) {
                            originalBE.addConnection(curveIn);
                            pocketBE.addConnection(curveIn.secondary());
                        }
                        
                        be1 = level.method_8321(pocketEnd);
                        be2 = level.method_8321(originalEnd);
                        if(be1 instanceof BezierBaseBlockEntity pocketEndBE && be2 instanceof BezierBaseBlockEntity originalEndBE) {
                            pocketEndBE.addConnection(curveOut);
                            originalEndBE.addConnection(curveOut.secondary());
                        }
                        
                        // Save to VD
                        List<BezierPoint> elements = new ArrayList<>();
                        // Samples the curve from t = 0 in steps of 1 / segmentCount; with 4
                        // segments that is t = 0, 0.25, 0.5, 0.75 and 1, five points.
                        for(double i = 0; i <= 1; i += 1d / (double) curveIn.getSegmentCount()) {
                            class_243 bp = curveIn.getPosition(i);
                            elements.add(new BezierPoint(bp.field_1352, bp.field_1351, bp.field_1350));
                        }
                        VDBezier.saveCurve(level, originalStart, pocketStart, VDMemoryIDs.TROLLEYBUS_WIRE, elements, false, false);
                        // Three records per rerouted wire: the entry curve with its sampled
                        // points, this straight pocket run with null points, and the exit curve
                        // below.
                        VDBezier.saveCurve(level, pocketStart, pocketEnd, VDMemoryIDs.TROLLEYBUS_WIRE, null, false, false);
                        
                        elements = new ArrayList<>();
                        for(double i = 0; i <= 1; i += 1d / (double) curveOut.getSegmentCount()) {
                            class_243 bp = curveOut.getPosition(i);
                            elements.add(new BezierPoint(bp.field_1352, bp.field_1351, bp.field_1350));
                        }
                        VDBezier.saveCurve(level, pocketEnd, originalEnd, VDMemoryIDs.TROLLEYBUS_WIRE, elements, false, false);
                        
                        break search; // Success! Stop searching heights for this side
                    }
                }
            }
        }

        // === SIDEWALK PAVING AROUND THE POCKET (SIDES ONLY)
        // Split sidewalk into separate sections based on pocket width
        SidewalkTemplate sidewalkTemplate = getSidewalkTemplate(player, template.sidewalkTemplateID);
        // Lateral gap between the pocket edge and the sidewalk line: half the sidewalk width plus
        // 1 on roads or 2 on tram tracks, at least 1. A sidewalk width of 4 gives 3 on a road and
        // 4 on tram tracks. Without a sidewalk template the gap is 0 and no sidewalk is built.
        int sidewalkWidthOffset = sidewalkTemplate != null ? Math.max(1, sidewalkTemplate.width / 2 + ((tramTracks) ? 2 : 1)) : 0;
        
        if(sidewalkTemplate != null) {
            int segmentStart = 0;
            // −1 marks that no run has started yet.
            int segmentWidth = -1;
            
            // Detect different width sections and pave sidewalk for each section
            for(int i = 0; i <= length + 1; i++) {
                // The loop runs to length + 1, where currentWidth stays −1, so the last run of
                // equal width is always flushed. Each run of rows sharing a currentWidth is paved
                // as its own segment, offset by that width plus sidewalkWidthOffset. With width 3
                // and length 40 the runs are rows 0–2, 3–5, 6–34, 35–37 and 38–40.
                int currentWidth = -1;
                
                if(i <= length) {
                    currentWidth = width;
                    if(i < ease) {
                        currentWidth = i / 3 + 1;
                    } else if(i > (length - ease)) {
                        currentWidth = (length - i) / 3 + 1;
                    }
                }
                
                // Initialize segmentWidth on first iteration
                if(segmentWidth == -1) {
                    segmentWidth = currentWidth;
                } 
                // When width changes or we reach the end, pave sidewalk for the previous section
                else if(currentWidth != segmentWidth) {
                    // Offset for the finished run; for example, width 3 plus a gap of 3 puts the
                    // sidewalk line six columns from the road column.
                    int sidewalkOffset = segmentWidth + sidewalkWidthOffset;
                    
                    class_2338 segmentStartPos = Positions.front(sPos, rot, segmentStart);
                    // The run ends on the row before the first row whose width differs.
                    class_2338 segmentEndPos = Positions.front(sPos, rot, i - 1);
                    
                    if(tramTracks) {
                        segmentStartPos = segmentStartPos.method_10074();
                        segmentEndPos = segmentEndPos.method_10074();
                    }
                    
                    // Calculate positions at the sidewalk width offset
                    class_2338 sidewalkStart = leftTraffic ? 
                        Positions.left(segmentStartPos, rot, sidewalkOffset) : 
                        Positions.right(segmentStartPos, rot, sidewalkOffset);
                    
                    class_2338 sidewalkEnd = leftTraffic ? 
                        Positions.left(segmentEndPos, rot, sidewalkOffset) : 
                        Positions.right(segmentEndPos, rot, sidewalkOffset);
                    
                    // Each segment is a straight line parallel to the road, so
                    // SidewalkBuilder.pave gets the original sYaw every time.
                    SidewalkBuilder.pave(level, player, sidewalkStart, sidewalkEnd, sYaw, sidewalkTemplate);
                    
                    // Start new segment
                    segmentStart = i;
                    segmentWidth = currentWidth;
                }
            }
        }

        // === WAITING PAVILION
        WaitingPavilionTemplate waitingPavilionTemplate = getWaitingPavilionTemplate(player, template.waitingPavilionTemplateID);

        // A pavilion needs both the template flag and a pavilion template id that resolves.
        if(template.waitingPavilion && waitingPavilionTemplate != null) {

            // Place pavilion
            int pavilionOffset = width + 3;
            if(sidewalkTemplate != null) {
                // The pavilion sits beyond the sidewalk when there is one. Example with width 3
                // and sidewalk width 4 on a road: a gap of 3 gives max(6, 3 + 3 + 2) = 8 columns
                // out.
                pavilionOffset = Math.max(pavilionOffset, width + sidewalkWidthOffset + (sidewalkTemplate.width + 1) / 2);
            }

            // Middle of the run, but never before the end of the entry taper; length 40 gives row
            // 20.
            int pavilionDistance = Math.max(ease, length / 2);
            class_2338 pavilionPos = Positions.front(sPos, rot, pavilionDistance);
            pavilionPos = leftTraffic ? Positions.left(pavilionPos, rot, pavilionOffset) : Positions.right(pavilionPos, rot, pavilionOffset);
            // A quarter turn from rot: +6 mod 8 under left traffic and +2 under right. Rot 0 with
            // right traffic gives 2.
            int pavilionRot = leftTraffic ? (rot + 6) % 8 : (rot + 2) % 8;
            if(!tramTracks && (sidewalkTemplate == null || sidewalkTemplate.slabs)) pavilionPos = pavilionPos.method_10084();
            // Half the pavilion width, rounded up (5 gives 3); it sets the post and bin offsets.
            int halfW = (int) Math.ceil(waitingPavilionTemplate.width / 2d);
            
            int streetpostTemplateID = waitingPavilionTemplate.streetpostTemplateID;
            // The streetpost id is hidden from WaitingPavilionBuilder.build by setting −1 for the
            // call and restoring it afterwards; the posts are placed below at positions computed
            // here instead.
            waitingPavilionTemplate.streetpostTemplateID = -1;
            WaitingPavilionBuilder.build(level, player, pavilionPos, Rotation8.deg(pavilionRot), waitingPavilionTemplate);
            waitingPavilionTemplate.streetpostTemplateID = streetpostTemplateID;

            // Place streetposts & signs
            if(streetpostTemplateID >= 0) {
                StreetlampTemplate streetpostTemplate = StreetlampBuilder.getTemplate(player, streetpostTemplateID);
                // The loaded streetpost template is overridden once and shared by both posts.
                streetpostTemplate.quadrant = 0;
                streetpostTemplate.width = 3;
                streetpostTemplate.height = 7;
                // The posts go at lateral −halfW − 3 and halfW + 2 in the pavilion's frame, one
                // level down; with halfW 3 that is −6 and 5.
                class_2338 leftPost = Positions.universal(pavilionPos, -halfW - 3, -1, 0, pavilionRot);
                class_2338 rightPost = Positions.universal(pavilionPos, halfW + 2, -1, 0, pavilionRot);
                
                for(class_2338 postPos : Arrays.asList(leftPost, rightPost)) {

                    StreetlampBuilder.build(level, postPos, Rotation8.deg(pavilionRot), streetpostTemplate);

                    int offset = 0;
                    // Signs stack downwards from six above the post base: each enabled item takes
                    // the current level and then lowers offset by one. With every item enabled,
                    // the departure board is at +6 and the schedule sign at +2.
                    int baseY = postPos.method_10264() + 6; // Signs start right after streetlights

                    // Place departure board if enabled
                    if(waitingPavilionTemplate.departureBoard) {
                        class_2338 boardBase = new class_2338(postPos.method_10263(), baseY + offset, postPos.method_10260());
                        // Every board and sign hangs one block back from the post column in the
                        // pavilion's frame.
                        class_2338 boardPos = Positions.back(boardBase, pavilionRot, 1);
                        // The board turns a further quarter from the pavilion, (pavilionRot + 2) %
                        // 8, while the signs use pavilionRot directly.
                        class_2680 board = ModBlocks.DEPARTURE_BOARD.get().method_9564()
                            .method_11657(DepartureBoard.LEFT, true)
                            .method_11657(DepartureBoard.ON, true)
                            .method_11657(DepartureBoard.ROTATION, (pavilionRot + 2) % 8);
                        PTMBlock.setBlock(board, level, boardPos);
                        level.method_39279(boardPos, ModBlocks.DEPARTURE_BOARD.get(), 30);
                        offset--;
                    }

                    // Place bus stop sign if enabled
                    if(waitingPavilionTemplate.busStopSign) {
                        class_2338 signBase = new class_2338(postPos.method_10263(), baseY + offset, postPos.method_10260());
                        class_2338 signPos = Positions.back(signBase, pavilionRot, 1);
                        PTMBlock.setBlock(ModBlocks.BUS_STOP_SIGN.get().method_9564()
                            .method_11657(Sign.WALL, false)
                            .method_11657(Sign.ROTATION, pavilionRot), level, signPos);
                        offset--;
                    }

                    // Place platform lines sign if enabled
                    if(waitingPavilionTemplate.platformLinesSign) {
                        class_2338 signBase = new class_2338(postPos.method_10263(), baseY + offset, postPos.method_10260());
                        class_2338 signPos = Positions.back(signBase, pavilionRot, 1);
                        PTMBlock.setBlock(ModBlocks.PLATFORM_LINES_SIGN.get().method_9564()
                            .method_11657(Sign.WALL, false)
                            .method_11657(Sign.ROTATION, pavilionRot), level, signPos);
                        offset--;
                    }

                    // Place platform destinations sign if enabled
                    if(waitingPavilionTemplate.platformDestinationsSign) {
                        class_2338 signBase = new class_2338(postPos.method_10263(), baseY + offset, postPos.method_10260());
                        class_2338 signPos = Positions.back(signBase, pavilionRot, 1);
                        PTMBlock.setBlock(ModBlocks.PLATFORM_DESTINATIONS_SIGN.get().method_9564()
                            .method_11657(Sign.WALL, false)
                            .method_11657(Sign.ROTATION, pavilionRot), level, signPos);
                        offset--;
                    }

                    // Place schedule sign if enabled
                    if(waitingPavilionTemplate.scheduleSign) {
                        class_2338 signBase = new class_2338(postPos.method_10263(), baseY + offset, postPos.method_10260());
                        class_2338 signPos = Positions.back(signBase, pavilionRot, 1);
                        PTMBlock.setBlock(ModBlocks.PLATFORM_SCHEDULE_SIGN.get().method_9564()
                            .method_11657(Sign.WALL, false)
                            .method_11657(Sign.ROTATION, pavilionRot), level, signPos);
                    }

                }
            }

            // Place bin
            if(!(waitingPavilionTemplate.bin instanceof class_2213) && (waitingPavilionTemplate.binLocation == 0 || waitingPavilionTemplate.binLocation == 3)) {
                // Only runs when the bin is not a class_2213 and its location is 0 or 3. Location
                // 0 puts it at −halfW − 2 and location 3 at halfW + 1, one up and one forward in
                // the pavilion's frame; with halfW 3 that is −5 or 4.
                int binOffset = waitingPavilionTemplate.binLocation == 0 ? -halfW - 2 : halfW + 1;
                class_2338 binPos = Positions.universal(pavilionPos, binOffset, 1, 1, pavilionRot);
                class_2680 binState = level.method_8320(binPos);
                if(!binState.method_26215()) { // Lower the bin by one block
                    PTMBlock.setBlock(binState, level, binPos.method_10074());
                    PTMBlock.setBlock(class_2246.field_10124, level, binPos);
                }
            }

        }

        // Connect transport point & traffic point nodes
        if(!tramTracks && width == 0) {

            // Connect only transport points

            try {
                // Runs off the calling thread and only after TimeHelper.wait(1000), so the stored
                // records are read after pave has returned. Here the pocket start point is linked
                // to the pocket end point and nothing else.
                CompletableFuture.runAsync(() -> {

                    TimeHelper.wait(1000);

                    // Add transport destinations
                    
                    VDTrafficPoint point1 = new VDTrafficPoint(VDStorageHandler.get(level, arrows.get(1), VDMemoryIDs.TRAFFIC_POINT));
                    // Existing connections are cleared first, so each build replaces the point's
                    // links rather than adding to them.
                    point1.connections.clear();
                    class_243 connection2 = Converter.toVec(arrows.get(2));
                    if(!point1.connections.contains(connection2)) point1.connections.add(connection2);
                    VDStorageHandler.update(level, arrows.get(1), point1.toString());
                });
            } catch (Exception e) {
                PTMLogger.error(e);
            }

        } else if(!tramTracks) {

            // Connect transport points & traffic point

            try {
                // Builds the links 0 → 1, 0 → 3, 1 → 2 and 2 → 3. The traffic point before the
                // stop leads both into the pocket and past it, and the pocket end leads back to
                // the exit traffic point.
                CompletableFuture.runAsync(() -> {

                    TimeHelper.wait(1000);

                    // Add transport destinations
                    
                    VDTrafficPoint point0 = new VDTrafficPoint(VDStorageHandler.get(level, arrows.get(0), VDMemoryIDs.TRAFFIC_POINT));
                    point0.connections.clear();
                    class_243 connection1 = Converter.toVec(arrows.get(1));
                    if(!point0.connections.contains(connection1)) point0.connections.add(connection1);
                    class_243 connection3 = Converter.toVec(arrows.get(3));
                    if(!point0.connections.contains(connection3)) point0.connections.add(connection3);
                    VDStorageHandler.update(level, arrows.get(0), point0.toString());

                    VDTrafficPoint point1 = new VDTrafficPoint(VDStorageHandler.get(level, arrows.get(1), VDMemoryIDs.TRAFFIC_POINT));
                    point1.connections.clear();
                    class_243 transportConnection2 = Converter.toVec(arrows.get(2));
                    if(!point1.connections.contains(transportConnection2)) point1.connections.add(transportConnection2);
                    VDStorageHandler.update(level, arrows.get(1), point1.toString());

                    VDTrafficPoint point2 = new VDTrafficPoint(VDStorageHandler.get(level, arrows.get(2), VDMemoryIDs.TRAFFIC_POINT));
                    point2.connections.clear();
                    class_243 connection2 = Converter.toVec(arrows.get(3));
                    if(!point2.connections.contains(connection2)) point2.connections.add(connection2);
                    VDStorageHandler.update(level, arrows.get(2), point2.toString());
                });
            } catch (Exception e) {
                PTMLogger.error(e);
            }

        }
        
    }

    /**
     * The checks run in a fixed order, and only the first failure's message is sent; on success
     * the player is told how many sections fit. The start block is read from the player's own
     * level.
     */
    public static boolean canPave(class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw, double fYaw) {
        int sx = sPos.method_10263();
        int sy = sPos.method_10264();
        int sz = sPos.method_10260();
        int fx = fPos.method_10263();
        int fy = fPos.method_10264();
        int fz = fPos.method_10260();
        int dx = Math.abs(fx - sx);
        int dz = Math.abs(fz - sz);
        int dy = Math.abs(fy - sy);
        int length = Math.max(dx, dz);
        int y1 = Rotation8.get(sYaw);
        int y2 = Rotation8.get(fYaw);
        // The start and finish yaws must map to the same rotation or to opposite ones.
        boolean turn = y1 != y2 && y1 != Rotation8.opposite(y2);
        // A run with both dx and dz non-zero must be an exact diagonal.
        boolean diversion = dx != 0 && dz != 0 && dx != dz;
        // The end must be at the same height as the start.
        boolean correctAngle = dy == 0;

        // Allow on road and tram tracks
        class_2248 b1 = PTMBlock.getBlock(player.method_37908(), sx, sy, sz);
        boolean tramTracks = b1 instanceof TramTracksBlock || b1 instanceof OldTramTracksBlock;
        boolean isRoadOrTramTracks = b1 instanceof RoadMarking || b1 instanceof RoadBlock || b1 instanceof RoadSlab || 
                                     b1 instanceof TramTracksBlock || b1 instanceof OldTramTracksBlock;

        // Road restrictions
        int minLength = tramTracks ? 15 : 30; // Allow for tram tracks
        // Limits are 15..54 on tram tracks and 30..80 on roads. The maximum is checked first, so
        // an overlong pick is reported before any other problem.
        int maxLength = tramTracks ? 54 : 80;
        if(length > maxLength) {
            PTMEntity.sendMessange(Translation.get("ptm2.road.too_long").replace("0", "" + length).replace("#", "" + maxLength), class_124.field_1061, player, true);
            return false;
        } else if(sPos.equals(fPos)) {
            PTMEntity.sendLocalMessange("ptm2.rail.first", class_124.field_1061, player, true);
            return false;
        } else if(fPos.equals(class_2338.field_10980)) {
            // An fPos equal to class_2338.field_10980 is rejected silently; showVisualizers
            // returns early on the same value.
            return false;
        } else if(turn || diversion) {
            PTMEntity.sendLocalMessange("ptm2.road.turn", class_124.field_1061, player, true);
            return false;
        } else if(!correctAngle) {
            PTMEntity.sendLocalMessange("ptm2.transport_stop_pocket.slope", class_124.field_1061, player, true);
            return false;
        } else if(!isRoadOrTramTracks) {
            PTMEntity.sendLocalMessange("ptm2.transport_stop_pocket.not_road", class_124.field_1061, player, true);
            return false;
        } else if(length < minLength) {
            PTMEntity.sendMessange(Translation.get("ptm2.transport_stop_pocket.too_short").replace("0", "" + length), class_124.field_1054, player, true);
            return false;
        }

        // One section per twelve blocks beyond the minimum, capped at 3 on tram tracks and 4 on
        // roads. On roads, 30 gives 1, 54 gives 3 and 80 gives 5, capped to 4; on tram tracks, 54
        // gives 4, capped to 3.
        int sections = (length - minLength) / 12 + 1;
        if(sections > (tramTracks ? 3 : 4)) sections = (tramTracks ? 3 : 4);
        String message = sections == 1 ? Translation.get("ptm2.transport_stop_pocket.fits_section") : Translation.get("ptm2.transport_stop_pocket.fits_sections").replace("#", "" + sections);
        PTMEntity.sendMessange(message.replace("0", "" + length), class_124.field_1060, player, true);
        return true;
    }

    /**
     * Client-only preview: a centre line from sPos to one row past fPos and, once the pick is long
     * enough and valid, a three-part outline of the pocket edge; valid picks the colours.
     */
    @Environment(EnvType.CLIENT)
    public static void showVisualizers(class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw, boolean valid) {
        if(fPos.equals(class_2338.field_10980)) return;

        int cColor = valid ? Colors.GREEN1 : Colors.RED1;
        int eColor = valid ? Colors.YELLOW1 : Colors.RED2;
        float cWidth = 0.25f;
        float eWidth = 0.125f;

        // Width and minimum length follow the same tram-track rule as pave and canPave.
        int width = getWidth(player, sPos);
        class_2248 startBlock = PTMBlock.getBlock(player.method_37908(), sPos);
        boolean tramTracks = startBlock instanceof TramTracksBlock || startBlock instanceof OldTramTracksBlock;

        // Center line
        int dx = Math.abs(fPos.method_10263() - sPos.method_10263());
        int dz = Math.abs(fPos.method_10260() - sPos.method_10260());
        int length = Math.max(dx, dz);
        int minLength = minLength(player, sPos);
        int rot = Rotation8.get(sYaw);
        boolean leftTraffic = PTM.DATA.get(player.method_37908()).LEFT_TRAFFIC;

        // Moving fPos one row forward makes the line reach the centre of the row after the picked
        // end.
        fPos = Positions.front(fPos, rot, 1); // Extend the end by one block

        // Renderer positions at 0.5 offset
        double cx = 0.5;
        double cz = 0.5;
        // Lines run through block centres, raised by 1 in y on roads but not on tram tracks.
        class_243 center = new class_243(cx, tramTracks ? 0.0 : 1.0, cz);

        class_243 startVec = Converter.toVec(sPos).method_1019(center);
        class_243 endVec = Converter.toVec(fPos).method_1019(center);

        PTM.OUTLINER.showLine(Pair.of("transport_stop_pocket_main_line", 0), startVec, endVec)
            .lineWidth(cWidth)
            .disableLineNormals()
            .colored(cColor);
        
        // Edge line
        if(length >= minLength && valid) {

            class_243 direction = endVec.method_1020(startVec).method_1029();
            // The horizontal perpendicular of direction, (−z, 0, x), scaled to width: direction
            // (0, 0, 1) with width 3 gives (−3, 0, 0). It is negated under left traffic and
            // stretched by 1.3 on exact diagonals.
            class_243 normal = new class_243(-direction.field_1350, 0.0, direction.field_1352).method_1029().method_1021(width);
            if(leftTraffic) normal = normal.method_1021(-1.0);
            if(dx == dz) normal = normal.method_1021(1.3);

            // The preview taper comes from the minimum length rather than from width: (30 − 12) /
            // 2 = 9 on roads and (15 − 12) / 2 = 1 on tram tracks.
            int ease = (minLength - 12) / 2;
            class_243 smVec = Converter.toVec(Positions.front(sPos, rot, ease)).method_1019(center);
            class_243 emVec = Converter.toVec(Positions.back(fPos, rot, ease)).method_1019(center);

            class_243 rightM1 = smVec.method_1019(normal);
            class_243 rightM2 = emVec.method_1019(normal);
            
            // Three segments trace the pocket edge: from the start out to the end of the offset
            // taper, along the offset straight edge, then back in to the end point; each has its
            // own key.
            PTM.OUTLINER.showLine(Pair.of("transport_stop_pocket_edge_line", 1), startVec, rightM1)
                .lineWidth(eWidth)
                .disableLineNormals()
                .colored(eColor);
            PTM.OUTLINER.showLine(Pair.of("transport_stop_pocket_edge_line", 2), rightM1, rightM2)
                .lineWidth(eWidth)
                .disableLineNormals()
                .colored(eColor);
            PTM.OUTLINER.showLine(Pair.of("transport_stop_pocket_edge_line", 3), rightM2, endVec)
                .lineWidth(eWidth)
                .disableLineNormals()
                .colored(eColor);
            
        }
        
    }

    /**
     * Clears or roofs the column above one road cell, and never touches a cell holding a
     * BezierBaseBlock, so wires survive. With no tunnel, only the cell directly above is cleared;
     * otherwise layers 1 to tunnelHeight − 1 are cleared and the top layer gets the ceiling.
     */
    private static void applyTunnel(class_1937 level, class_2338 roadPos, int tunnelHeight, class_2248 ceiling, class_2680 lamp, int j, int i) {
        int bx = roadPos.method_10263();
        int by = roadPos.method_10264();
        int bz = roadPos.method_10260();
        
        if(tunnelHeight <= 0) {
            // No tunnel: clear only the block above the road
            if(!(PTMBlock.getBlock(level, bx, by + 1, bz) instanceof BezierBaseBlock)) PTMBlock.setBlock(class_2246.field_10124, level, bx, by + 1, bz);
            return;
        }

        for(int h = 1; h <= tunnelHeight; h++) {
            if(!(PTMBlock.getBlock(level, bx, by + h, bz) instanceof BezierBaseBlock)) {
                if(h == tunnelHeight) {
                    // Top layer: Ceiling Blocks & Sparsely Light Sources
                    if(PTMBlock.is(level, bx, by + h, bz, class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, bx, by + h, bz)) {
                        // An empty top cell that can see the sky stays empty, so open stretches
                        // get no roof; only covered or already filled top cells become ceiling.
                        PTMBlock.setBlock(class_2246.field_10124, level, bx, by + h, bz);
                    } else {
                        PTMBlock.setBlock(ceiling, level, bx, by + h, bz);
                        // Lamps form a grid of one per four rows and four columns (j = 2, 6, … on
                        // rows 0, 4, …), hung one below the ceiling. Because h rises, the earlier
                        // clearing of that cell does not overwrite the lamp; a negative j never
                        // matches, and a field_10124 lamp state means no lamp.
                        if(j % 4 == 2 && i % 4 == 0 && lamp.method_26204() != class_2246.field_10124 && !(PTMBlock.getBlock(level, bx, by + h - 1, bz) instanceof BezierBaseBlock)) {
                            PTMBlock.setBlock(lamp, level, bx, by + h - 1, bz);
                        }
                    }
                } else {
                    // Inner layers: Air
                    PTMBlock.setBlock(class_2246.field_10124, level, bx, by + h, bz);
                }
            }
        }
    }
    
    /**
     * field_10499 means no lamp; the two tunnel-light blocks get the ceiling shape and a facing
     * taken from the rotation, and any other block is used in its default state.
     */
    private static class_2680 getTunnelLamp(class_2248 material, int rot8) {

        if(material == class_2246.field_10499) {
            // Disabled
            return class_2246.field_10124.method_9564();
        } else if(material == ModBlocks.OLD_TUNNEL_LIGHT.get() || material == ModBlocks.TUNNEL_LIGHT.get()) {

            // Ceiling-mounted, oriented by the road rotation
            class_2350 dir = (rot8 == 0 || rot8 == 4) ? class_2350.field_11043 : class_2350.field_11039;
            // Rotations 0 and 4 face field_11043; every other rotation, diagonals included, faces
            // field_11039.
            return material.method_9564()
                .method_11657(TunnelLight.SHAPE, TunnelLightStates.CEILING)
                .method_11657(BBDirectional.FACING, dir);
        }

        return material.method_9564();
    }

    /**
     * Pocket width for the preview: 0 on tram tracks, otherwise the current template's width, the
     * same rule pave uses.
     */
    private static int getWidth(class_1657 player, class_2338 pos) {
        class_2248 block = PTMBlock.getBlock(player.method_37908(), pos);
        return block instanceof TramTracksBlock || block instanceof OldTramTracksBlock ? 0 : getTemplate(player).width;
    }

    /**
     * Minimum run length, matching canPave: 15 on tram tracks and 30 on roads.
     */
    private static int minLength(class_1657 player, class_2338 pos) {
        class_2248 block = PTMBlock.getBlock(player.method_37908(), pos);
        return block instanceof TramTracksBlock || block instanceof OldTramTracksBlock ? 15 : 30;
    }

    /**
     * Each call parses a new template from player data. An id outside the stored list, negative
     * ones included, yields DEFAULT overlaid with the player's separate width, tunnel-height and
     * tunnel-block settings. If the material conversion throws, both the material and the lamp
     * keep DEFAULT's values.
     */
    private static TransportStopPocketTemplate getTemplate(class_1657 player) {
        int currentTemplete = PTM.PLAYER_DATA.get(player).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID;
        if(currentTemplete < 0 || currentTemplete >= PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_TEMPLATES.size()) {
            TransportStopPocketTemplate template = new TransportStopPocketTemplate(TransportStopPocketTemplate.DEFAULT.toString());
            template.width = PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_WIDTH;
            template.tunnelHeight = PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_TUNNEL_HEIGHT;
            try {
                template.tunnelMaterial = Converter.toBlock(PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_TUNNEL_MATERIAL);
                template.tunnelLamp = Converter.toBlock(PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_TUNNEL_LAMP);
            } catch (Exception ignored) {}
            return template;
        }
        String template = PTM.PLAYER_DATA.get(player).TRANSPORT_STOP_POCKET_TEMPLATES.get(currentTemplete);
        return new TransportStopPocketTemplate(template);
    }

    // Retrieves the sidewalk template, if specified in the current transport stop pocket template
    private static SidewalkTemplate getSidewalkTemplate(class_1657 player, int sidewalkTemplateID) {
        // An out-of-range id, negative ones included, returns null, which pave treats as having no
        // sidewalk.
        if(sidewalkTemplateID < 0 || sidewalkTemplateID >= PTM.PLAYER_DATA.get(player).SIDEWALK_TEMPLATES.size()) return null;
        String template = PTM.PLAYER_DATA.get(player).SIDEWALK_TEMPLATES.get(sidewalkTemplateID);
        return new SidewalkTemplate(template);
    }

    // Retrieves the pavilion template, if specified in the current transport stop pocket template
    private static WaitingPavilionTemplate getWaitingPavilionTemplate(class_1657 player, int waitingPavilionTemplateID) {
        // An out-of-range id returns null, and pave then skips the pavilion, posts, signs and bin.
        if(waitingPavilionTemplateID < 0 || waitingPavilionTemplateID >= PTM.PLAYER_DATA.get(player).WAITING_PAILION_TEMPLATES.size()) return null;
        String template = PTM.PLAYER_DATA.get(player).WAITING_PAILION_TEMPLATES.get(waitingPavilionTemplateID);
        return new WaitingPavilionTemplate(template);
    }

}
