package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.DirectionalPos;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.computing.WorldSession;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Keeps virtual and physical transport vehicles in step with their stored records.
 */
public class TransportManager {
    // Trackable ID -> (expiry time, reserved vehicle state) kept across a map teleport.
    private static final Map<String, Pair<Long, VDTrackableVehicle>> MAP_TELEPORT_RESPAWN_RESERVATIONS = new ConcurrentHashMap<>();

    private static VDTrackableVehicle createVirtualVehicle(class_1937 level, VDTransportLine line, int lineID, int routeID, int platformID, DirectionalPos spawn, long routeSet, int routeSetID, Triad<class_243, class_243, Double> tramSpawnPath, List<VDTrackableVehicle> storedTransport) {
        // Returns null when any required input is missing. In that case nothing is stored.
        if (spawn == null || line == null || routeID == -1 || platformID == -1) return null;

        VehicleTypes vehicleType = VehicleTypes.fromID(line.type);
        String model = randomModel(line.vehicles, vehicleType);
        if (model == null || model.isEmpty()) return null;

        List<class_1299<?>> entities = VehicleUtils.vehicleEntityFromModel(model);
        if (entities.isEmpty()) return null;
        class_1299<?> entityType = entities.get(0);

        // These default dimensions apply when the model yields no Vehicle instance.
        float width = 2.5f;
        float height = 3.0f;
        float length = 10.0f;
        VehicleSpecification specification = TransportModelData.specification(model);
        boolean requiresTracks = specification != null && specification.requiresTracks;
        int maxPassengers = specification != null ? specification.seats : 0;

        // A throwaway entity is created only to read its dimensions. The seat count is the larger
        // of the specification's and the entity's.
        if (entityType != null && entityType.method_5883(level) instanceof Vehicle v) {
            width = v.width;
            height = v.height;
            length = v.length;
            maxPassengers = Math.max(maxPassengers, v.getSeats().size());
        }

        class_243 origin = new class_243(spawn.getX(), spawn.getY(), spawn.getZ());
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return null;
        VDRoute route = getRoute(level, routeID);
        if (route == null) return null;
        // A lineID of -1 means the line is taken from the route.
        int targetLineID = lineID != -1 ? lineID : route.lineID;
        UUID vehicleUUID = UUID.randomUUID();

        // The vehicle number stays -1 when the line has no company record.
        int vehicleNumber = -1;
        String regPlate;
        String companyData = VDStorageHandler.get(level, line.companyID, VDMemoryIDs.TRANSPORT_COMPANY);
        if (companyData != null && !companyData.isEmpty()) {
            VDTransportCompany company = new VDTransportCompany(companyData);
            String format = company.regPlateFormat;
            // An empty company plate format falls back to the world-wide format.
            if (format == null || format.isEmpty())
                format = PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT;

            regPlate = VehicleUtils.newRegistrationNumber(format);
            vehicleNumber = VehicleUtils.newVehicleID(company, vehicleType);
        } else {
            regPlate = VehicleUtils.newRegistrationNumber(PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT);
        }

        VDTrackableVehicle virtual = new VDTrackableVehicle(vehicleType, origin, spawn.getRotation(), vehicleUUID, 0, model, regPlate, TimeHelper.now(), width, height, length, targetLineID, routeID);
        virtual.vehicleID = vehicleNumber;
        virtual.lineID = targetLineID;
        virtual.routeID = routeID;
        virtual.nextPlatformID = platformID;
        // A tracked vehicle given a spawn path starts on that path with its progress, and has no
        // route point yet.
        if (requiresTracks && tramSpawnPath != null) {
            virtual.origin = tramSpawnPath.getFirst();
            virtual.destination = tramSpawnPath.getSecond();
            virtual.virtualPathProgress = tramSpawnPath.getThird();
            virtual.nextRoutePointID = -1;

            class_2338 originPos = Converter.toPos(virtual.origin);
            class_2338 destinationPos = Converter.toPos(virtual.destination);
            class_2338 targetPos = destinationPos;
            // The hash is built from type, track need, traffic side, endpoints, platform and
            // route, so changing any of them gives a new path hash.
            virtual.virtualPathHash = (virtual.type + ">" + requiresTracks + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + targetPos + ">" + destinationPos + ">" + virtual.nextPlatformID + ">" + virtual.routeID).hashCode();
        } else {
            virtual.origin = origin;
            List<class_243> routePoints = parseRoutePoints(route, platformID);
            if (!routePoints.isEmpty()) {
                // The next route point starts at the point count returned for this platform.
                virtual.nextRoutePointID = routePoints.size();
            }
            virtual.destination = getNextRouteDestination(level, virtual, route, platform, null);
        }
        virtual.position = origin;
        virtual.virtual = true;
        virtual.ai = true;
        virtual.ignition = true;
        virtual.frontLights = true;
        virtual.highBeam = false;
        virtual.routeSet = routeSet;
        virtual.routeSetID = routeSetID;
        virtual.passengers = getCurrentPassengersCount(level, maxPassengers, routeID);
        // The record is stored under the new UUID before it is returned.
        VDStorageHandler.add(level, vehicleUUID.toString(), virtual.toString());
        return virtual;
    }

