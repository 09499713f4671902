/*
 * Re-reads the world around a position into the virtual storage kept by VDStorageHandler, and can
 * also show stored data as particles. Both use handlers call read when the antenna is in the main
 * hand. read walks a box of blocks and rewrites or creates stored entries for the blocks it
 * recognises. It then follows a straight track along the player's horizontal view and deletes
 * stored bezier entries in the box that neither step confirmed. The map beziersFound is filled by
 * the scan and the walk and read by the pruning step, so pruning must come after both. Traffic
 * points seen in the scan are re-placed and reconnected on a background task, a map task is
 * queued, and everything is saved last; highlight is a separate static entry point that only reads
 * stored beziers and spawn locations to show them.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.client.map.engine.MapMapper;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.HandrailStates;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.ObstacleTypes;
import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.TrafficMarkerDirections;
import com.lanravel.ptm2.core.properties.TrafficMarkerTypes;
import com.lanravel.ptm2.core.properties.TrafficPointPlacementInfo;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.JunctionUtils;
import com.lanravel.ptm2.dimension.physical.TrafficManager;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficPointsConnector;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDEscalatorBlock;
import com.lanravel.ptm2.dimension.virtual.types.VDObstacle;
import com.lanravel.ptm2.dimension.virtual.types.VDRoadMarking;
import com.lanravel.ptm2.dimension.virtual.types.VDSidewalkBlock;
import com.lanravel.ptm2.dimension.virtual.types.VDTickableBlock;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficMarker;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.DirectionalPos;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorBase;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorDown;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorHandrail;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorSide;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorUp;
import com.lanravel.ptm2.objects.blockentities.lamp.HouseLamp;
import com.lanravel.ptm2.objects.blockentities.lamp.OfficeLampLong;
import com.lanravel.ptm2.objects.blockentities.lamp.OfficeLampShort;
import com.lanravel.ptm2.objects.blockentities.lamp.StreetLamp;
import com.lanravel.ptm2.objects.blockentities.road_marking.RoadMarkingVertical;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TemporaryTrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPoint;
import com.lanravel.ptm2.objects.blockentities.tram_junction_light.TramJunctionLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.CompactTramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLight;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.Semaphore;
import com.lanravel.ptm2.objects.blocks.SewerCover;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.objects.blocks.SmokeDetector;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.objects.blocks.WalkableFloor;
import com.lanravel.ptm2.objects.blocks.WalkableFloorSlab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

/**
 * Item with no fields of its own. Both use handlers funnel into read, so each call works only from
 * the world, the player and VDStorageHandler.
 */
