/*
 * Handles world and server lifecycle hooks: level load and unload, server start and stop, saves,
 * ticks, logins, item drops and entity joins. Its main job is copying traffic lights, tram lights,
 * semaphores and bezier base blocks found in loaded chunks into VDStorageHandler records. Chunks
 * loaded before onServerStarting are parked in PENDING_PHYSICAL_VD_CHUNKS and replayed once
 * PHYSICAL_VD_READY is set; a server-side overworld load or a server stop closes that gate again.
 * Entities picked on join are queued in EXTRA_ENTITIES_TO_REMOVE and discarded on the next tick of
 * their own level, and several hooks also call every IEventCallbacks from EventEngine.
 */
package com.lanravel.ptm2.events;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.AnimationHandler;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.PedestrianManager;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.SoundTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.dimension.virtual.util.VirtualDimension;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.AnimationTickHolder;
import com.lanravel.ptm2.engine.bezier.utility.WorldAttached;
import com.lanravel.ptm2.engine.bezier.utility.WrappedClientWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.computing.WorldSession;
import com.lanravel.ptm2.engine.event.EventEngine;
import com.lanravel.ptm2.engine.event.IEventCallbacks;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TemporaryTrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.CompactTramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLight;
import com.lanravel.ptm2.objects.blocks.Semaphore;
import com.lanravel.ptm2.objects.entities.vehicle.car.ptm0203.PTM0203;
import com.lanravel.ptm2.platform.PlatformServer;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_3701;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

public class WorldEvents {
    /**
     * Filled by onEntityJoinWorld and drained by onWorldTick and onUnloadWorld; a copy-on-write
     * list lets removeIf run while other calls add entries.
     */
    private static final List<class_1297> EXTRA_ENTITIES_TO_REMOVE = new CopyOnWriteArrayList<>();
    // Chunks loaded before the server finished starting; processed once it is ready
    private static final ConcurrentHashMap<class_1937, Set<class_2818>> PENDING_PHYSICAL_VD_CHUNKS = new ConcurrentHashMap<>();
    /**
     * Gate for onChunkLoad: false from a server-side overworld load or a server stop until
     * onServerStarting has run its callbacks. It is volatile, so a change made on one thread is
     * seen on others.
     */
    private static volatile boolean PHYSICAL_VD_READY = false;

    private WorldEvents() {
    }

    /**
     * Queued entities of this level are dropped first so none outlive the level. On the server
     * side the level's SoundTracker is stopped and cleared; VirtualDimension.stop runs on both
     * sides.
     */
    public static void onUnloadWorld(class_1937 level) {
        EXTRA_ENTITIES_TO_REMOVE.removeIf(entity -> entity.method_37908().equals(level));
        if (!level.method_8608()) {
            SoundTracker soundTracker = PTM.DATA.get(level).soundTrackerInstance;
            if (soundTracker != null) {
                soundTracker.stop();
                PTM.DATA.get(level).soundTrackerInstance = null;
            }
        }
        VirtualDimension.stop();

        // On the client side, if PlatformServer.get returns a server, saveEverythingOnce is queued
        // on that server through execute; otherwise only this level's storage is reset.
        if (level.method_8608()) {
            AnimationTickHolder.reset();
            WorldAttached.invalidateWorld(level);
            MinecraftServer server = PlatformServer.get();
            if (server != null) server.execute(VDStorageHandler::saveEverythingOnce);
            else VDStorageHandler.reset(level);
        }
    }

    public static void onLoadWorld(class_1937 level) {
        // Only a server-side overworld load closes the gate, so chunks loaded from here until
        // onServerStarting are queued instead of scanned.
        if (!level.method_8608() && level.method_27983() == class_1937.field_25179) {
            PHYSICAL_VD_READY = false;
            PENDING_PHYSICAL_VD_CHUNKS.clear();
        }
        PTM.RAILWAYS.levelLoaded(level);
        WorldSession.startSession(level);
        // The animation clock is reset only for a plain client world; a WrappedClientWorld also
        // passes the class_638 test and must be excluded explicitly.
        if (level.method_8608() && level instanceof class_638 && !(level instanceof WrappedClientWorld))
            AnimationTickHolder.reset();
        // Clears a PROCESSING flag left set in this level's PTM.DATA.
        if (PTM.DATA.get(level).PROCESSING)
            PTM.DATA.get(level).PROCESSING = false;
    }

