/*
 * Lays a straight road segment into the world between two positions, using the player's selected
 * road template, and also checks and previews such a segment before it is built. canPave rejects
 * segments that are too long, bend, are neither straight nor exactly 45 degrees, or climb too
 * steeply, and reports the result to the player. showVisualizers draws the road's center and edge
 * lines on the client. pave reads its settings from getTemplate, which mirrors the template's
 * sides under left-hand traffic, and orders the two endpoints to match the facing direction. It
 * then walks the segment one row per step, placing surface, shoulders, divider, tunnel, markings,
 * barriers, noise walls, streetlamps and track or wire at a height that follows a linear slope.
 */
package com.lanravel.ptm2.objects.items.tools.road;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.GuardrailStates;
import com.lanravel.ptm2.core.properties.MarkingLineTypes;
import com.lanravel.ptm2.core.properties.RoadBarrierTypes;
import com.lanravel.ptm2.core.properties.RoadNoiseWallTypes;
import com.lanravel.ptm2.core.properties.RoadStateIDs;
import com.lanravel.ptm2.core.properties.TunnelLightStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.blocks.Guardrail;
import com.lanravel.ptm2.objects.blocks.NoiseCancellingWall;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.TunnelLight;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampBuilder;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTemplate;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2771;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public class RoadBuilder {

    /**
     * Pairs each bridge material that has a matching slab with that slab block.
     * getBridgeBaseMaterial reads it for bottom-slab rows. A bridge material with no entry makes
     * get return null, and the full block is used instead. Map.of makes the table immutable.
     */
    private static final Map<class_2248, class_2248> BRIDGE_BASE_SLABS = Map.of(
        class_2246.field_10340, class_2246.field_10454,
        class_2246.field_10360, class_2246.field_10136,
        class_2246.field_10093, class_2246.field_10322,
        class_2246.field_10172, ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.get(),
        class_2246.field_10038, ModBlocks.GRAY_CONCRETE_SLAB.get()
    );

    private RoadBuilder() {}


    /**
     * sPos and fPos are the two endpoints, and sYaw is the facing that fixes the direction rot for
     * the whole segment. pave itself checks none of canPave's limits on length, shape or
     * steepness. A template whose lane counts sum to zero only logs an error and places nothing.
     */
    public static void pave(class_1937 level, class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw)
    {
        RoadTemplate template = getTemplate(player);

        boolean singleSection = isSingleSection(template);
        boolean markings = template.markings;
        boolean slab = template.slabs;
        int leftLanes = template.leftLanes;
        int rightLanes = template.rightLanes;
        // With no tunnel material (field_10499), only the first layer above the surface goes
        // through the layer loops. getTunnelMaterial then also maps the ceiling choice to
        // field_10124, so no ceiling block of another kind is built.
        int tunnelHeight = template.tunnelMaterial == class_2246.field_10499 ? 1 : template.tunnelHeight;
        // Clamped to at least 1 because it is the divisor in buildIndex % streetlampInterval. A
        // template value of 0 or less therefore means a lamp on every step.
        int streetlampInterval = Math.max(template.streetlampInterval, 1);
        int streetlampLocation = template.streetlampsLocation;
        StreetlampTemplate streetlampTemplate = null;
        // streetlampsLocation is a code: 0 or less places no lamps. The checks below read 1 as
        // left, 2 as right, 3 as center, 4 as left and right, and 5 as all three. Any other
        // positive value turns on none of the three sides.
        boolean placeStreetlamps = streetlampLocation > 0;
        boolean streetlampLeft;
        boolean streetlampRight;
        boolean streetlampCenter;
        StreetlampTemplate streetlampTemplateLeft;
        StreetlampTemplate streetlampTemplateRight;
        StreetlampTemplate streetlampTemplateCenter;

        if(placeStreetlamps) {
            // A lookup that finds no template for the stored ID returns null, which switches lamps
            // off for the whole segment.
            streetlampTemplate = StreetlampBuilder.getTemplate(player, template.streetlampTemplateID);

            if (streetlampTemplate == null) {
                placeStreetlamps = false;
            }
        }

        streetlampLeft = false;
        streetlampRight = false;
        streetlampCenter = false;
        streetlampTemplateLeft = streetlampTemplate;
        streetlampTemplateRight = streetlampTemplate;
        streetlampTemplateCenter = streetlampTemplate;

        if (placeStreetlamps) {
            streetlampLeft = streetlampLocation == 1 || streetlampLocation == 4 || streetlampLocation == 5;
            streetlampRight = streetlampLocation == 2 || streetlampLocation == 4 || streetlampLocation == 5;
            streetlampCenter = streetlampLocation == 3 || streetlampLocation == 5;

            // Center lamps are dropped whenever the barrier option is CENTER or BOTH, whatever the
            // section layout.
            if (hasCenterBarrier(template)) {
                streetlampCenter = false;
            }

            // The three sides get separate copies only when center lamps are used: the center copy
            // forces quadrant 1 and each side copy forces quadrant 0. Without center lamps, left
            // and right share the looked-up template unchanged.
            if (streetlampCenter) {
                streetlampTemplateCenter = copyStreetlampTemplate(streetlampTemplate, 1);

                if (streetlampLeft) {
                    streetlampTemplateLeft = copyStreetlampTemplate(streetlampTemplate, 0);
                }
                if (streetlampRight) {
                    streetlampTemplateRight = copyStreetlampTemplate(streetlampTemplate, 0);
                }
            }
        }

        // Zero lanes on both sides leaves nothing to build, and the final else only logs. A slab
        // road is raised by one at both ends, so its slab surface sits one level above the clicked
        // positions.
        if (leftLanes + rightLanes != 0) {
            int sx = sPos.method_10263();
            int sy = sPos.method_10264() + (slab ? 1 : 0);
            int sz = sPos.method_10260();

            int fx = fPos.method_10263();
            int fy = fPos.method_10264() + (slab ? 1 : 0);
            int fz = fPos.method_10260();

            // Length counts steps along the larger axis; for example, (0,_,0) to (6,_,6) gives
            // length 6 and diagonal true. Only dx == dz marks a diagonal here, not rot, and dx ==
            // dz also decides the diagonal filler cells in every loop below.
            int dx = Math.abs(fx - sx);
            int dz = Math.abs(fz - sz);

            int length = Math.max(dx, dz);
            // rot is one of eight directions, tested below as 0 to 7. The odd values pair with the
            // D wire shapes and the two-axis forward tests.
            int rot = Rotation8.get(sYaw);
            boolean diagonal = dx == dz;
            class_2680 material;
            class_2248 trackWireBlock;
            boolean trolleybusWire;
            boolean placeTrackWire;
            int trackWireDistance;
            BezierShape trackWireShape;
            class_2680 trackWireState;
            boolean builtForwards;

            material = slab ? getMaterialSlab(template) : getMaterialBlock(template);
            trackWireBlock = template.trackWireBlock;
            trolleybusWire = trackWireBlock != null && trackWireBlock.equals(ModBlocks.TROLLEYBUS_WIRE.get());
            // Track or wire is placed only when trackWireLocation is positive and the block is
            // TROLLEYBUS_WIRE, OLD_TRAM_TRACKS or TRAM_TRACKS. The null test comes before each
            // equals call because trackWireBlock may be null.
            placeTrackWire = template.trackWireLocation > 0 && (trolleybusWire || (trackWireBlock != null && (trackWireBlock.equals(ModBlocks.OLD_TRAM_TRACKS.get()) || trackWireBlock.equals(ModBlocks.TRAM_TRACKS.get()))));
            // The distance from the road edge is capped at the narrower side's lanes times
            // laneWidth and is never below 1. Example: template distance 10 with two lanes of
            // width 3 on each side gives min(10, 6) = 6. With rightLanes 0 and leftLanes not
            // negative, as on a single section, the cap is max(1, 0) = 1, so the distance is 1.
            trackWireDistance = Math.max(1, Math.min(template.trackWireDistance, Math.max(1, Math.min(template.leftLanes, template.rightLanes) * template.laneWidth)));
            trackWireShape = BezierShape.SS;

            // Base shape for each direction: rot 0 keeps SS, 2 gives SW, 4 gives SN and 6 gives
            // SE. The diagonals 1, 3, 5 and 7 give D4, D1, D2 and D3. Sloped straight rows later
            // replace this with an A shape.
            if (rot == 1) {
                trackWireShape = BezierShape.D4;
            } else if (rot == 2) {
                trackWireShape = BezierShape.SW;
            } else if (rot == 3) {
                trackWireShape = BezierShape.D1;
            } else if (rot == 4) {
                trackWireShape = BezierShape.SN;
            } else if (rot == 5) {
                trackWireShape = BezierShape.D2;
            } else if (rot == 6) {
                trackWireShape = BezierShape.SE;
            } else if (rot == 7) {
                trackWireShape = BezierShape.D3;
            }

            // When placement is off, the state is never placed; the default state of field_10124
            // only gives the variable a value.
            trackWireState = placeTrackWire ? trackWireBlock.method_9564().method_11657(BezierBaseBlock.SHAPE, trackWireShape) : class_2246.field_10124.method_9564();

            // builtForwards is true when the end lies on the side rot points to. rot 0 needs fz >
            // sz, 2 needs fx < sx, 4 needs fz < sz and 6 needs fx > sx. Each diagonal needs both
            // signs; for example, rot 1 needs fx < sx and fz > sz. An equal coordinate on a tested
            // axis counts as not forward.
            builtForwards = false;

            if (rot == 1 && fx - sx < 0 && fz - sz > 0) {
                builtForwards = true;
            } else if (rot == 3 && fx - sx < 0 && fz - sz < 0) {
                builtForwards = true;
            } else if (rot == 5 && fx - sx > 0 && fz - sz < 0) {
                builtForwards = true;
            } else if (rot == 7 && fx - sx > 0 && fz - sz > 0) {
                builtForwards = true;
            } else if (rot == 0 && fz - sz > 0) {
                builtForwards = true;
            } else if (rot == 2 && fx - sx < 0) {
                builtForwards = true;
            } else if (rot == 4 && fz - sz < 0) {
                builtForwards = true;
            } else if (rot == 6 && fx - sx > 0) {
                builtForwards = true;
            }

            // Reverse road sections
            if (!builtForwards) {
                // Swapping the endpoints makes the old end the start, so afterwards the end lies
                // on the rot side, as in the forward case. Example: rot 0 with sPos z 10 and fPos
                // z 4 fails the test; after the swap sz is 4 and fz is 10. The heights swap with
                // the positions, so the sign of the slope follows.
                class_2338 temp = sPos;
                sPos = fPos;
                fPos = temp;

                sx = sPos.method_10263();
                sy = sPos.method_10264() + (slab ? 1 : 0);
                sz = sPos.method_10260();

                fx = fPos.method_10263();
                fy = fPos.method_10264() + (slab ? 1 : 0);
                fz = fPos.method_10260();

                dx = Math.abs(fx - sx);
                dz = Math.abs(fz - sz);

                length = Math.max(dx, dz);
            }

            /**
             * Values that do not depend on the execution tree
             */
            int slopeLength = Math.max(dx, dz);
            double slopeHeight = fy - sy;
            // Height change per row. For example, sy 64, fy 67 and length 6 give 0.5, so rows sit
            // at 64, 64.5, 65 and so on up to 67. currentY stays a double, and each row rounds it
            // or splits it into slab halves.
            double yPerStep = slopeHeight / slopeLength;
            double currentY = sy;
            // Total widths in columns, marking columns included, with the lane width reduced on
            // diagonals. A single section uses only leftWidth, both for its columns and for the
            // even-width test.
            int leftWidth = getTotalWidthLeft(template, diagonal);
            int rightWidth = getTotalWidthRight(template, diagonal);
            int barrierOption = template.barriers;
            int noiseWallOption = template.noiseCancellingWalls;
            int leftHardShoulder = template.leftHardShoulder;
            int rightHardShoulder = template.rightHardShoulder;

            // Barriers and noise walls sit on shoulder columns, so the number of shoulder columns
            // built is widened to reach them; the template's own values stay unchanged. Example:
            // template shoulders 0 with EDGES barriers give one column per side (single: max(1,
            // max(1, -1)); divided: 0 + 1). Columns past the template's count are the ones that
            // can later get the bridge base material.
            if (barrierOption == RoadBarrierTypes.EDGES.getID() || barrierOption == RoadBarrierTypes.BOTH.getID()) {
                leftHardShoulder = Math.max(leftHardShoulder, singleSection ? Math.max(1, template.leftHardShoulder - 1) : template.leftHardShoulder + 1);
                rightHardShoulder = Math.max(rightHardShoulder, singleSection ? Math.max(1, template.rightHardShoulder - 1) : template.rightHardShoulder + 1);
            }

            // A noise wall needs the shoulder to reach its column. Divided roads build template
            // shoulder + 3 columns, and single sections build max(3, shoulder + 1). Example:
            // shoulder 0 gives 3 columns either way, and the wall stands on the outermost one.
            if (noiseWallOption == RoadNoiseWallTypes.LEFT.getID() || noiseWallOption == RoadNoiseWallTypes.BOTH.getID()) {
                leftHardShoulder = Math.max(leftHardShoulder, singleSection ? Math.max(3, template.leftHardShoulder + 1) : template.leftHardShoulder + 3);
            }

            if (noiseWallOption == RoadNoiseWallTypes.RIGHT.getID() || noiseWallOption == RoadNoiseWallTypes.BOTH.getID()) {
                rightHardShoulder = Math.max(rightHardShoulder, singleSection ? Math.max(3, template.rightHardShoulder + 1) : template.rightHardShoulder + 3);
            }
            // Lamps are turned sideways from the road. Left and center lamps use baseLampYaw - 90
            // and right lamps use baseLampYaw + 90, each brought into 0 to 360 by normalizeYaw.
            double baseLampYaw = Rotation8.deg(rot);

            /**
             * Handle singular sections
             */
            if (singleSection) {
                // In a single section the whole road is leftWidth columns around sPos. The center
                // lamp stays at offset 0, the middle column.
                int singleLeftLampOffset = 0;
                int singleRightLampOffset = 0;
                int singleCenterOffset = 0;
                // With an even width the columns cannot sit symmetrically on sPos, because
                // -halfWidth..halfWidth is one column too many. One column is therefore trimmed:
                // at the start side for left-hand traffic, and at the end side otherwise. Example:
                // width 8 gives -3..4 or -4..3, while width 9 keeps -4..4.
                boolean singleEvenAdjustment = leftWidth % 2 == 0;

                if (placeStreetlamps) {
                    int halfWidth = leftWidth / 2;
                    int start = -halfWidth;
                    int end = halfWidth;

                    if (singleEvenAdjustment) {
                        if (PTM.DATA.get(level).LEFT_TRAFFIC) {
                            start++;
                        } else {
                            end--;
                        }
                    }

                    // Lamp offsets are measured outward from the outermost road columns, past
                    // shoulder and barrier. They do not change per row, so they are computed once
                    // before the loop.
                    singleLeftLampOffset = computeLeftLampOffset(start, template);
                    singleRightLampOffset = computeRightLampOffset(end, template);
                }

                // One iteration per row, from 0 to length inclusive, so a length-6 segment builds
                // 7 rows.
                for (int buildIndex = 0; buildIndex <= length; buildIndex++) { // Sections of road that should be built
                    // For full blocks the row height is simply Math.round(currentY); slab roads
                    // refine it below.
                    int currentYInt = (int) Math.round(currentY);
                    boolean bottomSlab = false;
                    double fractionalPart = Maths.round(currentY, 1) - Math.floor(currentY);

                    // Slab rows use half blocks. If fractionalPart is at least 0.5 a top slab is
                    // placed at ceil(currentY) - 1; for example, currentY 64.5 with fraction 0.5
                    // gives 64. Otherwise a bottom slab is placed at Math.round(currentY).
                    // material is reassigned every row, and bottomSlab is passed on to markings,
                    // shoulder bridge slabs, walls and tracks so they match the half.
                    if (slab) {
                        if (fractionalPart >= 0.5) {
                            material = material.method_11657(class_2482.field_11501, class_2771.field_12682);
                            currentYInt = ((int) Math.ceil(currentY)) - 1;
                        } else {
                            material = material.method_11657(class_2482.field_11501, class_2771.field_12681);
                            bottomSlab = true;
                        }
                    }

                    // Same column range the lamp block computed. start and end stay in use after
                    // this loop for shoulders, barriers, walls, tunnel sides and track positions.
                    int halfWidth = leftWidth / 2;
                    int start = -halfWidth;
                    int end = halfWidth;

                    if (leftWidth % 2 == 0) {
                        if (PTM.DATA.get(level).LEFT_TRAFFIC) {
                            start++;
                        } else {
                            end--;
                        }
                    }

                    int widthIndex = 0;

                    for (int w = start; w <= end; w++)
                    {
                        // The last argument passes the even-width flag, the same flag lamp and
                        // track placement pass for this section.
                        class_2338 build = Positions.universal(sPos, w, 0, buildIndex, rot, leftWidth % 2 == 0);

                        setRoadSurfaceBlock(level, template, material, build.method_10263(), currentYInt, build.method_10260());

                        // Covers layers 1 to tunnelHeight above the surface. Because && binds
                        // tighter than ||, every layer below the top is set to field_10124. The
                        // top layer stays field_10124 only where it already is field_10124 and can
                        // see the sky; otherwise it becomes tunnel material, forming a ceiling
                        // only over covered rows.
                        for (int i = 1; i <= tunnelHeight; i++) {
                            if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260()) || i != tunnelHeight) {
                                PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                            } else {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());

                                // Tunnel lamps hang one block below the ceiling. They go on
                                // columns where |w % 4| is 2 (w = -6, -2, 2, 6, ...) and on every
                                // fourth row (0, 4, 8, ...). Math.abs is needed because % keeps
                                // the sign of a negative w.
                                if (Math.abs(w % 4) == 2 && buildIndex % 4 == 0) {
                                    PTMBlock.setBlock(getTunnelLamp(template, rot), level, build.method_10263(), currentYInt + i - 1, build.method_10260());
                                }
                            }
                        }

                        // On diagonals, each road column except the last (w == end) also paves the
                        // cell given by Positions.diagonalFill with its flag false.
                        if (diagonal && w < end) {
                            class_2338 fill = Positions.diagonalFill(build, rot, false);

                            setRoadSurfaceBlock(level, template, material, fill.method_10263(), currentYInt, fill.method_10260());

                            // Filler cells follow a different rule. A cell that is not field_10124
                            // gets field_10124 below the top layer and tunnel material at the top.
                            // A cell that is field_10124 changes only at the top layer, and only
                            // when it cannot see the sky; otherwise it is left as it is.
                            for (int i = 1; i <= tunnelHeight; i++) {
                                class_2248 tunnelBlock = i == tunnelHeight ? getTunnelMaterial(template) : class_2246.field_10124;

                                if (!PTMBlock.is(level, fill.method_10263(), currentYInt + i, fill.method_10260(), class_2246.field_10124) || !PTMBlock.canBlockSeeSky(level, fill.method_10263(), currentYInt + i, fill.method_10260()) && i == tunnelHeight) {
                                    PTMBlock.setBlock(tunnelBlock, level, fill.method_10263(), currentYInt + i, fill.method_10260());
                                }
                            }
                        }

                        // Markings go one block above the surface and overwrite that cell.
                        // getMarking returns field_10124's default state for plain lane columns
                        // and dash gaps, and that state is placed too. widthIndex starts at 0 on
                        // the start column; getMarking treats index 0 and width - 1 as edge lines.
                        if (markings) {
                            class_2680 marking = getMarking(template, leftWidth, widthIndex, buildIndex, rot, bottomSlab);

                            PTMBlock.setBlock(marking, level, build.method_10263(), currentYInt + 1, build.method_10260());
                        }

                        widthIndex++;
                    }

                    // Left shoulder columns run outward from start - 1. Columns at or past the
                    // template's own shoulder count exist only because of the widening above. They
                    // take the bridge base material when a bridge material is set, and the road
                    // material otherwise. Example: shoulder 1 with a noise wall on a single
                    // section builds 3 columns, and j = 1 and 2 get bridge base material.
                    for (int j = 0; j < leftHardShoulder; j++) {
                        class_2680 hardShoulderMaterial = j >= template.leftHardShoulder && template.bridgeMaterial != class_2246.field_10499
                                ? getBridgeBaseMaterial(template, bottomSlab)
                                : material;
                        class_2338 build = Positions.universal(sPos, start - 1 - j, 0, buildIndex, rot, true);
                        setRoadSurfaceBlock(level, template, hardShoulderMaterial, build.method_10263(), currentYInt, build.method_10260());

                        for (int i = 1; i <= tunnelHeight; i++) {
                            if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260()) || i != tunnelHeight) {
                                PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                            } else {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());
                            }
                        }

                        // On diagonals every shoulder column gets its filler, the outermost one
                        // included. The left side passes false to diagonalFill and the right side
                        // passes true.
                        if (diagonal) {
                            class_2338 fill = Positions.diagonalFill(build, rot, false);

                            setRoadSurfaceBlock(level, template, hardShoulderMaterial, fill.method_10263(), currentYInt, fill.method_10260());

                            for (int i = 1; i <= tunnelHeight; i++) {
                                class_2248 tunnelBlock = i == tunnelHeight ? getTunnelMaterial(template) : class_2246.field_10124;

                                if (!PTMBlock.is(level, fill.method_10263(), currentYInt + i, fill.method_10260(), class_2246.field_10124) || !PTMBlock.canBlockSeeSky(level, fill.method_10263(), currentYInt + i, fill.method_10260()) && i == tunnelHeight) {
                                    PTMBlock.setBlock(tunnelBlock, level, fill.method_10263(), currentYInt + i, fill.method_10260());
                                }
                            }
                        }
                    }

                    // Mirror of the left shoulder: columns run outward from end + 1 and the count
                    // is rightHardShoulder.
                    for (int j = 0; j < rightHardShoulder; j++) {
                        class_2680 hardShoulderMaterial = j >= template.rightHardShoulder && template.bridgeMaterial != class_2246.field_10499
                                ? getBridgeBaseMaterial(template, bottomSlab)
                                : material;
                        class_2338 build = Positions.universal(sPos, end + 1 + j, 0, buildIndex, rot, true);
                        setRoadSurfaceBlock(level, template, hardShoulderMaterial, build.method_10263(), currentYInt, build.method_10260());

                        for (int i = 1; i <= tunnelHeight; i++) {
                            if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260()) || i != tunnelHeight) {
                                PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                            } else {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());
                            }
                        }

                        if (diagonal) {
                            class_2338 fill = Positions.diagonalFill(build, rot, true);

                            setRoadSurfaceBlock(level, template, hardShoulderMaterial, fill.method_10263(), currentYInt, fill.method_10260());

                            for (int i = 1; i <= tunnelHeight; i++) {
                                class_2248 tunnelBlock = i == tunnelHeight ? getTunnelMaterial(template) : class_2246.field_10124;

                                if (!PTMBlock.is(level, fill.method_10263(), currentYInt + i, fill.method_10260(), class_2246.field_10124) || !PTMBlock.canBlockSeeSky(level, fill.method_10263(), currentYInt + i, fill.method_10260()) && i == tunnelHeight) {
                                    PTMBlock.setBlock(tunnelBlock, level, fill.method_10263(), currentYInt + i, fill.method_10260());
                                }
                            }
                        }
                    }

                    // Edge barriers stand one block above the surface, max(1, template shoulder -
                    // 1) columns outside the road, inside the widened shoulder. Example: shoulder
                    // 0 puts them at start - 1 and end + 1, and shoulder 3 at start - 2 and end +
                    // 2. The slab flag is the template's slab setting, not this row's bottomSlab.
                    if (barrierOption == RoadBarrierTypes.EDGES.getID() || barrierOption == RoadBarrierTypes.BOTH.getID()) {
                        class_2338 build1 = Positions.universal(sPos, start - Math.max(1, template.leftHardShoulder - 1), 0, buildIndex, rot, true);
                        class_2338 build2 = Positions.universal(sPos, end + Math.max(1, template.rightHardShoulder - 1), 0, buildIndex, rot, true);

                        PTMBlock.setBlock(getBarrier(rot, slab), level, build1.method_10263(), currentYInt + 1, build1.method_10260());
                        PTMBlock.setBlock(getBarrier(rot, slab), level, build2.method_10263(), currentYInt + 1, build2.method_10260());
                    }

                    // Noise walls are three blocks tall, starting one above the surface at max(3,
                    // shoulder + 1) columns out, the outermost widened shoulder column. Only the
                    // lowest block carries the slab flag, and only on bottom-slab rows.
                    if (noiseWallOption == RoadNoiseWallTypes.LEFT.getID() || noiseWallOption == RoadNoiseWallTypes.BOTH.getID()) {
                        class_2338 build = Positions.universal(sPos, start - Math.max(3, template.leftHardShoulder + 1), 0, buildIndex, rot, true);

                        for (int i = 0; i < 3; i++) {
                            PTMBlock.setBlock(getNoiseWall(template, rot, buildIndex, true, i == 0 && bottomSlab), level, build.method_10263(), currentYInt + 1 + i, build.method_10260());
                        }
                    }

                    if (noiseWallOption == RoadNoiseWallTypes.RIGHT.getID() || noiseWallOption == RoadNoiseWallTypes.BOTH.getID()) {
                        class_2338 build = Positions.universal(sPos, end + Math.max(3, template.rightHardShoulder + 1), 0, buildIndex, rot, true);

                        for (int i = 0; i < 3; i++) {
                            PTMBlock.setBlock(getNoiseWall(template, rot, buildIndex, false, i == 0 && bottomSlab), level, build.method_10263(), currentYInt + 1 + i, build.method_10260());
                        }
                    }

                    // With a tunnel material set, the column just outside each road edge gets a
                    // wall from surface level up to tunnelHeight wherever the cell above the
                    // surface cannot see the sky. This runs after barriers, so a barrier at start
                    // - 1 or end + 1 is replaced inside tunnels.
                    if (template.tunnelMaterial != class_2246.field_10499) {
                        class_2338 build1 = Positions.universal(sPos, start - 1, 0, buildIndex, rot, true);
                        class_2338 build2 = Positions.universal(sPos, end + 1, 0, buildIndex, rot, true);
                        boolean sky1 = PTMBlock.canBlockSeeSky(level, build1.method_10263(), currentYInt + 1, build1.method_10260());
                        boolean sky2 = PTMBlock.canBlockSeeSky(level, build2.method_10263(), currentYInt + 1, build2.method_10260());

                        for (int i = 0; i <= tunnelHeight; i++) {
                            if (!sky1)
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build1.method_10263(), currentYInt + i, build1.method_10260());
                            if (!sky2)
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build2.method_10263(), currentYInt + i, build2.method_10260());
                        }
                    }

                    // Lamps go on rows 0, interval, 2 × interval and so on. Each lamp position
                    // takes x and z from Positions.universal and replaces y with the row's surface
                    // height currentYInt.
                    if (placeStreetlamps && buildIndex % streetlampInterval == 0) {
                        if (streetlampLeft) {
                            class_2338 lamp = Positions.universal(sPos, singleLeftLampOffset, 0, buildIndex, rot, singleEvenAdjustment);
                            lamp = new class_2338(lamp.method_10263(), currentYInt, lamp.method_10260());

                            StreetlampBuilder.build(level, lamp, normalizeYaw(baseLampYaw - 90.0), streetlampTemplateLeft);
                        }
                        if (streetlampRight) {
                            class_2338 lamp = Positions.universal(sPos, singleRightLampOffset, 0, buildIndex, rot, singleEvenAdjustment);
                            lamp = new class_2338(lamp.method_10263(), currentYInt, lamp.method_10260());

                            StreetlampBuilder.build(level, lamp, normalizeYaw(baseLampYaw + 90.0), streetlampTemplateRight);
                        }
                        if (streetlampCenter) {
                            class_2338 lamp = Positions.universal(sPos, singleCenterOffset, 0, buildIndex, rot, singleEvenAdjustment);
                            lamp = new class_2338(lamp.method_10263(), currentYInt, lamp.method_10260());

                            StreetlampBuilder.build(level, lamp, normalizeYaw(baseLampYaw - 90.0), streetlampTemplateCenter);
                        }
                    }

                    // Tracks, but not trolleybus wire, take the row's bottom-slab flag. On
                    // straight rows, if the next row rounds higher than this row, the shape
                    // becomes the A shape for rot (AN for 0, AW for 2, AS for 4, AE for 6).
                    // Otherwise, if the previous row rounded higher, it becomes the opposite A
                    // shape. Example: rot 0, yPerStep 0.5, currentY 64 gives a next value of 64.5,
                    // which rounds to 65 > 64, so AN. Diagonal rows keep their D shape.
                    if (placeTrackWire) {
                        class_2680 state = trackWireState;

                        if (!trolleybusWire) {
                            state = state.method_11657(BezierBaseBlock.SLAB, bottomSlab);
                        }

                        if(!diagonal) {
                            int previousY = (int) Math.round(currentY - yPerStep);
                            int nextY = (int) Math.round(currentY + yPerStep);

                            if(nextY > currentYInt) { // Next cross
                                if (rot == 0) {
                                    state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AN);
                                } else if (rot == 2) {
                                    state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AW);
                                } else if (rot == 4) {
                                    state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AS);
                                } else if (rot == 6) {
                                    state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AE);
                                }
                            } else {
                                if(buildIndex > 0 && previousY > currentYInt) { // Previous cross
                                    if (rot == 0) {
                                        state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AS);
                                    } else if (rot == 2) {
                                        state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AE);
                                    } else if (rot == 4) {
                                        state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AN);
                                    } else if (rot == 6) {
                                        state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AW);
                                    }
                                }
                            }
                        }

                        // Tracks sit one block above the surface; trolleybus wire sits six blocks
                        // higher than that.
                        int trackWireY = currentYInt + 1 + (trolleybusWire ? 6 : 0);

                        // trackWireLocation 1 places the line trackWireDistance columns in from
                        // the start edge, 2 places it in from the end edge, and 3 places both;
                        // other values place nothing.
                        if (template.trackWireLocation == 1 || template.trackWireLocation == 3) {
                            class_2338 build = Positions.universal(sPos, start + trackWireDistance, 0, buildIndex, rot, singleEvenAdjustment);

                            PTMBlock.setBlock(state, level, build.method_10263(), trackWireY, build.method_10260());
                        }
                        if (template.trackWireLocation == 2 || template.trackWireLocation == 3) {
                            class_2338 build = Positions.universal(sPos, end - trackWireDistance, 0, buildIndex, rot, singleEvenAdjustment);

                            PTMBlock.setBlock(state, level, build.method_10263(), trackWireY, build.method_10260());
                        }
                    }

                    // Advances the height for the next row. Rows round this running sum rather
                    // than recomputing it from sy.
                    currentY += yPerStep;
                }
            }
            /**
             * Handle divided sections
             */
            else {
                // Divided roads place a left section, a divider of grassDivider columns (divided
                // by 1.41 and rounded on diagonals) and a right section. Example: divider 3 gives
                // half width 1, divider columns -1..1, a left end at -2 and a right start at 2.
                // Divider 4 gives half width 2 and adjustGrass 1, so the divider covers -2..1, the
                // left ends at -3 and the right starts at 2.
                int grassDivider = template.divider;
                int grassWidth = diagonal ? Math.round(grassDivider / 1.41f) : grassDivider;
                int grassHalfWidth = (int) Math.floor(grassWidth / 2f);
                int adjustGrass = grassWidth % 2 == 0 ? 1 : 0;
                // Without a divider both sections include column 0, so it is paved twice, and the
                // center marking is drawn instead of divider blocks.
                int leftSectionEnd = grassDivider != 0 ? -grassHalfWidth - 1 : 0;
                int leftSectionStart = leftSectionEnd - (leftWidth - 1);
                int rightSectionStart = grassDivider != 0 ? grassHalfWidth + 1 - adjustGrass : 0;
                int rightSectionEnd = rightSectionStart + (rightWidth - 1);
                int leftLampOffset = 0;
                int rightLampOffset = 0;
                int centerLampOffset = 0;

                // Lamp offsets are computed only for sections that have columns. An empty side
                // keeps offset 0, and the loop skips its lamps with the same width test.
                if (placeStreetlamps) {
                    if (leftWidth > 0) {
                        leftLampOffset = computeLeftLampOffset(leftSectionStart, template);
                    }
                    if (rightWidth > 0) {
                        rightLampOffset = computeRightLampOffset(rightSectionEnd, template);
                    }
                }

                // Each row paves the left section with its shoulders, barrier, wall and tunnel
                // side, then the same for the right section, then the divider or center marking,
                // then lamps and track.
                for (int buildIndex = 0; buildIndex <= length; buildIndex++) { // Sections of road that should be built
                    int currentYInt = (int) Math.round(currentY);
                    boolean bottomSlab = false;
                    double fractionalPart = Maths.round(currentY, 1) - Math.floor(currentY);

                    if (slab) {
                        if (fractionalPart >= 0.5) {
                            material = material.method_11657(class_2482.field_11501, class_2771.field_12682); // Placing a top slab
                            currentYInt = ((int) Math.ceil(currentY)) - 1;
                        } else {
                            material = material.method_11657(class_2482.field_11501, class_2771.field_12681); // Placing a bottom slab
                            bottomSlab = true;
                        }
                    }

                    // Recomputes the same range as leftSectionStart..leftSectionEnd. start and end
                    // are reused for the left-side extras and then reset for the right section.
                    int widthIndex = 0;
                    int end = 0;

                    if (grassDivider != 0) {
                        end = -grassHalfWidth - 1;
                    }

                    int start = end - (leftWidth - 1);

                    for (int w = start; w <= end; w++)
                    {
                        // Divided sections call the overload without the even-width flag, unlike
                        // the single-section loop.
                        class_2338 build = Positions.universal(sPos, w, 0, buildIndex, rot);

                        setRoadSurfaceBlock(level, template, material, build.method_10263(), currentYInt, build.method_10260());

                        for (int i = 1; i <= tunnelHeight; i++) {
                            if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260()) || i != tunnelHeight) {
                                PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                            } else {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());

                                if (Math.abs(w % 4) == 2 && buildIndex % 4 == 0) {
                                    PTMBlock.setBlock(getTunnelLamp(template, rot), level, build.method_10263(), currentYInt + i - 1, build.method_10260());
                                }
                            }
                        }

                        if (diagonal && w < end) {
                            class_2338 fill = Positions.diagonalFill(build, rot, false);

                            setRoadSurfaceBlock(level, template, material, fill.method_10263(), currentYInt, fill.method_10260());

                            for (int i = 1; i <= tunnelHeight; i++) {
                                class_2248 tunnelBlock = i == tunnelHeight ? getTunnelMaterial(template) : class_2246.field_10124;

                                if (!PTMBlock.is(level, fill.method_10263(), currentYInt + i, fill.method_10260(), class_2246.field_10124) || !PTMBlock.canBlockSeeSky(level, fill.method_10263(), currentYInt + i, fill.method_10260()) && i == tunnelHeight) {
                                    PTMBlock.setBlock(tunnelBlock, level, fill.method_10263(), currentYInt + i, fill.method_10260());
                                }
                            }
                        }

                        if (markings) {
                            // In the left section, marking index 0 is the outer left column and
                            // leftWidth - 1 is the column next to the divider or center; lane
                            // lines fall between.
                            class_2680 marking = getMarking(template, leftWidth, widthIndex, buildIndex, rot, bottomSlab);

                            PTMBlock.setBlock(marking, level, build.method_10263(), currentYInt + 1, build.method_10260());
                        }

                        widthIndex++;
                    }

                    // Left shoulder of a divided road; it passes false as the last argument to
                    // Positions.universal, where the single-section shoulders pass true.
                    for (int j = 0; j < leftHardShoulder; j++) {
                        class_2680 hardShoulderMaterial = j >= template.leftHardShoulder && template.bridgeMaterial != class_2246.field_10499
                                ? getBridgeBaseMaterial(template, bottomSlab)
                                : material;
                        class_2338 build = Positions.universal(sPos, start - 1 - j, 0, buildIndex, rot, false);
                        setRoadSurfaceBlock(level, template, hardShoulderMaterial, build.method_10263(), currentYInt, build.method_10260());

                        for (int i = 1; i <= tunnelHeight; i++) {
                            if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260()) || i != tunnelHeight) {
                                PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                            } else {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());
                            }
                        }

                        if (diagonal) {
                            class_2338 fill = Positions.diagonalFill(build, rot, false);

                            setRoadSurfaceBlock(level, template, hardShoulderMaterial, fill.method_10263(), currentYInt, fill.method_10260());

                            for (int i = 1; i <= tunnelHeight; i++) {
                                class_2248 tunnelBlock = i == tunnelHeight ? getTunnelMaterial(template) : class_2246.field_10124;

                                if (!PTMBlock.is(level, fill.method_10263(), currentYInt + i, fill.method_10260(), class_2246.field_10124) || !PTMBlock.canBlockSeeSky(level, fill.method_10263(), currentYInt + i, fill.method_10260()) && i == tunnelHeight) {
                                    PTMBlock.setBlock(tunnelBlock, level, fill.method_10263(), currentYInt + i, fill.method_10260());
                                }
                            }
                        }
                    }

                    // Divided roads put the edge barrier template shoulder + 1 columns outside
                    // start, the last column of the barrier widening. Example: shoulder 2 puts it
                    // at start - 3.
                    if (barrierOption == RoadBarrierTypes.EDGES.getID() || barrierOption == RoadBarrierTypes.BOTH.getID()) {
                        int leftBarrierOffset = template.leftHardShoulder + 1;
                        class_2338 build = Positions.universal(sPos, start - leftBarrierOffset, 0, buildIndex, rot, false);

                        PTMBlock.setBlock(getBarrier(rot, slab), level, build.method_10263(), currentYInt + 1, build.method_10260());
                    }

                    // The noise wall sits template shoulder + 3 columns outside start, matching
                    // the divided widening to shoulder + 3 columns.
                    if (noiseWallOption == RoadNoiseWallTypes.LEFT.getID() || noiseWallOption == RoadNoiseWallTypes.BOTH.getID()) {
                        int leftNoiseWallOffset = template.leftHardShoulder + 3;
                        class_2338 build = Positions.universal(sPos, start - leftNoiseWallOffset, 0, buildIndex, rot, false);

                        for (int i = 0; i < 3; i++) {
                            PTMBlock.setBlock(getNoiseWall(template, rot, buildIndex, true, i == 0 && bottomSlab), level, build.method_10263(), currentYInt + 1 + i, build.method_10260());
                        }
                    }

                    // Here the tunnel side is built only at start - 1; end + 1 is handled after
                    // the right section. Unlike the single-section loop, the sky test wraps the
                    // whole column loop.
                    if (template.tunnelMaterial != class_2246.field_10499) {
                        class_2338 build = Positions.universal(sPos, start - 1, 0, buildIndex, rot, false);
                        boolean sky = PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + 1, build.method_10260());

                        if (!sky) {
                            for (int i = 0; i <= tunnelHeight; i++) {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());
                            }
                        }
                    }

                    // Reset for the right section, which starts just after the divider (or at 0)
                    // and spans rightWidth columns.
                    widthIndex = 0;

                    start = 0;

                    if (grassDivider != 0) {
                        start = grassHalfWidth + 1 - adjustGrass;
                    }

                    end = start + (rightWidth - 1);

                    for (int w = start; w <= end; w++)
                    {
                        class_2338 build = Positions.universal(sPos, w, 0, buildIndex, rot);

                        setRoadSurfaceBlock(level, template, material, build.method_10263(), currentYInt, build.method_10260());

                        for (int i = 1; i <= tunnelHeight; i++) {
                            if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260()) || i != tunnelHeight) {
                                PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                            } else {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());

                                if (Math.abs(w % 4) == 2 && buildIndex % 4 == 0) {
                                    PTMBlock.setBlock(getTunnelLamp(template, rot), level, build.method_10263(), currentYInt + i - 1, build.method_10260());
                                }
                            }
                        }

                        if (diagonal && w < end) {
                            class_2338 fill = Positions.diagonalFill(build, rot, false);

                            setRoadSurfaceBlock(level, template, material, fill.method_10263(), currentYInt, fill.method_10260());

                            for (int i = 1; i <= tunnelHeight; i++) {
                                class_2248 tunnelBlock = i == tunnelHeight ? getTunnelMaterial(template) : class_2246.field_10124;

                                if (!PTMBlock.is(level, fill.method_10263(), currentYInt + i, fill.method_10260(), class_2246.field_10124)
                                        || !PTMBlock.canBlockSeeSky(level, fill.method_10263(), currentYInt + i, fill.method_10260()) && i == tunnelHeight) {
                                    PTMBlock.setBlock(tunnelBlock, level, fill.method_10263(), currentYInt + i, fill.method_10260());
                                }
                            }
                        }

                        if (markings) {
                            // In the right section index 0 is the column next to the divider and
                            // rightWidth - 1 is the outer edge, the reverse of the left section's
                            // order. The edge nearest the middle therefore gets the opposite
                            // rotation on both sides.
                            class_2680 marking = getMarking(template, rightWidth, widthIndex, buildIndex, rot, bottomSlab);

                            PTMBlock.setBlock(marking, level, build.method_10263(), currentYInt + 1, build.method_10260());
                        }

                        widthIndex++;
                    }

                    for (int j = 0; j < rightHardShoulder; j++) {
                        class_2680 hardShoulderMaterial = j >= template.rightHardShoulder && template.bridgeMaterial != class_2246.field_10499
                                ? getBridgeBaseMaterial(template, bottomSlab)
                                : material;
                        class_2338 build = Positions.universal(sPos, end + 1 + j, 0, buildIndex, rot, false);
                        setRoadSurfaceBlock(level, template, hardShoulderMaterial, build.method_10263(), currentYInt, build.method_10260());

                        for (int i = 1; i <= tunnelHeight; i++) {
                            if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260()) || i != tunnelHeight) {
                                PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                            } else {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());
                            }
                        }

                        if (diagonal) {
                            class_2338 fill = Positions.diagonalFill(build, rot, true);

                            setRoadSurfaceBlock(level, template, hardShoulderMaterial, fill.method_10263(), currentYInt, fill.method_10260());

                            for (int i = 1; i <= tunnelHeight; i++) {
                                class_2248 tunnelBlock = i == tunnelHeight ? getTunnelMaterial(template) : class_2246.field_10124;

                                if (!PTMBlock.is(level, fill.method_10263(), currentYInt + i, fill.method_10260(), class_2246.field_10124) || !PTMBlock.canBlockSeeSky(level, fill.method_10263(), currentYInt + i, fill.method_10260()) && i == tunnelHeight) {
                                    PTMBlock.setBlock(tunnelBlock, level, fill.method_10263(), currentYInt + i, fill.method_10260());
                                }
                            }
                        }
                    }

                    // The right barrier, wall and tunnel side mirror the left ones, measured
                    // outward from end using rightHardShoulder.
                    if (barrierOption == RoadBarrierTypes.EDGES.getID() || barrierOption == RoadBarrierTypes.BOTH.getID()) {
                        int rightBarrierOffset = template.rightHardShoulder + 1;
                        class_2338 build = Positions.universal(sPos, end + rightBarrierOffset, 0, buildIndex, rot, false);

                        PTMBlock.setBlock(getBarrier(rot, slab), level, build.method_10263(), currentYInt + 1, build.method_10260());
                    }

                    if (noiseWallOption == RoadNoiseWallTypes.RIGHT.getID() || noiseWallOption == RoadNoiseWallTypes.BOTH.getID()) {
                        int rightNoiseWallOffset = template.rightHardShoulder + 3;
                        class_2338 build = Positions.universal(sPos, end + rightNoiseWallOffset, 0, buildIndex, rot, false);

                        for (int i = 0; i < 3; i++) {
                            PTMBlock.setBlock(getNoiseWall(template, rot, buildIndex, false, i == 0 && bottomSlab), level, build.method_10263(), currentYInt + 1 + i, build.method_10260());
                        }
                    }

                    if (template.tunnelMaterial != class_2246.field_10499) {
                        class_2338 build = Positions.universal(sPos, end + 1, 0, buildIndex, rot, false);
                        boolean sky = PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + 1, build.method_10260());

                        if (!sky) {
                            for (int i = 0; i <= tunnelHeight; i++) {
                                PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());
                            }
                        }
                    }

                    // Divider columns run from -grassHalfWidth to grassHalfWidth - adjustGrass and
                    // are surfaced with dividerMaterial's default state. setRoadSurfaceBlock still
                    // places bridge support under them. innerWall records whether the top layer of
                    // this column received tunnel material.
                    if (grassDivider != 0) {
                        for (int w = -grassHalfWidth; w <= grassHalfWidth - adjustGrass; w++) {
                            boolean barrier = barrierOption == RoadBarrierTypes.CENTER.getID() || barrierOption == RoadBarrierTypes.BOTH.getID();
                            boolean innerWall = false;
                            class_2338 build = Positions.universal(sPos, w, 0, buildIndex, rot, false);

                            setRoadSurfaceBlock(level, template, template.dividerMaterial.method_9564(), build.method_10263(), currentYInt, build.method_10260());

                            for (int i = 1; i <= tunnelHeight; i++) {
                                if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260()) || i != tunnelHeight) {
                                    PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                                } else {
                                    PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());

                                    innerWall = true;
                                }
                            }

                            if (diagonal && w < end) {
                                class_2338 fill1 = Positions.diagonalFill(build, rot, false);
                                class_2338 fill2 = Positions.diagonalFill(build, rot, true);

                                setRoadSurfaceBlock(level, template, template.dividerMaterial.method_9564(), fill1.method_10263(), currentYInt, fill1.method_10260());
                                setRoadSurfaceBlock(level, template, template.dividerMaterial.method_9564(), fill2.method_10263(), currentYInt, fill2.method_10260());

                                for (int i = 1; i <= tunnelHeight; i++) {
                                    class_2248 tunnelBlock = i == tunnelHeight ? getTunnelMaterial(template) : class_2246.field_10124;

                                    // The divider's two filler cells are handled as a pair. If
                                    // fill1 is field_10124 and either sees the sky or lies below
                                    // the top layer, then both are set to field_10124 when fill2
                                    // passes the same test; otherwise only fill2 gets the tunnel
                                    // block. If fill1 fails the test, only fill1 gets the tunnel
                                    // block and fill2 is left untouched.
                                    if (PTMBlock.is(level, fill1.method_10263(), currentYInt + i, fill1.method_10260(), class_2246.field_10124)
                                            && (PTMBlock.canBlockSeeSky(level, fill1.method_10263(), currentYInt + i, fill1.method_10260()) || i != tunnelHeight)) {
                                        if (PTMBlock.is(level, fill2.method_10263(), currentYInt + i, fill2.method_10260(), class_2246.field_10124)
                                                && (PTMBlock.canBlockSeeSky(level, fill2.method_10263(), currentYInt + i, fill2.method_10260())
                                                || i != tunnelHeight)) {
                                            PTMBlock.setBlock(class_2246.field_10124, level, fill1.method_10263(), currentYInt + i, fill1.method_10260());
                                            PTMBlock.setBlock(class_2246.field_10124, level, fill2.method_10263(), currentYInt + i, fill2.method_10260());
                                        } else {
                                            PTMBlock.setBlock(tunnelBlock, level, fill2.method_10263(), currentYInt + i, fill2.method_10260());
                                        }
                                    } else {
                                        PTMBlock.setBlock(tunnelBlock, level, fill1.method_10263(), currentYInt + i, fill1.method_10260());
                                    }
                                }
                            }

                            // On the divider's middle column, rows without a ceiling get a center
                            // barrier when the option is CENTER or BOTH. Rows with a ceiling
                            // instead get a solid tunnel-material wall from layer 1 to
                            // tunnelHeight between the two sections.
                            if (w == 0) {
                                if (barrier && !innerWall) {
                                    PTMBlock.setBlock(getBarrier(rot, slab), level, build.method_10263(), currentYInt + 1, build.method_10260());
                                } else if (innerWall) {
                                    for (int i = 1; i <= tunnelHeight; i++) {
                                        PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());
                                    }
                                }
                            }
                        }
                    } else if (markings) { // Drawing the center marking
                        // With no divider, this is the only getMarking call where both width and
                        // widthIndex are 0, which selects the center line type.
                        class_2338 build = Positions.front(sPos, rot, buildIndex);

                        class_2680 marking = getMarking(template, 0, 0, buildIndex, rot, bottomSlab);

                        PTMBlock.setBlock(marking, level, build.method_10263(), currentYInt + 1, build.method_10260());
                    }

                    // Side lamps are skipped on a side whose section has no columns; center lamps
                    // use offset 0.
                    if (placeStreetlamps && buildIndex % streetlampInterval == 0) {
                        if (streetlampLeft && leftWidth > 0) {
                            class_2338 lamp = Positions.universal(sPos, leftLampOffset, 0, buildIndex, rot);
                            lamp = new class_2338(lamp.method_10263(), currentYInt, lamp.method_10260());

                            StreetlampBuilder.build(level, lamp, normalizeYaw(baseLampYaw - 90.0), streetlampTemplateLeft);
                        }
                        if (streetlampRight && rightWidth > 0) {
                            class_2338 lamp = Positions.universal(sPos, rightLampOffset, 0, buildIndex, rot);
                            lamp = new class_2338(lamp.method_10263(), currentYInt, lamp.method_10260());

                            StreetlampBuilder.build(level, lamp, normalizeYaw(baseLampYaw + 90.0), streetlampTemplateRight);
                        }
                        if (streetlampCenter) {
                            class_2338 lamp = Positions.universal(sPos, centerLampOffset, 0, buildIndex, rot);
                            lamp = new class_2338(lamp.method_10263(), currentYInt, lamp.method_10260());

                            StreetlampBuilder.build(level, lamp, normalizeYaw(baseLampYaw - 90.0), streetlampTemplateCenter);
                        }
                    }

                    // Same track and wire shape logic as the single-section loop; only the column
                    // positions differ.
                    if(placeTrackWire) {
                        class_2680 state = trackWireState;

                        if(!trolleybusWire) {
                            state = state.method_11657(BezierBaseBlock.SLAB, bottomSlab);
                        }

                        if(!diagonal) {
                            int previousY = (int) Math.round(currentY - yPerStep);
                            int nextY = (int) Math.round(currentY + yPerStep);

                            if(nextY > currentYInt) { // Next cross
                                if (rot == 0) {
                                    state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AN);
                                } else if (rot == 2) {
                                    state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AW);
                                } else if (rot == 4) {
                                    state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AS);
                                } else if (rot == 6) {
                                    state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AE);
                                }
                            } else {
                                if(buildIndex > 0 && previousY > currentYInt) { // Previous cross
                                    if (rot == 0) {
                                        state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AS);
                                    } else if (rot == 2) {
                                        state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AE);
                                    } else if (rot == 4) {
                                        state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AN);
                                    } else if (rot == 6) {
                                        state = state.method_11657(BezierBaseBlock.SHAPE, BezierShape.AW);
                                    }
                                }
                            }
                        }

                        int trackWireY = currentYInt + 1 + (trolleybusWire ? 6 : 0);

                        // Divided track runs trackWireDistance in from each section's outer edge:
                        // leftSectionStart + distance on the left and rightSectionEnd - distance
                        // on the right.
                        if(template.trackWireLocation == 1 || template.trackWireLocation == 3) {
                            if (leftWidth > 0) {
                                class_2338 build = Positions.universal(sPos, leftSectionStart + trackWireDistance, 0, buildIndex, rot);

                                PTMBlock.setBlock(state, level, build.method_10263(), trackWireY, build.method_10260());
                            }
                        }
                        if(template.trackWireLocation == 2 || template.trackWireLocation == 3) {
                            if (rightWidth > 0) {
                               class_2338 build = Positions.universal(sPos, rightSectionEnd - trackWireDistance, 0, buildIndex, rot);

                               PTMBlock.setBlock(state, level, build.method_10263(), trackWireY, build.method_10260());
                            }
                        }
                    }

                    currentY += yPerStep;
                }
            }
        }
        else {
            // Reached only when leftLanes + rightLanes is 0.
            PTMLogger.error("RoadBuilder: Invalid road material or lane width");
        }
    }


    /**
     * The checks run in order and the first failure returns false. Each failure sends a message
     * formatted with class_124.field_1061, except the field_10980 case, which returns false with
     * no message. A passing segment reports its length with field_1060. The limits are: at most
     * 128 steps on the longer axis, distinct endpoints, equal or opposite start and end
     * directions, straight or exact 45-degree geometry, and Maths.hillSteepness(dy, length) of 40
     * or less.
     */
    public static boolean canPave(class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw, double fYaw)
    {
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
        int startRot = Rotation8.get(sYaw);
        int endRot = Rotation8.get(fYaw);
        // Opposite directions do not count as a turn; only a sideways change between the two
        // directions does.
        boolean turn = startRot != endRot && startRot != Rotation8.opposite(endRot);
        // Example: dx 5 with dz 3 is a diversion, while dx 5 with dz 0, or dx 4 with dz 4, is not.
        boolean diversion = dx != 0 && dz != 0 && dx != dz;
        boolean steep = Maths.hillSteepness(dy, length) > 40;

        if (length > 128) {
            // The translated text has "0" replaced by the length and "#" by the 128 limit.
            PTMEntity.sendMessange(Translation.get("ptm2.road.too_long").replace("0", "" + length).replace("#", "128"), class_124.field_1061, player, true);

            return false;
        } else if(sPos.equals(fPos)) {
            PTMEntity.sendLocalMessange("ptm2.rail.first", class_124.field_1061, player, true);

            return false;
        } else if(fPos.equals(class_2338.field_10980)) {
            return false;
        } else if (turn || diversion) {
            PTMEntity.sendLocalMessange("ptm2.road.turn", class_124.field_1061, player, true);

            return false;
        } else if (steep) {
            PTMEntity.sendLocalMessange("ptm2.rail.too_steep", class_124.field_1061, player, true);

            return false;
        } else {
            PTMEntity.sendMessange(Translation.get("ptm2.rail.possible").replace("0", "" + length), class_124.field_1060, player, true);

            return true;
        }
    }

    /**
     * Every surface, shoulder and divider cell passes through here, so each one also gets a bridge
     * support below when the template names a bridge material.
     */
    private static void setRoadSurfaceBlock(class_1937 level, RoadTemplate template, class_2680 state, int x, int y, int z) {
        PTMBlock.setBlock(state, level, x, y, z);
        placeRoadBridge(level, template.bridgeMaterial, x, y, z);
    }

    /**
     * Places a single bridge block directly under the surface cell, not a full pillar. It returns
     * early when bridgeMaterial is field_10499 or when the cell below lies under the level's
     * method_31607 bound.
     */
    private static void placeRoadBridge(class_1937 level, class_2248 bridgeMaterial, int x, int y, int z) {
        if (bridgeMaterial == class_2246.field_10499) {
            return;
        }

        class_2338 supportPos = new class_2338(x, y - 1, z);

        if (supportPos.method_10264() < level.method_31607()) {
            return;
        }

        class_2680 supportState = level.method_8320(supportPos);

        // The support is placed only where the existing state reports method_26215, or where its
        // method_26227 result is not method_15769; any other block below is kept.
        if (supportState.method_26215() || !supportState.method_26227().method_15769()) {
            PTMBlock.setBlock(bridgeMaterial, level, supportPos);
        }
    }

    /**
     * On bottom-slab rows, a mapped material's slab is used in its bottom half. For full-block
     * rows, or for materials the table lacks, the full bridge block's default state is returned.
     */
    private static class_2680 getBridgeBaseMaterial(RoadTemplate template, boolean bottomSlab) {
        class_2248 slab = BRIDGE_BASE_SLABS.get(template.bridgeMaterial);

        if (bottomSlab && slab != null) {
            return slab.method_9564().method_11657(class_2482.field_11501, class_2771.field_12681);
        }

        return template.bridgeMaterial.method_9564();
    }

    /**
     * Draws the road preview on the client: a center line for divided roads and two edge lines
     * offset sideways from the line between the endpoints. Colors are chosen by valid. rot comes
     * from the player's current yaw. totalWidthR is filled from getTotalWidthLeft and totalWidthL
     * from getTotalWidthRight; totalWidthL sizes the offset on the + normal side and totalWidthR
     * the offset on the - side.
     */
    @Environment(EnvType.CLIENT)
    public static void showVisualizers(class_1657 player, class_2338 sPos, class_2338 fPos, boolean valid)
    {
        if (fPos.equals(class_2338.field_10980)) {
            return;
        }

        RoadTemplate template = getTemplate(player);
        int cColor = valid ? Colors.GREEN1 : Colors.RED1;
        int eColor = valid ? Colors.GREEN2 : Colors.RED2;
        float cWidth = 0.25f;
        float eWidth = 0.125f;
        int rot = Rotation8.get(PTMEntity.getYaw(player));
        boolean diagonal = Rotation8.diagonal(rot);
        double totalWidthR = getTotalWidthLeft(template, diagonal);
        double totalWidthL = getTotalWidthRight(template, diagonal);
        int grassDivider = template.divider;
        boolean singleSection = isSingleSection(template);
        boolean slabs = template.slabs;
        double cx = 0.5;
        double cz = 0.5;
        double adj = -0.7;

        // Single sections draw no center line, and each edge is half the full width from the
        // center. For an even width on a straight run, the center shifts half a block to one side
        // depending on LEFT_TRAFFIC.
        if (singleSection) {
            if (totalWidthR % 2 == 0 && !diagonal) {
                class_243 left = Positions.universal(new class_243(cx, 0, cz), (PTM.DATA.get(player.method_37908()).LEFT_TRAFFIC ? .5 : -.5), 0, 0, rot);

                cx = left.field_1352;
                cz = left.field_1350;
            }

            totalWidthL = totalWidthR / 2.0;
            totalWidthR = totalWidthL;
            adj = -0.2;
        } else if (grassDivider != 0 && !diagonal) {
            adj = (grassDivider / 2F) - 0.5;
        } else if (grassDivider != 0 && diagonal) {
            adj = (grassDivider / 2F) + 1.f;
        }

        // An even divider has no middle column, so the whole preview shifts by -0.5 on both x and
        // z. y is 1.5 for slab roads and 1.0 otherwise.
        double fixGrass = (grassDivider % 2 == 0 && grassDivider != 0) ? -.5 : 0;
        class_243 center = new class_243(cx + fixGrass, slabs ? 1.5 : 1.0, cz + fixGrass);
        class_243 startVec = Converter.toVec(sPos).method_1019(center);
        class_243 endVec = Converter.toVec(fPos).method_1019(center);

        if (!singleSection) {
            PTM.OUTLINER.showLine(Pair.of("road_center_line", 0), startVec, endVec).lineWidth(cWidth).disableLineNormals().colored(cColor);
        }

        // d is the unit direction from start to end, and (-z, 0, x) of d is its horizontal
        // perpendicular. Scaling it by half width plus adj gives the edge offsets, and when dx
        // equals dz they grow by a further factor of 1.3.
        class_243 d = endVec.method_1020(startVec).method_1029();
        class_243 normalL = new class_243(-d.field_1350, 0, d.field_1352).method_1021(totalWidthL + adj);
        class_243 normalR = new class_243(-d.field_1350, 0, d.field_1352).method_1021(totalWidthR + adj);
        int dx = Math.abs(fPos.method_10263() - sPos.method_10263());
        int dz = Math.abs(fPos.method_10260() - sPos.method_10260());

        if (dx == dz) {
            normalL = normalL.method_1021(1.3);
            normalR = normalR.method_1021(1.3);
        }

        // The left edge line is shifted by +normalL and the right edge line by -normalR; the two
        // lines use different Pair keys.
        class_243 leftStartVec = startVec.method_1019(normalL);
        class_243 leftEndVec = endVec.method_1019(normalL);

        PTM.OUTLINER.showLine(Pair.of("road_edge_line", 1), leftStartVec, leftEndVec).lineWidth(eWidth).disableLineNormals().colored(eColor);

        class_243 rightStartVec = startVec.method_1020(normalR);
        class_243 rightEndVec = endVec.method_1020(normalR);

        PTM.OUTLINER.showLine(Pair.of("road_edge_line", 2), rightStartVec, rightEndVec).lineWidth(eWidth).disableLineNormals().colored(eColor);
    }


    /**
     * Returns a new RoadTemplate built from the player's current template entry, or from DEFAULT
     * when the stored index is out of range. The swaps below therefore change only this instance's
     * fields.
     */
    private static RoadTemplate getTemplate(class_1657 player) {
        int currentTemplete = PTM.PLAYER_DATA.get(player).CURRENT_ROAD_TEMPLATE_ID;
        RoadTemplate template;

        if(currentTemplete >= 0 && currentTemplete < PTM.PLAYER_DATA.get(player).ROAD_TEMPLATES.size()) {
            template = new RoadTemplate(PTM.PLAYER_DATA.get(player).ROAD_TEMPLATES.get(currentTemplete));
        } else {
            template = new RoadTemplate(RoadTemplate.DEFAULT.toString());
        }

        // Under LEFT_TRAFFIC the sides are mirrored. Shoulders, one-sided noise walls and lamp
        // locations 1 and 2 always swap. Lanes swap only when rightLanes is non-zero, so a
        // template with rightLanes 0 keeps its lanes on the left. Example: 2 left and 3 right
        // become 3 left and 2 right.
        if(PTM.DATA.get(player.method_37908()).LEFT_TRAFFIC) {
            if(template.rightLanes != 0) {
                int lanes = template.leftLanes;

                template.leftLanes = template.rightLanes;
                template.rightLanes = lanes;
            }

            int hardShoulder = template.leftHardShoulder;

            template.leftHardShoulder = template.rightHardShoulder;
            template.rightHardShoulder = hardShoulder;

            if(template.noiseCancellingWalls == RoadNoiseWallTypes.LEFT.getID()) {
                template.noiseCancellingWalls = RoadNoiseWallTypes.RIGHT.getID();
            } else if (template.noiseCancellingWalls == RoadNoiseWallTypes.RIGHT.getID()) {
                template.noiseCancellingWalls = RoadNoiseWallTypes.LEFT.getID();
            }

            if(template.streetlampsLocation == 1) {
                template.streetlampsLocation = 2;
            } else if(template.streetlampsLocation == 2) {
                template.streetlampsLocation = 1;
            }
        }

        return template;
    }

    /**
     * Maps the template's material, given as the fresh block of a family, and its state ID to the
     * matching fresh, used or damaged full block. Any other combination falls back to fresh
     * asphalt.
     */
    private static class_2680 getMaterialBlock(RoadTemplate template) {
        class_2248 material = template.material;
        int state = template.state;

        if (material == ModBlocks.FRESH_ASPHALT_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_ASPHALT_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_ASPHALT_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_ASPHALT_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_ASPHALT_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_ASPHALT_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_BRICK_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_BRICK_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_BRICK_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_BRICK_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_BRICK_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_BRICK_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_COBBLESTONE_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_COBBLESTONE_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_COBBLESTONE_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_COBBLESTONE_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_COBBLESTONE_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_COBBLESTONE_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_GRAVEL_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_GRAVEL_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_GRAVEL_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_GRAVEL_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_GRAVEL_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_GRAVEL_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_DIRT_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_DIRT_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_DIRT_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_DIRT_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_DIRT_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_DIRT_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_SAND_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_SAND_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_SAND_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_SAND_ROAD.get().method_9564();
        } else if (material == ModBlocks.FRESH_SAND_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_SAND_ROAD.get().method_9564();
        }

        return ModBlocks.FRESH_ASPHALT_ROAD.get().method_9564();
    }

    /**
     * Same table as getMaterialBlock but returning slab blocks, with the fresh asphalt slab as the
     * fallback.
     */
    private static class_2680 getMaterialSlab(RoadTemplate template) {
        class_2248 material = template.material;
        int state = template.state;

        if (material == ModBlocks.FRESH_ASPHALT_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_ASPHALT_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_ASPHALT_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_ASPHALT_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_ASPHALT_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_ASPHALT_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_BRICK_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_BRICK_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_BRICK_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_BRICK_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_BRICK_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_BRICK_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_COBBLESTONE_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_COBBLESTONE_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_COBBLESTONE_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_COBBLESTONE_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_COBBLESTONE_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_COBBLESTONE_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_GRAVEL_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_GRAVEL_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_GRAVEL_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_GRAVEL_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_GRAVEL_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_GRAVEL_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_DIRT_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_DIRT_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_DIRT_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_DIRT_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_DIRT_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_DIRT_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_SAND_ROAD.get() && state == RoadStateIDs.FRESH.getID()) {
            return ModBlocks.FRESH_SAND_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_SAND_ROAD.get() && state == RoadStateIDs.USED.getID()) {
            return ModBlocks.USED_SAND_ROAD_SLAB.get().method_9564();
        } else if (material == ModBlocks.FRESH_SAND_ROAD.get() && state == RoadStateIDs.DAMAGED.getID()) {
            return ModBlocks.DAMAGED_SAND_ROAD_SLAB.get().method_9564();
        }

        return ModBlocks.FRESH_ASPHALT_ROAD_SLAB.get().method_9564();
    }

    /**
     * field_10499 is the value pave tests to skip tunnel walls; here it is turned into field_10124
     * for the layer loops that still run.
     */
    private static class_2248 getTunnelMaterial(RoadTemplate template) {
        class_2248 material = template.tunnelMaterial;

        if(material == class_2246.field_10499) {
            return class_2246.field_10124;
        }

        return material;
    }

    /**
     * Tunnel lights get the CEILING shape and face field_11043 for rot 0 and 4, and field_11039
     * for every other direction, diagonals included. field_10499 yields field_10124's default
     * state, and any other block yields its own default state.
     */
    private static class_2680 getTunnelLamp(RoadTemplate template, int rot8) {
        class_2248 material = template.tunnelLamp;

        if(material == class_2246.field_10499) {
            return class_2246.field_10124.method_9564();
        } else if(material == ModBlocks.OLD_TUNNEL_LIGHT.get() || material == ModBlocks.TUNNEL_LIGHT.get()) {
            class_2350 dir = (rot8 == 0 || rot8 == 4) ? class_2350.field_11043 : class_2350.field_11039;

            return material.method_9564()
                    .method_11657(TunnelLight.SHAPE, TunnelLightStates.CEILING)
                    .method_11657(BBDirectional.FACING, dir);
        }

        return material.method_9564();
    }

    /**
     * On diagonals the lane width is divided by 1.41 and rounded: 3 becomes 2 and 4 becomes 3. A
     * width of -1 passes through unchanged for the width totals to detect.
     */
    private static int getLaneWidth(RoadTemplate template, boolean diagonal) {
        int width = template.laneWidth;

        if(diagonal && width != -1) {
            width = Math.round(width / 1.41f);
        }

        return width;
    }

    /**
     * The width in columns is lanes * laneWidth plus lanes + 1 marking columns, which matches
     * getMarking's line every laneWidth + 1 columns. Example: 3 lanes of width 3 give 9 + 4 = 13
     * columns, with lines at 0, 4, 8 and 12. -1 in either input returns -1, and 0 returns 0.
     */
    private static int getTotalWidthLeft(RoadTemplate template, boolean diagonal) {
        int laneWidth = getLaneWidth(template, diagonal);
        int lanes = template.leftLanes;

        if(lanes == -1 || laneWidth == -1) {
            return -1;
        } else if(lanes == 0 || laneWidth == 0) {
            return 0;
        } else {
            return (laneWidth * lanes) + (lanes + 1);
        }
    }

    /**
     * Right-side counterpart of getTotalWidthLeft, using rightLanes.
     */
    private static int getTotalWidthRight(RoadTemplate template, boolean diagonal) {
        int laneWidth = getLaneWidth(template, diagonal);
        int lanes = template.rightLanes;

        if(lanes == -1 || laneWidth == -1) {
            return -1;
        } else if (lanes == 0 || laneWidth == 0) {
            return 0;
        } else {
            return (laneWidth * lanes) + (lanes + 1);
        }
    }

    /**
     * A road is treated as one undivided section whenever rightLanes is 0, whatever leftLanes
     * holds.
     */
    private static boolean isSingleSection(RoadTemplate template) {
        return template.rightLanes == 0;
    }

    /**
     * Chooses the marking for one column. Width 0 with index 0 selects the center line. Otherwise
     * index 0 gets an edge line with the opposite rotation, index width - 1 gets an edge line with
     * rot8, and indexes divisible by laneWidth + 1 get a lane line. DASHED lines draw on rows
     * where buildIndex % 6 is 0, 1 or 2, so three rows on and three off. All other cases,
     * including dash gaps and unhandled types, return field_10124's default state, which the
     * caller still places.
     */
    private static class_2680 getMarking(RoadTemplate template, int width, int widthIndex, int buildIndex, int rot8, boolean slab) {
        MarkingLineTypes centerLineType = template.centerLine;
        MarkingLineTypes laneLineType = template.laneLine;
        boolean diagonal = Rotation8.diagonal(rot8);
        int laneWidth = getLaneWidth(template, diagonal);
        boolean dash = buildIndex % 6 < 3;
        int rot8op = Rotation8.opposite(rot8);
        boolean laneLine = widthIndex % (laneWidth + 1) == 0;
        boolean centerLine = widthIndex == 0 && width == 0;

        if(centerLine) {
            if(centerLineType == MarkingLineTypes.SOLID || (centerLineType == MarkingLineTypes.DASHED && dash)) {
                return ModBlocks.CENTER_LINE_MARKING.get().method_9564()
                        .method_11657(PTMBlock.ROTATION, rot8)
                        .method_11657(RoadMarking.SLAB, slab);
            } else if(centerLineType == MarkingLineTypes.DOUBLE) {
                return ModBlocks.DOUBLE_LINE_MARKING.get().method_9564()
                        .method_11657(PTMBlock.ROTATION, rot8)
                        .method_11657(RoadMarking.SLAB, slab);
            }
        } else {
            // The edge tests come before the lane test, so index 0, which also satisfies 0 %
            // (laneWidth + 1) == 0, always gets the edge line.
            if(widthIndex == 0) { // Rotated line
                return ModBlocks.CENTER_LINE_MARKING.get().method_9564()
                        .method_11657(PTMBlock.ROTATION, rot8op)
                        .method_11657(RoadMarking.SLAB, slab);
            } else if(widthIndex == width - 1) { // Normal line
                return ModBlocks.CENTER_LINE_MARKING.get().method_9564()
                        .method_11657(PTMBlock.ROTATION, rot8)
                        .method_11657(RoadMarking.SLAB, slab);
            } else if(laneLine) {
                if(laneLineType == MarkingLineTypes.SOLID || (laneLineType == MarkingLineTypes.DASHED && dash)) {
                    return ModBlocks.CENTER_LINE_MARKING.get().method_9564()
                            .method_11657(PTMBlock.ROTATION, rot8)
                            .method_11657(RoadMarking.SLAB, slab);
                } else if(laneLineType == MarkingLineTypes.DOUBLE) {
                    return ModBlocks.DOUBLE_LINE_MARKING.get().method_9564()
                            .method_11657(PTMBlock.ROTATION, rot8)
                            .method_11657(RoadMarking.SLAB, slab);
                }
            }
        }

        return class_2246.field_10124.method_9564();
    }

    /**
     * Guardrails use the DIAGONAL shape for diagonal rot and STRAIGHT otherwise. Facing is
     * field_11043, except for rot 2, 6, 3 and 7, which use field_11039. The slab flag is stored in
     * RoadMarking.SLAB.
     */
    private static class_2680 getBarrier(int rot8, boolean slab) {
        boolean diagonal = Rotation8.diagonal(rot8);
        GuardrailStates shape = diagonal ? GuardrailStates.DIAGONAL : GuardrailStates.STRAIGHT;
        class_2350 facing = class_2350.field_11043;

        if(rot8 == 6 || rot8 == 2) {
            facing = class_2350.field_11039;
        } else if (rot8 == 3 || rot8 == 7) {
            facing = class_2350.field_11039;
        }

        return ModBlocks.GUARDRAIL.get().method_9564()
                    .method_11657(Guardrail.SHAPE, shape)
                    .method_11657(RoadMarking.SLAB, slab)
                    .method_11657(BBDirectional.FACING, facing);
    }

    /**
     * The wall is turned 90 degrees to the left or right of rot depending on its side. POST is set
     * on even rows, so posts alternate, and the slab flag applies only to this block.
     */
    private static class_2680 getNoiseWall(RoadTemplate template, int rot8, int buildIndex, boolean left, boolean slab) {
        class_2680 mat = template.noiseCancellingWallMaterial.method_9564();
        int angle = left ? 90 : -90;
        int rot8in = Rotation8.get(Rotation8.deg(rot8) + angle);

        return mat
                .method_11657(PTMBlock.ROTATION, rot8in)
                .method_11657(NoiseCancellingWall.POST, buildIndex % 2 == 0)
                .method_11657(NoiseCancellingWall.SLAB, slab);
    }

    /**
     * Returns null for null. Otherwise it returns a new template with the same fields except the
     * forced quadrant, so the shared looked-up template is left unchanged.
     */
    private static StreetlampTemplate copyStreetlampTemplate(StreetlampTemplate template, int forcedQuadrant) {
        if (template == null) {
            return null;
        }

        return new StreetlampTemplate(
                template.name,
                template.material1,
                template.material2,
                template.lamp,
                template.height,
                template.width,
                template.curve,
                forcedQuadrant,
                template.lampDistance
        );
    }

    /**
     * Finds the left lamp column, moving outward from the road's edge column. It steps past the
     * template's shoulder, one further when there is no shoulder, and one further for an edge
     * barrier. Example: edge -4, shoulder 0 and no barrier give -5; shoulder 2 with a barrier
     * gives -7. The template value is used here, not the widened shoulder count.
     */
    private static int computeLeftLampOffset(int edgeOffset, RoadTemplate template) {
        int offset = edgeOffset - template.leftHardShoulder;

        if (template.leftHardShoulder == 0) {
            offset--;
        }

        if (hasLeftBarrier(template)) {
            offset--;
        }

        return offset;
    }

    /**
     * Mirror of computeLeftLampOffset moving in the positive direction; for example, edge 4,
     * shoulder 0 and a barrier give 6.
     */
    private static int computeRightLampOffset(int edgeOffset, RoadTemplate template) {
        int offset = edgeOffset + template.rightHardShoulder;

        if (template.rightHardShoulder == 0) {
            offset++;
        }

        if (hasRightBarrier(template)) {
            offset++;
        }

        return offset;
    }

    /**
     * Java's % keeps the sign of the dividend, so negative results are shifted up by 360: -90
     * becomes 270, and 450 becomes 90.
     */
    private static double normalizeYaw(double yaw) {
        double result = yaw % 360.0;

        if (result < 0.0) {
            result += 360.0;
        }

        return result;
    }

    private static boolean hasLeftBarrier(RoadTemplate template) {
        int option = template.barriers;

        return option == RoadBarrierTypes.EDGES.getID() || option == RoadBarrierTypes.BOTH.getID();
    }

    /**
     * EDGES and BOTH put barriers on both edges, so the right-side test is the same as the left.
     */
    private static boolean hasRightBarrier(RoadTemplate template) {
        return hasLeftBarrier(template);
    }

    /**
     * True for CENTER and BOTH; pave uses it to drop center lamps.
     */
    private static boolean hasCenterBarrier(RoadTemplate template) {
        int option = template.barriers;

        return option == RoadBarrierTypes.CENTER.getID() || option == RoadBarrierTypes.BOTH.getID();
    }


    /**
     * Returns the center line ID that goes with a lane line type: SOLID lane lines force a DOUBLE
     * center line, and otherwise the current type is kept.
     */
    public static int fixedCenterLineType(MarkingLineTypes currentType, MarkingLineTypes laneLineType) {
        if(laneLineType == MarkingLineTypes.SOLID && currentType != MarkingLineTypes.DOUBLE) {
            return MarkingLineTypes.DOUBLE.getID();
        }

        return currentType.getID();
    }

    /**
     * Returns the lane line ID that goes with a center line type. A SOLID center forces DASHED
     * lanes, a DOUBLE center turns DOUBLE lanes into SOLID, and a DASHED center forces DASHED
     * lanes; other pairs keep the current type.
     */
    public static int fixedLaneLineType(MarkingLineTypes currentType, MarkingLineTypes centerLineType) {
        if(centerLineType == MarkingLineTypes.SOLID && currentType != MarkingLineTypes.DASHED) {
            return MarkingLineTypes.DASHED.getID();
        } else if(centerLineType == MarkingLineTypes.DOUBLE && currentType == MarkingLineTypes.DOUBLE) {
            return MarkingLineTypes.SOLID.getID();
        } else if(centerLineType == MarkingLineTypes.DASHED && currentType != MarkingLineTypes.DASHED) {
            return MarkingLineTypes.DASHED.getID();
        }

        return currentType.getID();
    }
}