    private static String randomModel(String models, VehicleTypes vehicleType) {
        List<String> availableModels = TransportModelData.models(vehicleType);
        if (availableModels.isEmpty()) {
            PTMLogger.error("Vehicle has no model defined. No fallback for type " + vehicleType);
            return null;
        }
        if (models == null || models.isEmpty())
            return availableModels.get(ThreadLocalRandom.current().nextInt(availableModels.size()));
        // Commas are accepted as separators. For example "a,b" becomes "a;b".
        models = models.replace(",", ";");
        List<String> selectedModels = new ArrayList<>(Arrays.asList(Converter.split(models, ';')));
        // Names that are not known models of this vehicle type are dropped.
        selectedModels.removeIf(model -> !availableModels.contains(model));
        // If no listed model is valid, any model of the type may be chosen.
        if (selectedModels.isEmpty())
            selectedModels = availableModels;

        return selectedModels.get(ThreadLocalRandom.current().nextInt(selectedModels.size()));
    }

    private static void removeAllTransportEntities(class_1937 level) {
        Map<String, String> stored = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        List<Map.Entry<String, String>> entries = new ArrayList<>(stored.entrySet());

        for (Map.Entry<String, String> entry : entries) {
            VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
            // Player-driven and manually spawned transport records are kept.
            if (vehicle.isTransport() && vehicle.lastDrivenByPlayer == 0 && !vehicle.manuallySpawned)
                VDStorageHandler.remove(level, entry.getKey(), VDMemoryIDs.TRACKABLE_VEHICLE);
        }
    }