public class ReadInAntenna extends class_1792 {
    public ReadInAntenna(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Emits particles for each hand that holds the antenna, and both branches can run in one call.
     * Nothing happens unless level is a class_3218, which is the type whose method_14199 is
     * called.
     */
    public static void highlight(class_1937 level, class_1657 entity) {
        if (level instanceof class_3218 level1) {
            double x = PTMEntity.getX(entity);
            double y = PTMEntity.getY(entity);
            double z = PTMEntity.getZ(entity);
            boolean mainHand = PTMEntity.itemInMainHand(ModItems.READ_IN_ANTENNA.get(), entity);
            boolean offHand = PTMEntity.itemInOffHand(ModItems.READ_IN_ANTENNA.get(), entity);
            // size goes into both particle option objects. count and delta are passed to every
            // method_14199 call, with delta used for all three spread arguments.
            int size = 3;
            int count = 5;
            double delta = 0.1;
            // Off hand: marks each position that TrafficManager.spawnLocations returns for the
            // player's coordinates, truncated to int, with 100 as the second argument. Particles
            // sit one block above each returned position, e.g. a DirectionalPos at (10, 64, -3)
            // gives particles at (10, 65, -3).
            if (offHand) {
                class_2390 particles = new class_2390(new Vector3f(0, 0, 1), size);
                List<DirectionalPos> spawnLocations = TrafficManager.spawnLocations(level, 100, (int) x, (int) y, (int) z);
                for (DirectionalPos pos : spawnLocations) {
                    double px = pos.getX();
                    double py = pos.getY() + 1;
                    double pz = pos.getZ();
                    level1.method_14199(particles, px, py, pz, count, delta, delta, delta, 1);
                }
            }
            // Main hand: the block from PTMEntity.targetingBlockPos decides which stored bezier
            // type is shown. A block that is not a BezierBaseBlock, or a material mapped to
            // INVALID, shows nothing.
            if (mainHand) {
                VDMemoryIDs highlightType = VDMemoryIDs.INVALID;
                class_2338 targetPos = PTMEntity.targetingBlockPos(entity);
                class_2248 targetBlock = level.method_8320(targetPos).method_26204();
                if (targetBlock instanceof BezierBaseBlock bezierBlock) {
                    highlightType = VDStorageHandler.getBezierType(bezierBlock.getMaterial());
                }
                if (highlightType != VDMemoryIDs.INVALID) {
                    // Uses the vector (0, 1, 0) where the off-hand branch uses (0, 0, 1), with the
                    // same size.
                    class_2390 particles = new class_2390(new Vector3f(0, 1, 0), size);
                    // Wires hang higher in the block than rails
                    double height = (highlightType == VDMemoryIDs.AC_WIRE || highlightType == VDMemoryIDs.DC_WIRE || highlightType == VDMemoryIDs.TROLLEYBUS_WIRE || highlightType == VDMemoryIDs.SUPPORT_WIRE) ? 0.8 : 0.3;
                    // Every stored entry of the type is shown, not only those near the player. The
                    // key gets one burst at its block centre, x + 0.5 and z + 0.5, lifted by
                    // height; e.g. a DC wire keyed at (4, 70, 8) lights (4.5, 70.8, 8.5).
                    for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, highlightType).entrySet()) {
                        VDBezier vdobj = new VDBezier(entry.getValue());
                        double x1 = entry.getKey().method_10263() + 0.5;
                        double y1 = entry.getKey().method_10264() + height;
                        double z1 = entry.getKey().method_10260() + 0.5;
                        level1.method_14199(particles, x1, y1, z1, count, delta, delta, delta, 1);
                        // Each element of the parsed entry gets a burst at its exact coordinates
                        // plus height; unlike the key, elements are not shifted by 0.5.
                        for (BezierPoint bp : vdobj.elements) {
                            level1.method_14199(particles, bp.getX(), bp.getY() + height, bp.getZ(), count, delta, delta, delta, 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Use on a block: reads around context.method_8037() and returns class_1269.field_5812. If the
     * antenna is not in the main hand of context.method_8036(), it reads nothing and returns
     * class_1269.field_5811.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!PTMEntity.itemInMainHand(ModItems.READ_IN_ANTENNA.get(), context.method_8036())) {
            return class_1269.field_5811;
        }
        read(context.method_8045(), context.method_8037(), context.method_8036());
        return class_1269.field_5812;
    }

    /**
     * Same main-hand rule, but the read is centred on player.method_24515(). The stack from
     * method_5998(hand) is returned through method_22427 after a read, or through method_22430
     * when the antenna is not in the main hand.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (!PTMEntity.itemInMainHand(ModItems.READ_IN_ANTENNA.get(), player)) {
            return class_1271.method_22430(player.method_5998(hand));
        }
        read(level, player.method_24515(), player);
        return class_1271.method_22427(player.method_5998(hand));
    }

    /**
     * Rebuilds stored data in a box around pos; player feeds the track walk and the map task. The
     * steps run in a fixed order: scan, walk, prune, deferred block updates, map task, save.
     * Pruning relies on beziersFound being complete, so any new code that confirms beziers must
     * record them before that step.
     */
    private void read(class_1937 level, class_2338 pos, class_1657 player) {
        // Returns before any storage write or block change when PTMWorld.isClient reports the
        // level as client side.
        if (PTMWorld.isClient(level)) {
            return;
        }

        // With radius 16 the scan covers x and z from 16 below to 15 above the centre, and y from
        // 4 below to 7 above. E.g. a centre of (100, 64, 0) scans x 84..115, y 60..71 and z
        // -16..15, which is 32 × 12 × 32 = 12288 positions. The pruning step reuses these bounds,
        // so changing radius changes both.
        int radius = 16;
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Maps each traffic point position to the state seen during the scan. It is filled only on
        // the server and is read by the background task at the end.
        HashMap<class_2338, class_2680> trafficPointUpdates = new HashMap<>();
        // Stored bezier keys confirmed during this call, grouped by type. An in-range stored entry
        // whose key is missing here is removed unless a later check in the pruning step finds its
        // block or connection.
        HashMap<VDMemoryIDs, HashSet<class_2338>> beziersFound = new HashMap<>();
        // Only these types are pruned at the end. A bezier type left out of this list is never
        // removed by read, even when the scan confirms it.
        VDMemoryIDs[] bezierTypes = {
                VDMemoryIDs.TROLLEYBUS_WIRE,
                VDMemoryIDs.DC_WIRE,
                VDMemoryIDs.AC_WIRE,
                VDMemoryIDs.SUPPORT_WIRE,
                VDMemoryIDs.SKYWAY_RAIL,
                VDMemoryIDs.TRAM_TRACKS,
                VDMemoryIDs.RAIL2,
                VDMemoryIDs.RAIL3,
                VDMemoryIDs.RAIL4
        };
        boolean server = PTMWorld.isServer(level);
        // Set by road markings. It is used only when no traffic point was recorded, to toggle the
        // block at pos once after the scan.
        boolean physicalUpdateNeeded = false;

        for (int i = x - radius; i < x + radius; i++) {
            for (int k = z - radius; k < z + radius; k++) {
                for (int j = y - radius / 4; j < y + radius / 2; j++) {
                    class_2338 blockPos = new class_2338(i, j, k);
                    class_2680 state = level.method_8320(blockPos);
                    class_2248 block = state.method_26204();
                    // Each position takes at most one branch, tested in this order. A block
                    // matching two tests is handled only by the first, and any unmatched block
                    // falls to the final else, which deletes leftover stored entries.
                    if (block instanceof RoadMarking) {
                        RoadMarking.correctRotations(level, blockPos);
                        RoadMarkingTypes type = RoadMarking.type(state.method_26204());
                        if (server) {
                            VDStorageHandler.update(level, blockPos, new VDRoadMarking(type, state.method_11654(PTMBlock.ROTATION), state.method_11654(RoadMarking.TEMPORARY)).toString());
                        }
                        // A RoadMarkingVertical with no block entity at its position is placed
                        // again with its current state. Markings that already have a block entity
                        // are left as they are.
                        if (level.method_8321(blockPos) == null && state.method_26204() instanceof RoadMarkingVertical) {
                            level.method_8501(blockPos, state);
                        }
                        physicalUpdateNeeded = true;
                    } else if (block instanceof SidewalkBlock || block instanceof SidewalkSlab || block instanceof WalkableFloor || block instanceof WalkableFloorSlab) {
                        class_2680 topBlockState = level.method_8320(blockPos.method_10084());
                        class_2248 topBlock = topBlockState.method_26204();
                        // slab comes from PTMBlock.isSlab with true as its second argument.
                        // topLayer needs the block above to be none of the four walkable types,
                        // and that state must either have method_1110 true on its method_26220
                        // shape or method_45474 true. So in a stacked sidewalk column, at most the
                        // highest block is marked topLayer.
                        boolean slab = PTMBlock.isSlab(state, true);
                        boolean topLayer = !(topBlock instanceof SidewalkBlock || topBlock instanceof SidewalkSlab || topBlock instanceof WalkableFloor || topBlock instanceof WalkableFloorSlab) && (topBlockState.method_26220(level, blockPos.method_10084()).method_1110() || topBlockState.method_45474());
                        if (server) {
                            VDStorageHandler.update(level, blockPos, new VDSidewalkBlock(slab, topLayer).toString());
                        }
                        // The edge shape is recomputed from the block's direction and neighbours.
                        // It is written as the int property "shape" outside the server check, on
                        // every read.
                        int edge = SidewalkBlock.edgeShape(PTMBlock.getDirection(state), level, blockPos);
                        PTMBlock.setIProperty("shape", edge, level, blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260());
                    } else if (block instanceof HouseLamp) {
                        if (server) {
                            // The second VDTickableBlock argument is -1 for house lamps, street
                            // lamps and smoke detectors, 1 for the short office lamp and 2 for the
                            // long one. Both office lamps share the OFFICE_LAMP id, so this
                            // argument is the only stored difference between them.
                            VDStorageHandler.update(level, blockPos, new VDTickableBlock(VDMemoryIDs.HOUSE_LAMP, -1, false, 0).toString());
                        }
                    } else if (block instanceof StreetLamp) {
                        if (server) {
                            VDStorageHandler.update(level, blockPos, new VDTickableBlock(VDMemoryIDs.STREET_LAMP, -1, false, 0).toString());
                        }
                    } else if (block instanceof OfficeLampShort) {
                        if (server) {
                            VDStorageHandler.update(level, blockPos, new VDTickableBlock(VDMemoryIDs.OFFICE_LAMP, 1, false, 0).toString());
                        }
                    } else if (block instanceof OfficeLampLong) {
                        if (server) {
                            VDStorageHandler.update(level, blockPos, new VDTickableBlock(VDMemoryIDs.OFFICE_LAMP, 2, false, 0).toString());
                        }
                    } else if (block instanceof SmokeDetector) {
                        if (server) {
                            VDStorageHandler.update(level, blockPos, new VDTickableBlock(VDMemoryIDs.SMOKE_DETECTOR, -1, false, 0).toString());
                        }
                    } else if (block instanceof SewerCover) {
                        if (server) {
                            // Drainage covers are written as a literal string joined from "VD-",
                            // the id and "[]", not through a VD type's toString.
                            VDStorageHandler.update(level, blockPos, "VD-" + VDMemoryIDs.DRAINAGE_COVER.getID() + "[]");
                        }
                    } else if (block instanceof TrafficPoint) {
                        if (server) {
                            // An existing traffic point entry keeps its other fields and only gets
                            // placement ROAD and the rotation of the current state. Without one, a
                            // new entry is built whose third argument is true only for the
                            // TRANSPORT_POINT block.
                            String str = VDStorageHandler.get(level, blockPos, VDMemoryIDs.TRAFFIC_POINT);
                            VDTrafficPoint td;
                            if (str != null) {
                                td = new VDTrafficPoint(str);
                                td.placementInfo = TrafficPointPlacementInfo.ROAD.getID();
                                td.rot8 = Rotation8.get(state);
                            } else {
                                td = new VDTrafficPoint(Rotation8.get(state), TrafficPointPlacementInfo.ROAD.getID(), state.method_26204().equals(ModBlocks.TRANSPORT_POINT.get()));
                            }
                            // Recording the position here schedules the re-place and reconnect at
                            // the end of read. It also suppresses the single toggle of pos that
                            // road markings would otherwise trigger.
                            trafficPointUpdates.put(blockPos, state);
                            VDStorageHandler.update(level, blockPos, td.toString());
                        }
                    } else if (block instanceof TrafficLight trafficLight) {
                        if (server) {
                            // The intersection id is looked up again on each read and overwrites
                            // whatever the stored entry held.
                            int intersectionID = VDUtils.getIntersectionID(level, blockPos);
                            String data = VDStorageHandler.get(level, blockPos, VDMemoryIDs.TRAFFIC_LIGHT);

                            VDTrafficLight light;

                            // Stored data is parsed only when it is non-null and non-empty. Either
                            // way, the seven fields set below are replaced from the block and its
                            // class, so only values not reassigned there survive from storage.
                            if (data != null && !data.isEmpty()) {
                                light = new VDTrafficLight(data);
                            } else {
                                light = new VDTrafficLight(
                                        state.method_11654(TrafficLight.STATE),
                                        trafficLight.lightCount,
                                        trafficLight.transport,
                                        trafficLight.pedestrian,
                                        false,
                                        trafficLight.direction,
                                        intersectionID,
                                        -1,
                                        state.method_11654(TrafficLight.ROTATION)
                                );
                            }

                            light.state = state.method_11654(TrafficLight.STATE);
                            light.lightCount = trafficLight.lightCount;
                            light.transport = trafficLight.transport;
                            light.pedestrian = trafficLight.pedestrian;
                            light.direction = trafficLight.direction;
                            light.intersectionID = intersectionID;
                            light.rot8 = state.method_11654(TrafficLight.ROTATION);
                            VDStorageHandler.update(level, blockPos, light.toString());
                        }
                    } else if (block instanceof TemporaryTrafficLight) {
                        if (server) {
                            int intersectionID = VDUtils.getIntersectionID(level, blockPos);
                            String data = VDStorageHandler.get(level, blockPos, VDMemoryIDs.TRAFFIC_LIGHT);

                            VDTrafficLight light;

                            // Same merge as for TrafficLight, but the reassigned values are fixed:
                            // three lights, transport and pedestrian false, direction TEMPORARY.
                            // Only the state, rotation and intersection id come from the world.
                            if (data != null && !data.isEmpty()) {
                                light = new VDTrafficLight(data);
                            } else {
                                light = new VDTrafficLight(
                                        state.method_11654(TemporaryTrafficLight.STATE),
                                        3,
                                        false,
                                        false,
                                        false,
                                        TrafficLightTypes.TEMPORARY,
                                        intersectionID,
                                        -1,
                                        state.method_11654(TemporaryTrafficLight.ROTATION)
                                );
                            }

                            light.state = state.method_11654(TemporaryTrafficLight.STATE);
                            light.lightCount = 3;
                            light.transport = false;
                            light.pedestrian = false;
                            light.direction = TrafficLightTypes.TEMPORARY;
                            light.intersectionID = intersectionID;
                            light.rot8 = state.method_11654(TemporaryTrafficLight.ROTATION);
                            VDStorageHandler.update(level, blockPos, light.toString());
                        }
                    } else if (block instanceof Semaphore) {
                        if (server) {
                            String data = VDStorageHandler.get(level, blockPos, VDMemoryIDs.TRAFFIC_LIGHT);
                            // A semaphore is written only when the lookup returns null. An
                            // existing entry, even an empty string, is left untouched, and no
                            // intersection id is looked up.
                            if (data == null) {
                                VDStorageHandler.update(level, blockPos, new VDTrafficLight(TrafficLightColors.OFF, 0, true, false, false, TrafficLightTypes.NONE, -1, -1, -1).toString());
                            }
                        }
                    } else if (block instanceof TramTrafficLight || block instanceof CompactTramTrafficLight) {
                        if (server) {
                            // Both tram light blocks read their own STATE property but map it the
                            // same way. STOP gives RED with no direction; LEFT, STRAIGHT and RIGHT
                            // give GREEN with that direction; any other state stays OFF with NONE.
                            // Stored data is never read here, so the entry is rebuilt each time
                            // with two lights and transport true.
                            TramTrafficLightStates tramState = (block instanceof TramTrafficLight)
                                    ? state.method_11654(TramTrafficLight.STATE)
                                    : state.method_11654(CompactTramTrafficLight.STATE);

                            TrafficLightColors signal = TrafficLightColors.OFF;
                            TrafficLightTypes direction = TrafficLightTypes.NONE;

                            if (tramState == TramTrafficLightStates.STOP) {
                                signal = TrafficLightColors.RED;
                            } else if (tramState == TramTrafficLightStates.LEFT) {
                                signal = TrafficLightColors.GREEN;
                                direction = TrafficLightTypes.LEFT;
                            } else if (tramState == TramTrafficLightStates.STRAIGHT) {
                                signal = TrafficLightColors.GREEN;
                                direction = TrafficLightTypes.STRAIGHT;
                            } else if (tramState == TramTrafficLightStates.RIGHT) {
                                signal = TrafficLightColors.GREEN;
                                direction = TrafficLightTypes.RIGHT;
                            }

                            int intersectionID = VDUtils.getIntersectionID(level, blockPos);
                            VDStorageHandler.update(level, blockPos, new VDTrafficLight(signal, 2, true, false, false, direction, intersectionID, -1, Rotation8.get(state)).toString());
                        }
                    } else if (block instanceof Sign) {
                        if (server) {
                            // Signs whose marker type is NONE write nothing, so any entry already
                            // stored at that position stays as it was.
                            TrafficMarkerTypes type = VDUtils.getMarkerType(block);
                            if (type != TrafficMarkerTypes.NONE) {
                                TrafficMarkerDirections direction = VDUtils.getMarkerDirection(block);
                                VDStorageHandler.update(level, blockPos, new VDTrafficMarker(type, Rotation8.get(state), direction, true).toString());
                            }
                        }
                    } else if (block.toString().contains("sidewalk_edge")) {
                        PTMBlock.setBlock(class_2246.field_10124, level, blockPos);
                    } else if (block instanceof EscalatorSide) {
                        // The handrail placed at method_10084() gets SHAPE STRAIGHT only when this
                        // side's STRAIGHT property is true; otherwise it is the handrail's default
                        // state. In both cases it copies this side's direction, and this runs
                        // outside the server check.
                        if (state.method_11654(EscalatorSide.STRAIGHT)) {
                            PTMBlock.setBlock(ModBlocks.ESCALATOR_HANDRAIL.get().method_9564().method_11657(EscalatorHandrail.SHAPE, HandrailStates.STRAIGHT), level, blockPos.method_10084());
                            PTMBlock.setDirection(level, blockPos.method_10084(), PTMBlock.getDirection(state));
                        } else {
                            PTMBlock.setBlock(ModBlocks.ESCALATOR_HANDRAIL.get().method_9564(), level, blockPos.method_10084());
                            PTMBlock.setDirection(level, blockPos.method_10084(), PTMBlock.getDirection(state));
                        }
                    } else if (block instanceof EscalatorBase) {
                        if (server) {
                            // The three escalator kinds differ only in the constructor value: 0
                            // for the base, -1 for down and 1 for up.
                            VDEscalatorBlock eb = new VDEscalatorBlock(0);
                            VDStorageHandler.update(level, blockPos, eb.toString());
                        }
                    } else if (block instanceof EscalatorDown) {
                        if (server) {
                            VDEscalatorBlock eb = new VDEscalatorBlock(-1);
                            VDStorageHandler.update(level, blockPos, eb.toString());
                            // After the entry is written, the block is set to
                            // class_2246.field_10124 and then back to the state read during the
                            // scan, both times with flag 3.
                            level.method_8652(blockPos, class_2246.field_10124.method_9564(), 3);
                            level.method_8652(blockPos, state, 3);
                        }
                    } else if (block instanceof EscalatorUp) {
                        if (server) {
                            VDEscalatorBlock eb = new VDEscalatorBlock(1);
                            VDStorageHandler.update(level, blockPos, eb.toString());
                            level.method_8652(blockPos, class_2246.field_10124.method_9564(), 3);
                            level.method_8652(blockPos, state, 3);
                        }
                    } else if (block instanceof EscalatorHandrail) {
                        // Because j rises in the innermost loop, a handrail written above an
                        // EscalatorSide is visited later in the same column. A handrail sitting
                        // directly on another handrail is removed with false as the last argument
                        // to PTMBlock.destroy.
                        if (PTMBlock.getBlock(level, blockPos.method_10084()) instanceof EscalatorHandrail) {
                            PTMBlock.destroy(level, blockPos.method_10084(), false);
                        }
                    } else if (block instanceof Streetpost) {
                        // A lone streetpost between two road markings is replaced by the marking
                        if (!(PTMBlock.getBlock(level, blockPos.method_10074()) instanceof Streetpost)) {
                            // Only posts with no streetpost directly below are considered. Pairs
                            // are tried in the order x axis, z axis, then the two diagonals, and
                            // the first pair with road markings on both opposite sides wins. The
                            // post takes the block of the first-listed neighbour of that pair,
                            // e.g. markings at i + 1 and i - 1 copy the one at i + 1.
                            if (PTMBlock.getBlock(level, new class_2338(i + 1, j, k)) instanceof RoadMarking && PTMBlock.getBlock(level, new class_2338(i - 1, j, k)) instanceof RoadMarking) {
                                PTMBlock.setBlock(PTMBlock.getBlock(level, new class_2338(i + 1, j, k)), level, blockPos);
                            } else if (PTMBlock.getBlock(level, new class_2338(i, j, k + 1)) instanceof RoadMarking && PTMBlock.getBlock(level, new class_2338(i, j, k - 1)) instanceof RoadMarking) {
                                PTMBlock.setBlock(PTMBlock.getBlock(level, new class_2338(i, j, k + 1)), level, blockPos);
                            } else if (PTMBlock.getBlock(level, new class_2338(i + 1, j, k + 1)) instanceof RoadMarking && PTMBlock.getBlock(level, new class_2338(i - 1, j, k - 1)) instanceof RoadMarking) {
                                PTMBlock.setBlock(PTMBlock.getBlock(level, new class_2338(i + 1, j, k + 1)), level, blockPos);
                            } else if (PTMBlock.getBlock(level, new class_2338(i - 1, j, k + 1)) instanceof RoadMarking && PTMBlock.getBlock(level, new class_2338(i + 1, j, k - 1)) instanceof RoadMarking) {
                                PTMBlock.setBlock(PTMBlock.getBlock(level, new class_2338(i - 1, j, k + 1)), level, blockPos);
                            }
                        }
                    } else if (block instanceof TramJunctionLight || block instanceof TrolleybusJunctionLight) {
                        if (server) {
                            // Junction lights are reset to OFF through JunctionUtils; nothing is
                            // written to storage in this branch.
                            JunctionUtils.updateJunctionLight(level, state, blockPos, JunctionLightStates.OFF);
                        }
                    } else if (block.equals(ModBlocks.GUARDRAIL.get())) {
                        if (server) {
                            VDStorageHandler.update(level, blockPos, new VDObstacle(ObstacleTypes.GUARDRAIL).toString());
                        }
                    } else if (block instanceof BezierBaseBlock bezierBlock) {
                        // Bezier blocks without the SHAPE property skip all storage here but still
                        // reach the tram wire handling after this block.
                        if (server && state.method_28498(BezierBaseBlock.SHAPE)) {
                            VDMemoryIDs type = VDStorageHandler.getBezierType(bezierBlock.getMaterial());

                            // The axis value is unused: the body runs once for each axis of the
                            // shape. A shape with no axes stores nothing for the block itself, and
                            // an INVALID type skips every pass.
                            for (class_243 ignored : state.method_11654(BezierBaseBlock.SHAPE).getAxes()) {
                                if (type == VDMemoryIDs.INVALID) {
                                    continue;
                                }

                                BezierShape shape = state.method_11654(BezierBaseBlock.SHAPE);

                                boolean trackSaved = false;
                                // Scans every stored entry of the type for this exact key. A found
                                // entry that is straight with shape NONE is saved again with the
                                // current shape. Curves and entries that already carry a shape are
                                // kept as they are, and every found entry is recorded in
                                // beziersFound.
                                for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, type).entrySet()) {
                                    if (entry.getKey().equals(blockPos)) {
                                        VDBezier track = new VDBezier(entry.getValue());

                                        if (!track.isCurve() && track.shape == BezierShape.NONE) {
                                            boolean slab = state.method_28498(BezierBaseBlock.SLAB) && state.method_11654(BezierBaseBlock.SLAB);
                                            // old is true only for the four OLD_ blocks listed,
                                            // compared by equality.
                                            boolean old = block.equals(ModBlocks.OLD_RAIL2.get()) || block.equals(ModBlocks.OLD_RAIL3.get()) || block.equals(ModBlocks.OLD_RAIL4.get()) || block.equals(ModBlocks.OLD_TRAM_TRACKS.get());

                                            VDBezier.saveSingle(level, blockPos, type, slab, old, shape);
                                        }

                                        trackSaved = true;

                                        HashSet<class_2338> found = beziersFound.computeIfAbsent(type, key -> new HashSet<>());
                                        found.add(entry.getKey());
                                        break;
                                    }
                                }

                                // With no entry at this key, a single entry is created from the
                                // current shape, slab flag and old flag, and the key is recorded
                                // as found.
                                if (!trackSaved) {
                                    boolean slab = state.method_28498(BezierBaseBlock.SLAB) && state.method_11654(BezierBaseBlock.SLAB);
                                    boolean old = block.equals(ModBlocks.OLD_RAIL2.get()) || block.equals(ModBlocks.OLD_RAIL3.get()) || block.equals(ModBlocks.OLD_RAIL4.get()) || block.equals(ModBlocks.OLD_TRAM_TRACKS.get());

                                    VDBezier.saveSingle(level, blockPos, type, slab, old, shape);

                                    HashSet<class_2338> found = beziersFound.computeIfAbsent(type, key -> new HashSet<>());
                                    found.add(blockPos);
                                }
                            }

                            // Curves come from the block entity's connections. Girder-only
                            // connections and materials mapped to INVALID are skipped.
                            if (level.method_8321(blockPos) instanceof BezierBaseBlockEntity be) {
                                for (BezierConnection connection : be.getConnections().values()) {
                                    if (connection.isGirderOnly()) {
                                        continue;
                                    }

                                    VDMemoryIDs curveType = VDStorageHandler.getBezierType(connection.getMaterial());
                                    if (curveType == VDMemoryIDs.INVALID) {
                                        continue;
                                    }

                                    // The two tePositions are the curve's endpoints. A stored
                                    // entry matches when its key equals one endpoint and its last
                                    // element, cast to int coordinates, equals the other, in
                                    // either direction; entries without elements are never
                                    // matched.
                                    class_2338 startPos = connection.tePositions.getFirst();
                                    class_2338 endPos = connection.tePositions.getSecond();

                                    boolean curveSaved = false;
                                    for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, curveType).entrySet()) {
                                        VDBezier track = new VDBezier(entry.getValue());
                                        if (track.elements == null || track.elements.isEmpty()) {
                                            continue;
                                        }

                                        BezierPoint end = track.elements.get(track.elements.size() - 1);
                                        class_2338 entryEndPos = new class_2338((int) end.getX(), (int) end.getY(), (int) end.getZ());

                                        boolean sameDirection = entry.getKey().equals(startPos) && entryEndPos.equals(endPos);
                                        boolean oppositeDirection = entry.getKey().equals(endPos) && entryEndPos.equals(startPos);

                                        if (sameDirection || oppositeDirection) {
                                            curveSaved = true;
                                            HashSet<class_2338> found = beziersFound.computeIfAbsent(curveType, key -> new HashSet<>());
                                            found.add(entry.getKey());
                                            break;
                                        }
                                    }

                                    if (!curveSaved) {
                                        List<BezierPoint> elements = new ArrayList<>();
                                        // Sampling adds 1 / getSegmentCount() to l while l stays
                                        // at or below 1. E.g. a count of 4 gives l = 0, 0.25, 0.5,
                                        // 0.75 and 1, which is five points.
                                        for (double l = 0; l <= 1; l += 1d / connection.getSegmentCount()) {
                                            class_243 bp = connection.getPosition(l);
                                            elements.add(new BezierPoint(bp.field_1352, bp.field_1351, bp.field_1350));
                                        }

                                        // At least three points are needed. A connection that
                                        // yields only its two ends, as a segment count of 1 does
                                        // with l = 0 and 1, is neither saved nor recorded as
                                        // found.
                                        if (elements.size() > 2) {
                                            class_2680 startState = level.method_8320(startPos);
                                            class_2680 endState = level.method_8320(endPos);

                                            // The curve counts as slab when either endpoint state
                                            // has SLAB true. old is taken from the connection's
                                            // material block, not from the scanned block.
                                            boolean slab = (startState.method_28498(BezierBaseBlock.SLAB) && startState.method_11654(BezierBaseBlock.SLAB))
                                                    || (endState.method_28498(BezierBaseBlock.SLAB) && endState.method_11654(BezierBaseBlock.SLAB));

                                            class_2248 curveBlock = connection.getMaterial().getBlock();
                                            boolean old = curveBlock.equals(ModBlocks.OLD_RAIL2.get())
                                                    || curveBlock.equals(ModBlocks.OLD_RAIL3.get())
                                                    || curveBlock.equals(ModBlocks.OLD_RAIL4.get())
                                                    || curveBlock.equals(ModBlocks.OLD_TRAM_TRACKS.get());

                                            VDBezier.saveCurve(level, startPos, endPos, curveType, elements, slab, old);

                                            HashSet<class_2338> found = beziersFound.computeIfAbsent(curveType, key -> new HashSet<>());
                                            found.add(startPos);
                                            found.add(endPos);
                                        }
                                    }

                                    // Tram curves also carry an overhead wire curve six blocks above
                                    if (curveType == VDMemoryIDs.TRAM_TRACKS && (block.equals(ModBlocks.TRAM_TRACKS.get()) || block.equals(ModBlocks.OLD_TRAM_TRACKS.get()))) {
                                        // Runs only when the curve is tram track, the scanned
                                        // block is new or old tram track, and the positions
                                        // method_10086(6) of both endpoints hold OVERHEAD_DC_WIRE.
                                        // The match search and sampling mirror the track curve,
                                        // with every sample shifted by (0, 6, 0) through
                                        // method_1031.
                                        class_2338 wireStartPos = startPos.method_10086(6);
                                        class_2338 wireEndPos = endPos.method_10086(6);

                                        class_2680 wireStartState = level.method_8320(wireStartPos);
                                        class_2680 wireEndState = level.method_8320(wireEndPos);

                                        if (wireStartState.method_26204().equals(ModBlocks.OVERHEAD_DC_WIRE.get())
                                                && wireEndState.method_26204().equals(ModBlocks.OVERHEAD_DC_WIRE.get())) {

                                            boolean wireCurveSaved = false;
                                            for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, VDMemoryIDs.DC_WIRE).entrySet()) {
                                                VDBezier wire = new VDBezier(entry.getValue());
                                                if (wire.elements == null || wire.elements.isEmpty()) {
                                                    continue;
                                                }

                                                BezierPoint end = wire.elements.get(wire.elements.size() - 1);
                                                class_2338 entryEndPos = new class_2338((int) end.getX(), (int) end.getY(), (int) end.getZ());

                                                boolean sameDirection = entry.getKey().equals(wireStartPos) && entryEndPos.equals(wireEndPos);
                                                boolean oppositeDirection = entry.getKey().equals(wireEndPos) && entryEndPos.equals(wireStartPos);

                                                if (sameDirection || oppositeDirection) {
                                                    wireCurveSaved = true;
                                                    HashSet<class_2338> found = beziersFound.computeIfAbsent(VDMemoryIDs.DC_WIRE, key -> new HashSet<>());
                                                    found.add(entry.getKey());
                                                    break;
                                                }
                                            }

                                            if (!wireCurveSaved) {
                                                List<BezierPoint> elements = new ArrayList<>();
                                                for (double l = 0; l <= 1; l += 1d / connection.getSegmentCount()) {
                                                    class_243 bp = connection.getPosition(l).method_1031(0, 6, 0);
                                                    elements.add(new BezierPoint(bp.field_1352, bp.field_1351, bp.field_1350));
                                                }

                                                if (elements.size() > 2) {
                                                    // The wire curve's slab flag reads SLAB from the
                                                    // wire blocks at both ends, and old is passed as
                                                    // false.
                                                    boolean slab = (wireStartState.method_28498(BezierBaseBlock.SLAB) && wireStartState.method_11654(BezierBaseBlock.SLAB))
                                                            || (wireEndState.method_28498(BezierBaseBlock.SLAB) && wireEndState.method_11654(BezierBaseBlock.SLAB));

                                                    VDBezier.saveCurve(level, wireStartPos, wireEndPos, VDMemoryIDs.DC_WIRE, elements, slab, false);

                                                    HashSet<class_2338> found = beziersFound.computeIfAbsent(VDMemoryIDs.DC_WIRE, key -> new HashSet<>());
                                                    found.add(wireStartPos);
                                                    found.add(wireEndPos);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Runs for new and old tram tracks whether or not the block has SHAPE. The
                        // wire move below is also done outside the server check.
                        if (block.equals(ModBlocks.TRAM_TRACKS.get()) || block.equals(ModBlocks.OLD_TRAM_TRACKS.get())) {
                            class_2338 highWirePos = blockPos.method_10086(7);
                            class_2338 wirePos = blockPos.method_10086(6);

                            class_2680 highWireState = level.method_8320(highWirePos);
                            class_2680 wireState = level.method_8320(wirePos);

                            // Move a wire placed seven blocks above the track down to six
                            if (highWireState.method_26204().equals(ModBlocks.OVERHEAD_DC_WIRE.get()) &&
                                    !wirePos.equals(highWirePos)) {
                                // If method_10086(6) already holds the wire, the higher copy is
                                // only cleared; otherwise the higher wire's state is copied down
                                // first. The state at method_10086(6) is then read again so the
                                // save below sees the moved wire.
                                if (!wireState.method_26204().equals(ModBlocks.OVERHEAD_DC_WIRE.get())) {
                                    level.method_8501(wirePos, highWireState);
                                }
                                level.method_8501(highWirePos, class_2246.field_10124.method_9564());

                                wireState = level.method_8320(wirePos);
                            }

                            // A wire at method_10086(6) with no stored DC_WIRE entry gets a single
                            // entry with slab and old false, through the saveSingle overload that
                            // takes no shape. An existing entry is only recorded as found.
                            if (server && wireState.method_26204().equals(ModBlocks.OVERHEAD_DC_WIRE.get())) {
                                boolean wireSaved = false;
                                for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, VDMemoryIDs.DC_WIRE).entrySet()) {
                                    if (entry.getKey().equals(wirePos)) {
                                        wireSaved = true;
                                        HashSet<class_2338> found = beziersFound.computeIfAbsent(VDMemoryIDs.DC_WIRE, key -> new HashSet<>());
                                        found.add(entry.getKey());
                                        break;
                                    }
                                }

                                if (!wireSaved) {
                                    VDBezier.saveSingle(level, wirePos, VDMemoryIDs.DC_WIRE, false, false);

                                    HashSet<class_2338> found = beziersFound.computeIfAbsent(VDMemoryIDs.DC_WIRE, key -> new HashSet<>());
                                    found.add(wirePos);
                                }
                            }
                        }
                    } else {
                        // Only reached when no branch matched. At most one entry is removed per
                        // position per read: the first kind present, in this order. Bezier types
                        // are not checked here; the pruning step handles them.
                        if (server) {
                            if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.ROAD_MARKING) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.ROAD_MARKING);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.SIDEWALK_BLOCK) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.SIDEWALK_BLOCK);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.TRAFFIC_LIGHT) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.TRAFFIC_LIGHT);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.HOUSE_LAMP) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.HOUSE_LAMP);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.STREET_LAMP) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.STREET_LAMP);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.OFFICE_LAMP) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.OFFICE_LAMP);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.SMOKE_DETECTOR) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.SMOKE_DETECTOR);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.TRAFFIC_POINT) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.TRAFFIC_POINT);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.ESCALATOR_BLOCK) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.ESCALATOR_BLOCK);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.OBSTACLE) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.OBSTACLE);
                            } else if (VDStorageHandler.get(level, blockPos, VDMemoryIDs.DRAINAGE_COVER) != null) {
                                VDStorageHandler.remove(level, blockPos, VDMemoryIDs.DRAINAGE_COVER);
                            }
                        }
                    }
                }
            }
        }

        // Follow the clicked straight track along the axis the player looks at
        if (server && player != null) {
            // pos is context.method_8037() for method_7884 and player.method_24515() for
            // method_7836. The walk starts only when that block is a BezierBaseBlock with a SHAPE
            // property.
            class_2680 clickedState = level.method_8320(pos);
            class_2248 clickedBlock = clickedState.method_26204();

            if (clickedBlock instanceof BezierBaseBlock clickedBezierBlock && clickedState.method_28498(BezierBaseBlock.SHAPE)) {
                VDMemoryIDs type = VDStorageHandler.getBezierType(clickedBezierBlock.getMaterial());
                BezierShape clickedShape = clickedState.method_11654(BezierBaseBlock.SHAPE);

                // The walk also needs a type other than INVALID, a shape other than NONE and at
                // least one axis.
                if (type != VDMemoryIDs.INVALID && clickedShape != BezierShape.NONE && !clickedShape.getAxes().isEmpty()) {
                    class_243 look = player.method_5720();
                    // Only the x and z parts of the view are compared, and axes with no x or z
                    // part are skipped. If the view's horizontal part does not pass the 1.0E-9
                    // test on method_1027, bestAxis stays null and no walk happens.
                    class_243 lookHorizontal = new class_243(look.field_1352, 0, look.field_1350);
                    class_243 bestAxis = null;
                    double bestDot = -2;

                    if (lookHorizontal.method_1027() > 1.0E-9) {
                        lookHorizontal = lookHorizontal.method_1029();

                        for (class_243 shapeAxis : clickedShape.getAxes()) {
                            class_243 axisHorizontal = new class_243(shapeAxis.field_1352, 0, shapeAxis.field_1350);
                            if (axisHorizontal.method_1027() <= 1.0E-9) {
                                continue;
                            }

                            axisHorizontal = axisHorizontal.method_1029();
                            // When an axis gives a negative dot, it is flipped, so dot is never
                            // negative and the kept axis points the way the player faces. E.g. a
                            // view of (-0.8, 0, 0.6) against axis (1, 0, 0) gives -0.8, which
                            // flips to 0.8 with axis (-1, 0, 0). That beats axis (0, 0, 1) at 0.6.
                            double dot = axisHorizontal.method_1026(lookHorizontal);
                            class_243 axis = shapeAxis;

                            if (-dot > dot) {
                                dot = -dot;
                                axis = shapeAxis.method_1021(-1);
                            }

                            if (dot > bestDot) {
                                bestDot = dot;
                                bestAxis = axis;
                            }
                        }
                    }

                    if (bestAxis != null) {
                        // Axis components are rounded to whole steps. E.g. axis (1, 0, 0) advances
                        // one block along x per step, and its flipped form goes back along x. The
                        // walk visits at most 256 positions beyond pos.
                        int stepX = (int) Math.round(bestAxis.field_1352);
                        int stepY = (int) Math.round(bestAxis.field_1351);
                        int stepZ = (int) Math.round(bestAxis.field_1350);

                        for (int step = 1; step <= 256; step++) {
                            class_2338 scanPos = pos.method_10069(stepX * step, stepY * step, stepZ * step);
                            class_2680 scanState = level.method_8320(scanPos);

                            class_2248 scanBlock = scanState.method_26204();
                            // The walk stops at the first position that is not a BezierBaseBlock
                            // with SHAPE and a material of the same type.
                            if (!(scanBlock instanceof BezierBaseBlock scanBezierBlock)
                                    || !scanState.method_28498(BezierBaseBlock.SHAPE)
                                    || VDStorageHandler.getBezierType(scanBezierBlock.getMaterial()) != type) {
                                break;
                            }

                            BezierShape scanShape = scanState.method_11654(BezierBaseBlock.SHAPE);
                            boolean axisContinues = false;
                            for (class_243 scanAxis : scanShape.getAxes()) {
                                // Components are compared as absolute values, so a neighbour whose
                                // axis runs the opposite way along the same line still continues
                                // the walk. A neighbour with no matching axis ends it.
                                if (Math.abs(Math.round(scanAxis.field_1352)) == Math.abs(stepX)
                                        && Math.abs(Math.round(scanAxis.field_1351)) == Math.abs(stepY)
                                        && Math.abs(Math.round(scanAxis.field_1350)) == Math.abs(stepZ)) {
                                    axisContinues = true;
                                    break;
                                }
                            }

                            if (!axisContinues) {
                                break;
                            }

                            // The walk also stops where a same-type, non-girder connection starts,
                            // or where the stored data is a curve. So it never saves over a curve
                            // entry at the position it stops on.
                            boolean curveStarts = false;
                            if (level.method_8321(scanPos) instanceof BezierBaseBlockEntity be) {
                                for (BezierConnection connection : be.getConnections().values()) {
                                    if (connection.isGirderOnly()) {
                                        continue;
                                    }

                                    if (VDStorageHandler.getBezierType(connection.getMaterial()) == type) {
                                        curveStarts = true;
                                        break;
                                    }
                                }
                            }

                            if (curveStarts) {
                                break;
                            }

                            String data = VDStorageHandler.get(level, scanPos, type);
                            if (data != null && new VDBezier(data).isCurve()) {
                                break;
                            }

                            BezierShape shape = scanState.method_11654(BezierBaseBlock.SHAPE);
                            // Stored data is replaced only when it is missing, empty or still
                            // shape NONE. A shaped straight entry is left as it is but is still
                            // recorded as found.
                            if (data == null || data.isEmpty() || new VDBezier(data).shape == BezierShape.NONE) {
                                boolean slab = scanState.method_28498(BezierBaseBlock.SLAB) && scanState.method_11654(BezierBaseBlock.SLAB);
                                boolean old = scanBlock.equals(ModBlocks.OLD_RAIL2.get())
                                        || scanBlock.equals(ModBlocks.OLD_RAIL3.get())
                                        || scanBlock.equals(ModBlocks.OLD_RAIL4.get())
                                        || scanBlock.equals(ModBlocks.OLD_TRAM_TRACKS.get());

                                VDBezier.saveSingle(level, scanPos, type, slab, old, shape);
                            }

                            HashSet<class_2338> found = beziersFound.computeIfAbsent(type, key -> new HashSet<>());
                            found.add(scanPos);

                            // Tram track reached by the walk also saves the DC wire at
                            // method_10086(6) when that entry is missing, empty, or a straight
                            // entry with shape NONE. It passes the wire's own SHAPE when the wire
                            // has one, and NONE otherwise.
                            if (scanBlock.equals(ModBlocks.TRAM_TRACKS.get()) || scanBlock.equals(ModBlocks.OLD_TRAM_TRACKS.get())) {
                                class_2338 wirePos = scanPos.method_10086(6);
                                class_2680 wireState = level.method_8320(wirePos);

                                if (wireState.method_26204().equals(ModBlocks.OVERHEAD_DC_WIRE.get())) {
                                    String wireData = VDStorageHandler.get(level, wirePos, VDMemoryIDs.DC_WIRE);
                                    if (wireData == null || wireData.isEmpty()
                                            || (!new VDBezier(wireData).isCurve() && new VDBezier(wireData).shape == BezierShape.NONE)) {
                                        boolean slab = wireState.method_28498(BezierBaseBlock.SLAB) && wireState.method_11654(BezierBaseBlock.SLAB);
                                        VDBezier.saveSingle(level, wirePos, VDMemoryIDs.DC_WIRE, slab, false, wireState.method_28498(BezierBaseBlock.SHAPE) ? wireState.method_11654(BezierBaseBlock.SHAPE) : BezierShape.NONE);
                                    }

                                    HashSet<class_2338> wireFound = beziersFound.computeIfAbsent(VDMemoryIDs.DC_WIRE, key -> new HashSet<>());
                                    wireFound.add(wirePos);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Remove stored beziers in range that no longer exist in the world
        if (server) {
            for (VDMemoryIDs type : bezierTypes) {
                // The loop walks a copy, so removals made inside it do not change the map being
                // iterated.
                Map<class_2338, String> beziers = new HashMap<>(VDStorageHandler.getBlocks(level, type));
                for (Map.Entry<class_2338, String> entry : beziers.entrySet()) {
                    VDBezier track = new VDBezier(entry.getValue());

                    // A key is in range on the same bounds as the scan. If the key is outside, any
                    // element inside counts instead, and element bounds are compared as doubles.
                    // E.g. with a centre y of 64, an element at y 71.5 is in range, while a key at
                    // y 72 is not.
                    boolean inRange = entry.getKey().method_10263() >= x - radius && entry.getKey().method_10263() < x + radius
                            && entry.getKey().method_10264() >= y - (radius / 4) && entry.getKey().method_10264() < y + (radius / 2)
                            && entry.getKey().method_10260() >= z - radius && entry.getKey().method_10260() < z + radius;

                    if (!inRange && track.elements != null) {
                        for (BezierPoint element : track.elements) {
                            inRange = element.getX() >= x - radius && element.getX() < x + radius
                                    && element.getY() >= y - radius / 4d && element.getY() < y + radius / 2d
                                    && element.getZ() >= z - radius && element.getZ() < z + radius;

                            if (inRange) {
                                break;
                            }
                        }
                    }

                    // Entries entirely outside the box are never touched, so data away from the
                    // reader stays even if its blocks are gone.
                    if (!inRange) {
                        continue;
                    }

                    // For in-range entries, being found by the scan or the walk keeps the entry.
                    // With no elements, a same-type bezier block still at the key keeps it. With
                    // exactly one element, same-type bezier blocks at both the key and that
                    // element keep it.
                    HashSet<class_2338> found = beziersFound.get(type);
                    boolean trackExists = found != null && found.contains(entry.getKey());

                    if (!trackExists && (track.elements == null || track.elements.isEmpty())) {
                        class_2248 block = level.method_8320(entry.getKey()).method_26204();
                        if (block instanceof BezierBaseBlock bezierBlock && VDStorageHandler.getBezierType(bezierBlock.getMaterial()) == type) {
                            trackExists = true;
                        }
                    }

                    if (!trackExists && track.elements != null && track.elements.size() == 1) {
                        BezierPoint end = track.elements.get(0);
                        class_2338 endPos = new class_2338((int) end.getX(), (int) end.getY(), (int) end.getZ());
                        class_2248 startBlock = level.method_8320(entry.getKey()).method_26204();
                        class_2248 endBlock = level.method_8320(endPos).method_26204();

                        if (startBlock instanceof BezierBaseBlock startBezierBlock
                                && endBlock instanceof BezierBaseBlock endBezierBlock
                                && VDStorageHandler.getBezierType(startBezierBlock.getMaterial()) == type
                                && VDStorageHandler.getBezierType(endBezierBlock.getMaterial()) == type) {
                            trackExists = true;
                        }
                    }

                    // Curves are judged only by connections, and the earlier result is discarded.
                    // The entry survives only when the block entity at its key has a same-type
                    // connection whose tePositions equal the key and the last element, in either
                    // order.
                    if (track.isCurve() && track.elements != null && !track.elements.isEmpty()) {
                        trackExists = false;
                        class_2338 startPos = entry.getKey();
                        BezierPoint end = track.elements.get(track.elements.size() - 1);
                        class_2338 endPos = new class_2338((int) end.getX(), (int) end.getY(), (int) end.getZ());

                        if (level.method_8321(startPos) instanceof BezierBaseBlockEntity be) {
                            for (BezierConnection connection : be.getConnections().values()) {
                                if (VDStorageHandler.getBezierType(connection.getMaterial()) != type) {
                                    continue;
                                }

                                boolean sameDirection = connection.tePositions.getFirst().equals(startPos) && connection.tePositions.getSecond().equals(endPos);
                                boolean oppositeDirection = connection.tePositions.getFirst().equals(endPos) && connection.tePositions.getSecond().equals(startPos);

                                if (sameDirection || oppositeDirection) {
                                    trackExists = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!trackExists) {
                        VDStorageHandler.remove(level, entry.getKey(), type);
                    }
                }
            }
        }

        // Traffic points take priority over the road-marking toggle: when any were recorded, only
        // the traffic point task runs.
        if (!trafficPointUpdates.isEmpty()) {
            HashMap<class_2338, class_2680> trafficPointUpdatesCopy = new HashMap<>(trafficPointUpdates);
            // Runs on CompletableFuture's default async executor, so the waits do not hold up
            // read. Each world change is handed to the server through minecraftServer.execute. For
            // each point, the block is set to class_2246.field_10124, then restored to the
            // recorded state 300 ms later, followed by another 300 ms wait. E.g. five points take
            // about three seconds before reconnecting starts.
            CompletableFuture.runAsync(() -> {
                MinecraftServer minecraftServer = level.method_8503();
                // With no server, the task ends without changing anything.
                if (minecraftServer == null) {
                    return;
                }

                for (Map.Entry<class_2338, class_2680> entry : trafficPointUpdatesCopy.entrySet()) {
                    class_2338 p = entry.getKey();
                    class_2680 s = entry.getValue();
                    minecraftServer.execute(() -> level.method_8501(p, class_2246.field_10124.method_9564()));
                    TimeHelper.wait(300);
                    minecraftServer.execute(() -> level.method_8501(p, s));
                    TimeHelper.wait(300);
                }

                // Starts only after every point has been re-placed. Each point is reconnected
                // through TrafficPointsConnector.runAsync with false, 300 ms apart. The stored
                // entry is read again at this point, and one built from the recorded state is used
                // only when none exists.
                for (Map.Entry<class_2338, class_2680> entry : trafficPointUpdatesCopy.entrySet()) {
                    class_2338 p = entry.getKey();
                    class_2680 state = entry.getValue();
                    VDTrafficPoint td = (VDStorageHandler.get(level, p, VDMemoryIDs.TRAFFIC_POINT) != null)
                            ? new VDTrafficPoint(VDStorageHandler.get(level, p, VDMemoryIDs.TRAFFIC_POINT))
                            : new VDTrafficPoint(Rotation8.get(state), TrafficPointPlacementInfo.ROAD.getID(), state.method_26204().equals(ModBlocks.TRANSPORT_POINT.get()));
                    TrafficPointsConnector.runAsync(level, p, td.toString(), false);
                    TimeHelper.wait(300);
                }
            });
        } else {
            // Without traffic points, a road marking seen in the scan triggers one toggle of the
            // block at pos. Its state is read now, set to class_2246.field_10124 on the server,
            // and restored after 1000 ms.
            if (physicalUpdateNeeded) {
                class_2680 state = level.method_8320(pos);
                CompletableFuture.runAsync(() -> {
                    MinecraftServer minecraftServer = level.method_8503();
                    if (minecraftServer == null) {
                        return;
                    }

                    minecraftServer.execute(() -> level.method_8501(pos, class_2246.field_10124.method_9564()));
                    TimeHelper.wait(1000);
                    minecraftServer.execute(() -> level.method_8501(pos, state));
                });
            }
        }

        // Queues a MapMapper built from the player's layer type, player.method_24515() and true on
        // MAP_EXECUTOR. A failure to submit is logged and does not prevent the save below.
        try {
            ModExecutors.MAP_EXECUTOR.submit(new MapMapper(PTMEntity.getMapLayerType(player), player.method_24515(), true));
        } catch (Exception ex) {
            PTMLogger.error("Could not start mapping task: " + ex.getMessage());
        }

        // Saving comes last, after every storage write made by the scan, the walk and the pruning.
        // The background task started above may still be running at this point.
        if (PTMWorld.isServer(level)) {
            VDStorageHandler.saveEverything();
        }
    }
}