    public static void onChunkLoad(class_1937 level, class_2818 chunk) {
        if (level.method_8608()) return;

        // Chunks are kept per level in a concurrent set, so a chunk reported twice is stored once;
        // onServerStarting later passes each one back through this method.
        if (!PHYSICAL_VD_READY) {
            PENDING_PHYSICAL_VD_CHUNKS.computeIfAbsent(level, l -> ConcurrentHashMap.newKeySet()).add(chunk);
            return;
        }

        class_2826[] sections = chunk.method_12006();
        for (int s = 0; s < sections.length; s++) {
            class_2826 section = sections[s];
            // Sections that are empty, or that fail the check for the six block types, are skipped
            // before the 16x16x16 scan.
            if (section.method_38292()) continue;
            if (section.method_19523(state -> state.method_26204() instanceof BezierBaseBlock
                    || state.method_26204() instanceof TrafficLight || state.method_26204() instanceof TemporaryTrafficLight
                    || state.method_26204() instanceof TramTrafficLight || state.method_26204() instanceof CompactTramTrafficLight
                    || state.method_26204() instanceof Semaphore)) {
                // Converts section index s to a block y: if s maps to section coordinate -4, then
                // -4 << 4 gives y = -64.
                int sectionY = level.method_31604(s) << 4;
                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 16; y++) {
                        for (int z = 0; z < 16; z++) {
                            class_2680 state = section.method_12254(x, y, z);
                            class_2338 pos = new class_2338(chunk.method_12004().method_8326() + x, sectionY + y, chunk.method_12004().method_8328() + z);

                            // Only a bezier base block with a SHAPE property takes this branch.
                            // Every other cell of a matching section, air included, goes to the
                            // else branch, which looks up a TRAFFIC_LIGHT record before testing
                            // the block type.
                            if (state.method_26204() instanceof BezierBaseBlock baseBlock && state.method_28498(BezierBaseBlock.SHAPE)) {
                                VDMemoryIDs type = VDStorageHandler.getBezierType(baseBlock.getMaterial());
                                // Materials that map to INVALID get no record, and neither do
                                // blocks whose HAS_BE property is true.
                                if (type == VDMemoryIDs.INVALID) continue;
                                if (state.method_28498(BezierBaseBlock.HAS_BE) && state.method_11654(BezierBaseBlock.HAS_BE)) continue;
                                boolean slab = state.method_28498(BezierBaseBlock.SLAB) && state.method_11654(BezierBaseBlock.SLAB);
                                BezierMaterial material = baseBlock.getMaterial();
                                // The four OLD_* materials set the old flag that is compared with
                                // the stored record.
                                boolean old = (material == BezierMaterial.OLD_RAIL2_MATERIAL)
                                        || (material == BezierMaterial.OLD_RAIL3_MATERIAL)
                                        || (material == BezierMaterial.OLD_RAIL4_MATERIAL)
                                        || (material == BezierMaterial.OLD_TRAM_TRACKS_MATERIAL);
                                BezierShape shape = state.method_11654(BezierBaseBlock.SHAPE);

                                String data = VDStorageHandler.get(level, pos, type);
                                // A null or empty stored string counts as no record.
                                VDBezier curve = (data == null || data.isEmpty()) ? null : new VDBezier(data);

                                // The record is rewritten when it is missing, describes a curve,
                                // or has slab, old or shape values that differ from the block
                                // state, so an unchanged block causes no write.
                                if (curve == null || curve.isCurve() || curve.slab != slab || curve.old != old || curve.shape != shape) {
                                    VDBezier.saveSingle(level, pos, type, slab, old, shape);
                                }
                            } else {
                                // An existing TRAFFIC_LIGHT record is kept; only positions without
                                // one get a new record built from the block state.
                                if (VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_LIGHT) != null) continue;

                                if (state.method_26204() instanceof TrafficLight light) {
                                    int intersectionID = VDUtils.getIntersectionID(level, pos);
                                    VDStorageHandler.update(level, pos, new VDTrafficLight(
                                            state.method_11654(TrafficLight.STATE),
                                            light.lightCount, light.transport, light.pedestrian, false, light.direction, intersectionID, -1,
                                            state.method_11654(TrafficLight.ROTATION)).toString());
                                } else if (state.method_26204() instanceof TemporaryTrafficLight) {
                                    int intersectionID = VDUtils.getIntersectionID(level, pos);
                                    // Temporary lights are stored with a fixed count of 3 and type
                                    // TEMPORARY.
                                    VDStorageHandler.update(level, pos, new VDTrafficLight(
                                            state.method_11654(TemporaryTrafficLight.STATE),
                                            3, false, false, false, TrafficLightTypes.TEMPORARY, intersectionID, -1,
                                            state.method_11654(TemporaryTrafficLight.ROTATION)).toString());
                                } else if (state.method_26204() instanceof TramTrafficLight || state.method_26204() instanceof CompactTramTrafficLight) {
                                    TramTrafficLightStates tramState = (state.method_26204() instanceof TramTrafficLight)
                                            ? state.method_11654(TramTrafficLight.STATE)
                                            : state.method_11654(CompactTramTrafficLight.STATE);

                                    // STOP maps to RED with NONE; LEFT, STRAIGHT and RIGHT map to
                                    // GREEN with the matching direction; any other state keeps OFF
                                    // and NONE.
                                    TrafficLightColors stateLight = TrafficLightColors.OFF;
                                    TrafficLightTypes dir = TrafficLightTypes.NONE;
                                    if (tramState == TramTrafficLightStates.STOP) {
                                        stateLight = TrafficLightColors.RED;
                                    } else if (tramState == TramTrafficLightStates.LEFT) {
                                        stateLight = TrafficLightColors.GREEN;
                                        dir = TrafficLightTypes.LEFT;
                                    } else if (tramState == TramTrafficLightStates.STRAIGHT) {
                                        stateLight = TrafficLightColors.GREEN;
                                        dir = TrafficLightTypes.STRAIGHT;
                                    } else if (tramState == TramTrafficLightStates.RIGHT) {
                                        stateLight = TrafficLightColors.GREEN;
                                        dir = TrafficLightTypes.RIGHT;
                                    }

                                    int intersectionID = VDUtils.getIntersectionID(level, pos);
                                    // Tram lights take their rotation from Rotation8.get on the
                                    // state instead of a ROTATION property.
                                    VDStorageHandler.update(level, pos, new VDTrafficLight(stateLight, 2, true, false, false, dir, intersectionID, -1, Rotation8.get(state)).toString());
                                } else if (state.method_26204() instanceof Semaphore) {
                                    // Semaphores skip the intersection lookup and are stored as
                                    // OFF with count 0 and -1 in the last three numeric fields.
                                    VDStorageHandler.update(level, pos, new VDTrafficLight(TrafficLightColors.OFF, 0, true, false, false, TrafficLightTypes.NONE, -1, -1, -1).toString());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * VirtualDimension is scheduled to start on the overworld 7 seconds later on VD_CORE1. A
     * failure here is only logged, so the callbacks and the chunk replay below still run.
     */
    public static void onServerStarting(MinecraftServer server) {
        try {
            ModExecutors.initialize();
            VDStorageHandler.resetSaveEverythingOnce();
            ModExecutors.VD_CORE1.schedule(() -> {
                VirtualDimension.start(server.method_3847(class_1937.field_25179));
            }, 7, TimeUnit.SECONDS);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        List<IEventCallbacks> list = EventEngine.get();
        for (IEventCallbacks i : list) i.onServerStarting(server);
        // The gate opens before the replay so each replayed onChunkLoad scans the chunk instead of
        // queuing it again; the map is cleared afterwards.
        PHYSICAL_VD_READY = true;
        PENDING_PHYSICAL_VD_CHUNKS.forEach((level, set) -> set.forEach(chunk -> WorldEvents.onChunkLoad(level, chunk)));
        PENDING_PHYSICAL_VD_CHUNKS.clear();
    }

    public static void onLevelSave(class_1937 level) {
        // Only the overworld triggers saving and the save callbacks, and only the server side
        // calls saveEverything.
        boolean isOverworld = level.method_27983() == class_1937.field_25179;
        if (!isOverworld) return;
        if (!level.method_8608()) VDStorageHandler.saveEverything();
        List<IEventCallbacks> list = EventEngine.get();
        for (IEventCallbacks i : list) i.onLevelSave(level);
    }

    public static void onServerStopping(MinecraftServer server) {
        // All VD records are saved first; then the save executor gets up to 30 seconds and the
        // other executors 10 seconds to finish before MAP_EXECUTOR is shut down.
        VDStorageHandler.saveEverything();
        ModExecutors.shutdownSaveExecutor(30, TimeUnit.SECONDS);
        ModExecutors.shutdownExecutors(10, TimeUnit.SECONDS);
        ModExecutors.shutdown(ModExecutors.MAP_EXECUTOR);
    }

    public static void onServerStopped(MinecraftServer server) {
        PHYSICAL_VD_READY = false;
        PENDING_PHYSICAL_VD_CHUNKS.clear();
        // When method_3816 returns false, the save and executor shutdown of onServerStopping are
        // run again here.
        if (!server.method_3816()) {
            VDStorageHandler.saveEverything();
            ModExecutors.shutdownSaveExecutor(30, TimeUnit.SECONDS);
            ModExecutors.shutdownExecutors(10, TimeUnit.SECONDS);
        }
        List<IEventCallbacks> list = EventEngine.get();
        for (IEventCallbacks i : list) i.onServerStopped(server);
        VirtualDimension.stop();
        if (server != null) {
            // After VirtualDimension stops, the storage of every level the server reports is
            // reset.
            server.method_3738().forEach(VDStorageHandler::reset);
        }
    }

    public static void onPlayerLogin(class_1657 player) {
        List<IEventCallbacks> list = EventEngine.get();
        for (IEventCallbacks i : list) i.onPlayerLoginServer(player);
    }

    public static void onWorldTick(class_1937 level) {
        // Only entries for the ticking level are discarded and removed; entries for other levels
        // stay queued until their own level ticks or unloads.
        EXTRA_ENTITIES_TO_REMOVE.removeIf(entity -> {
            if (!entity.method_37908().equals(level)) return false;
            else {
                entity.method_31472();
                return true;
            }
        });
        AnimationHandler.tickSyncedAnimations(level);
    }

    /**
     * Returns true when the item was discarded, which happens only when REMOVE_THROWN_ITEMS is on
     * and PTMWorld.anyPlayerOnSurvival is false for the level.
     */
    public static boolean onItemToss(class_1542 entity) {
        class_1937 level = entity.method_37908();
        if (PTM.DATA.get(level).REMOVE_THROWN_ITEMS && !PTMWorld.anyPlayerOnSurvival(level)) {
            entity.method_31472();
            return true;
        }
        return false;
    }

    /**
     * Same rule as onItemToss applied to each dropped item; true reports that the whole collection
     * was discarded.
     */
    public static boolean onEntityDrops(class_1297 entity, Collection<class_1542> collection) {
        class_1937 level = entity.method_37908();
        if (PTM.DATA.get(level).REMOVE_THROWN_ITEMS && !PTMWorld.anyPlayerOnSurvival(level)) {
            for (class_1542 e : collection) e.method_31472();
            return true;
        }
        return false;
    }

    public static void onEntityJoinWorld(class_1937 level, class_1297 entity) {
        // PTM0203 entities are discarded on both sides before any other check.
        if (entity instanceof PTM0203) {
            entity.method_31472();
            return;
        }

        if (level.method_8608()) return;

        // class_1429 and class_1588 entities are queued only when removal is enabled, no survival
        // player exists, the entity is outside a park, and it is not a class_1493 or class_3701;
        // the discard itself happens in onWorldTick.
        if (entity instanceof class_1429 || entity instanceof class_1588) {
            boolean enabled = PTM.DATA.get(level).REMOVE_EXTRA_ENTITIES;
            boolean survivalExists = PTMWorld.anyPlayerOnSurvival(level);
            boolean isInPark = PedestrianManager.inPark(entity);
            boolean isException = entity instanceof class_1493 || entity instanceof class_3701;
            if (enabled && !survivalExists && !isInPark && !isException) {
                EXTRA_ENTITIES_TO_REMOVE.add(entity);
            }
        }
    }
}