    private static void updateVirtualTransport(class_3218 level) {
        Map<String, String> stored = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        // The entries are copied because the loop removes records from storage while iterating.
        List<Map.Entry<String, String>> entries = new ArrayList<>(stored.entrySet());
        // This snapshot is taken once per pass and does not reflect changes made later in the same
        // pass.
        List<VDTrackableVehicle> storedTransport = storedTransportVehicles(stored);

        for (Map.Entry<String, String> entry : entries) {
            String trackableID = entry.getKey();
            String originalData = entry.getValue();
            VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
            if (!vehicle.isTransport()) continue;
            // With spawning disabled, only manually spawned or player-driven records keep
            // updating.
            if (!PTM.DATA.get(level).SPAWN_TRANSPORT && !vehicle.manuallySpawned && vehicle.lastDrivenByPlayer == 0)
                continue;
            // Records of non-main sections are deleted, so only main sections keep a trackable
            // record.
            if (vehicle.sectionID != 0) {
                VDStorageHandler.remove(level, trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
                continue;
            }
            // A virtual record with AI off is left untouched.
            if (vehicle.virtual && !vehicle.ai) continue;

            boolean storedVirtual = vehicle.virtual;
            Pair<Long, VDTrackableVehicle> mapTeleportReservation = MAP_TELEPORT_RESPAWN_RESERVATIONS.get(trackableID);
            VDTrackableVehicle reservedVehicle = mapTeleportReservation == null ? null : mapTeleportReservation.getSecond();
            // A reservation is honoured only while unexpired and only if the stored record is
            // still virtual and has the same main UUID, route and next platform as the reserved
            // copy.
            boolean mapTeleportReservationValid = mapTeleportReservation != null
                    && mapTeleportReservation.getFirst() >= TimeHelper.now()
                    && reservedVehicle != null
                    && storedVirtual
                    && Objects.equals(reservedVehicle.mainUUID, vehicle.mainUUID)
                    && reservedVehicle.routeID == vehicle.routeID
                    && reservedVehicle.nextPlatformID == vehicle.nextPlatformID;
            // Any reservation that fails those checks is dropped at once, so it cannot revive
            // stale state later.
            if (mapTeleportReservation != null && !mapTeleportReservationValid)
                MAP_TELEPORT_RESPAWN_RESERVATIONS.remove(trackableID);

            class_1297 entity = getTrackedEntity(level, trackableID);

            Vehicle vehicleEntity = entity instanceof Vehicle veh ? veh : null;
            if (vehicleEntity != null && !(vehicleEntity instanceof Transport)) continue;

            List<Vehicle> linkedSections = findSectionsByMainUUID(level, vehicle.mainUUID, vehicle.position);

            // With no tracked entity but sections still present under this main UUID, the leftover
            // main section is despawned and the record is kept for a later pass.
            if (entity == null && !linkedSections.isEmpty()) {
                Vehicle orphanSection = resolveMainSection(linkedSections.get(0));
                if (orphanSection != null && !orphanSection.method_31481()) {
                    PTMEntity.syncedDespawn(null, orphanSection);
                }
                continue;
            }

            Vehicle mainSection = vehicleEntity == null ? null : resolveMainSection(vehicleEntity);
            // During a valid reservation, a physical transport more than 4 blocks from the
            // reserved position is despawned so the reserved state can take its place.
            if (mapTeleportReservationValid && mainSection instanceof Transport transport && reservedVehicle.position != null) {
                double staleDistance = transport.method_19538().method_1022(reservedVehicle.position);
                if (staleDistance > 4.0) {
                    PTMEntity.syncedDespawn("Map teleport stale physical transport removed", transport);
                    continue;
                }
            }
            // A physical transport with no player inside the physical range is handed back to the
            // entity, which removes it or turns it virtual, and this pass skips it.
            if (mainSection instanceof Transport) {
                int physicalRange = PlayerTracker.physicalTransportRange(level);
                // That entity call decides the record's fate for this pass, so nothing else here
                // updates it.
                boolean playerNear = PlayerTracker.anyPlayerNear(mainSection.method_19538(), physicalRange);
                if (!playerNear) {
                    mainSection.removeOrGoVirtual();
                    continue;
                }
            }

            boolean physicalCrashed = vehicleEntity != null && vehicleEntity.crashed;
            // The record counts as virtual exactly when no tracked entity was found this pass.
            vehicle.virtual = entity == null;

            // Routing and stops run only for virtual vehicles or AI-driven ones that have not
            // crashed. A true result from handleVehicleStop skips the rest, including the storage
            // write below.
            if (!physicalCrashed && (vehicleEntity == null || vehicleEntity.ai)) {
                updateVehicleDestination(level, vehicle, vehicleEntity);
                if (handleVehicleStop(level, trackableID, vehicle, vehicleEntity)) continue;
            }
            boolean stopped = vehicle.timeToLeave > TimeHelper.now();
            boolean mapTeleportReserved = false;
            // Reserved state is copied only onto a virtual record. Once a live entity exists, the
            // reservation is dropped.
            if (mapTeleportReservationValid) {
                if (vehicle.virtual) {
                    vehicle.position = reservedVehicle.position;
                    vehicle.rotation = reservedVehicle.rotation;
                    vehicle.virtualPathProgress = reservedVehicle.virtualPathProgress;
                    vehicle.virtualPathHash = reservedVehicle.virtualPathHash;
                    vehicle.origin = reservedVehicle.origin;
                    vehicle.destination = reservedVehicle.destination;

                    mapTeleportReserved = true;
                } else
                    MAP_TELEPORT_RESPAWN_RESERVATIONS.remove(trackableID);
            }

            if (vehicle.virtual) {
                // A virtual vehicle is not respawned or advanced while sections with its main UUID
                // are still in the world.
                if (!linkedSections.isEmpty()) continue;

                boolean needsRespawn = needsRespawn(level, vehicle);
                boolean mapTeleportNeedsRespawn = false;
                if (mapTeleportReserved) {
                    boolean stillLoading = WorldSession.stillLoading(level);
                    int physicalRange = PlayerTracker.physicalTransportRange(level);
                    // Respawning needs a player 4 blocks nearer than the range that sends
                    // transport virtual, so a vehicle respawned near the edge is not sent straight
                    // back.
                    int respawnRange = physicalRange - 4;
                    boolean playerNear = PlayerTracker.anyPlayerNear(vehicle.position, respawnRange);
                    mapTeleportNeedsRespawn = !stillLoading && playerNear;
                }

                // When a respawn is due but blocked by other transport, the vehicle is held at
                // zero speed instead of moving on.
                if ((needsRespawn || mapTeleportNeedsRespawn) && !transportBlocksRespawn(level, vehicle, storedTransport)) {
                    respawnVehicle(level, entry.getKey(), vehicle);
                    continue;
                } else if (needsRespawn || mapTeleportNeedsRespawn) {
                    vehicle.speed = 0;
                    vehicle.targetSpeed = 0;
                } else if (!stopped && !mapTeleportReserved)
                    vehicle = advanceVirtualVehicle(level, vehicle, storedTransport);

            } else if (vehicleEntity != null) {
                vehicle.position = entity.method_19538();
                vehicle.rotation = vehicleEntity.method_36454();
                vehicle.virtualPathProgress = vehicleEntity.pathProgress;
                vehicle.ignition = vehicleEntity.ignition;
                vehicle.frontLights = vehicleEntity.frontLights;
                vehicle.highBeam = vehicleEntity.highBeam;
                // Door state is copied back only for player-controlled vehicles.
                if (!vehicleEntity.ai) vehicle.doorsOpen = vehicleEntity.doorsOpen;
                vehicle.handBrake = vehicleEntity.handBrake;
                vehicle.braking = vehicleEntity.braking;
                vehicle.fuel = vehicleEntity.fuel;
                vehicle.fuelDepletedByPlayer = vehicleEntity.fuelDepletedByPlayer;
                vehicle.gear = vehicleEntity.gear;
                vehicle.speed = (int) vehicleEntity.speed;
                vehicle.targetSpeed = (int) vehicleEntity.targetSpeed;
                vehicle.indicators = vehicleEntity.getIndicators();
                vehicle.ai = vehicleEntity.ai;

                Vehicle mainVehicle = vehicleEntity.getMainVehicle(vehicleEntity);
                if (mainVehicle instanceof Transport transport)
                    vehicle.lineID = transport.getLineID();

                // Scan the path ahead for untracked duplicate transport left behind and despawn it
                if (vehicle.lastDrivenByPlayer == 0 && mainVehicle instanceof Transport && !vehicleEntity.currentPath.isEmpty()) {
                    // Keyed by vehicle, so a vehicle found at several sample points is despawned
                    // once.
                    Map<Vehicle, class_243> stalePathVehicles = new HashMap<>();
                    Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
                    double scanStart = Math.max(0.0, vehicleEntity.pathProgress + 4.0);
                    double scanEnd = scanStart + 90.0;
                    double distance = 0.0;

                    laneScan:
                    for (VDTrafficLane lane : vehicleEntity.currentPath) {
                        List<class_243> points = lanePoints(lane, lanePointsCache);
                        for (int i = 0; i < points.size() - 1; i++) {
                            class_243 start = points.get(i);
                            class_243 end = points.get(i + 1);
                            // Points of lanes other than tram tracks are shifted by
                            // Constants.CENTER before sampling.
                            if (lane.type != VDMemoryIDs.TRAM_TRACKS) {
                                start = start.method_1019(Constants.CENTER);
                                end = end.method_1019(Constants.CENTER);
                            }
                            double len = start.method_1022(end);
                            // Zero-length segments are skipped, which also keeps the division by
                            // len below nonzero.
                            if (len <= 0.0) continue;

                            double segmentStart = distance;
                            double segmentEnd = distance + len;
                            // Only the part of each segment that overlaps the scan window is
                            // sampled.
                            if (segmentEnd >= scanStart && segmentStart <= scanEnd) {
                                double localStart = Math.max(scanStart, segmentStart);
                                double localEnd = Math.min(scanEnd, segmentEnd);
                                for (double checkDistance = localStart; checkDistance <= localEnd; checkDistance += 4.0) {
                                    // t is clamped to 0..1 so the sample never leaves the segment.
                                    double t = Math.max(0.0, Math.min(1.0, (checkDistance - segmentStart) / len));
                                    class_243 checkPos = new class_243(
                                            start.field_1352 + (end.field_1352 - start.field_1352) * t,
                                            start.field_1351 + (end.field_1351 - start.field_1351) * t,
                                            start.field_1350 + (end.field_1350 - start.field_1350) * t);

                                    List<class_1297> entities = PTMEntity.getAll(Vehicle.class, 4.0, level, checkPos.field_1352, checkPos.field_1351, checkPos.field_1350);
                                    for (class_1297 candidateEntity : entities) {
                                        if (!(candidateEntity instanceof Vehicle other) || other.method_31481())
                                            continue;

                                        Vehicle otherMainSection = resolveMainSection(other);
                                        if (!(otherMainSection instanceof Transport otherTransport))
                                            continue;

                                        String trackedData = VDStorageHandler.get(level, otherMainSection.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
                                        boolean hasOwnTrackable = trackedData != null && !trackedData.isEmpty();
                                        boolean sameMain = vehicle.mainUUID != null && vehicle.mainUUID.equals(otherMainSection.mainUUID);
                                        boolean sameModel = vehicle.model == null || vehicle.model.isEmpty() || vehicle.model.equals(otherMainSection.model);
                                        boolean sameRegistration = vehicle.registrationPlate != null
                                                && !vehicle.registrationPlate.isEmpty()
                                                && vehicle.registrationPlate.equals(otherMainSection.registrationPlate);
                                        boolean sameVehicleID = vehicle.vehicleID != 0
                                                && vehicle.vehicleID == otherMainSection.vehicleID;
                                        boolean sameLineRoute = vehicle.lineID != -1
                                                && vehicle.routeID != -1
                                                && otherTransport.getLineID() == vehicle.lineID
                                                && otherTransport.getRouteID() == vehicle.routeID;
                                        boolean driverlessStale = otherMainSection.driver() == null
                                                && otherMainSection.speed == 0.0f
                                                && otherMainSection.targetSpeed == 0.0f;

                                        // A candidate is stale only if it has no trackable record
                                        // of its own, is not this vehicle, matches the model, and
                                        // was never player-driven. It must also share a plate,
                                        // vehicle ID or line and route, or be parked with no
                                        // driver.
                                        if (!hasOwnTrackable
                                                && !sameMain
                                                && sameModel
                                                && !otherMainSection.hasBeenDrivenByPlayer()
                                                && (sameRegistration || sameVehicleID || sameLineRoute || driverlessStale)) {
                                            stalePathVehicles.putIfAbsent(otherMainSection, checkPos);
                                        }
                                    }
                                }
                            }

                            distance += len;
                            // Walking the path stops once the distance travelled passes the end of
                            // the window.
                            if (distance > scanEnd) break laneScan;
                        }
                    }

                    // Despawns run after the scan, so the entity queries never see a half-cleared
                    // world.
                    for (Map.Entry<Vehicle, class_243> staleEntry : stalePathVehicles.entrySet()) {
                        Vehicle staleVehicle = staleEntry.getKey();
                        if (staleVehicle.method_31481() || !(staleVehicle instanceof Transport)) continue;

                        PTMEntity.syncedDespawn(null, staleVehicle);
                    }
                }
                vehicle.virtual = false;
            }

            // An AI record with no route and no next platform is deleted once within 2 blocks of
            // its destination, along with its entity.
            if (vehicle.routeID == -1 && vehicle.nextPlatformID == -1 && vehicle.lastDrivenByPlayer == 0 && !vehicle.manuallySpawned && Maths.simpleDistance(vehicle.position, vehicle.destination) < 2.0) {
                VDStorageHandler.remove(level, trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
                if (entity != null)
                    PTMEntity.syncedDespawn("No route data for a vehicle", entity);
                continue;
            }

            updateScheduleDisplay(level, vehicle);
            String updatedData = vehicle.toString();
            // Storage is written only when the serialized record changed.
            if (!Objects.equals(updatedData, originalData)) {
                VDStorageHandler.update(level, trackableID, updatedData);
            }
        }
    }

}
