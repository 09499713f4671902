package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.tram.Tram;
import com.lanravel.ptm2.packets.spawning.VehicleSpawnedClientboundPacket;
import com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class TransportManager {
	/**
	 * Cache of lane lists for virtual paths, shared across calls and levels. The string key holds
	 * every input that changes the route, so a different traffic side, track need or platform
	 * gives a separate entry.
	 */
	public static final Map<String, List<VDTrafficLane>> VIRTUAL_PATHS = new ConcurrentHashMap<>();

	// Respawns a trackable vehicle: places it along its virtual route, removes conflicting vehicles and spawns its sections
	private static void respawnVehicle(class_1937 level, String trackableID, VDTrackableVehicle vehicle){
		class_243 pos = vehicle.position;
		float yaw = (float) vehicle.rotation;

		List<VDTrafficLane> respawnLanes = new ArrayList<>();
		double respawnPathProgress = vehicle.virtualPathProgress;
		double respawnPathLength = 0.0D;
		VehicleSpecification respawnSpecification = TransportModelData.specification(vehicle.model);
		boolean respawnRequiresTracks = respawnSpecification != null && respawnSpecification.requiresTracks;
		if (vehicle.ai && vehicle.origin != null && vehicle.destination != null) {
			VDPlatform currentPlatform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
			boolean destinationInsidePlatform = currentPlatform != null
					&& currentPlatform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350);
			class_2338 originPos = Converter.toPos(vehicle.origin);
			class_2338 destinationPos = Converter.toPos(vehicle.destination);
			class_2338 targetPos = destinationPos;
			double rotation = Math.toRadians(vehicle.rotation);
			// Heading vector from the stored yaw, only built for track vehicles. Yaw 0 gives (0,
			// 0, 1) and yaw 90 gives (-1, 0, 0), the inverse of the yaw formula used further down.
			class_243 startDirection = respawnRequiresTracks ? new class_243(-Math.sin(rotation), 0, Math.cos(rotation)) : null;
			// Road vehicles heading into a platform aim for the platform's stopping position
			// rather than its centre, so targetPos, and with it the cache key, differs from
			// destinationPos.
			if (destinationInsidePlatform && !respawnRequiresTracks) {
				RoadPath platformPath = new RoadPath(level, TransportMode.TRANSPORT);
				platformPath.endPlatform = currentPlatform;
				platformPath.create(originPos, currentPlatform.getCenterPos(), vehicle.type, startDirection, respawnRequiresTracks);
				List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
				targetPos = VDUtils.platformStoppingPos(currentPlatform, platformPathData);
			}
			String pathKey = vehicle.type + ">" + respawnRequiresTracks + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + targetPos + ">" + destinationPos
					+ ">" + vehicle.nextPlatformID + ">" + vehicle.routeID;
			List<VDTrafficLane> lanes = VIRTUAL_PATHS.get(pathKey);
			if (lanes == null){
				if (respawnRequiresTracks) {
					lanes = createRouteSegmentLanes(level, vehicle, startDirection);
				} else {
					RoadPath path;
					if (destinationInsidePlatform) {
						path = new RoadPath(level, TransportMode.TRANSPORT);
						path.endPlatform = currentPlatform;
						path.create(originPos, targetPos, vehicle.type, null, false);
					} else {
						path = VDUtils.createTransportPath(level, originPos, targetPos, vehicle.type, null, false);
					}
					// If no road reaches the stopping position, the path is rebuilt to the raw
					// destination so the vehicle still gets a route.
					if (path.getPaths().isEmpty() && destinationInsidePlatform) {
						path = new RoadPath(level, TransportMode.TRANSPORT);
						path.endPlatform = currentPlatform;
						path.create(originPos, destinationPos, vehicle.type, null, false);
					}
					List<Pair<VDTrafficLane, Integer>> pathData = path.getPaths();
					lanes = new ArrayList<>();
					for (Pair<VDTrafficLane, Integer> pair : pathData){
						VDTrafficLane lane = pair.getFirst();
						if (lane != null) lanes.add(lane);
					}
				}
				// Empty results are cached too, so the same key does not rebuild a failed path on
				// every respawn.
				VIRTUAL_PATHS.put(pathKey, lanes);
			}
			respawnLanes.addAll(lanes);
			if (!respawnLanes.isEmpty()){
				// Keyed by lane identity. It only lives for this call so each lane's points are
				// fetched once per pass.
				Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
				int pathHash = pathKey.hashCode();
				double pathLength = 0.0D;
				for (VDTrafficLane lane : respawnLanes){
					List<class_243> points = lanePoints(lane, lanePointsCache);
					// Summed from raw points, while the walks below shift non-tram points by
					// CENTER. Moving both ends by the same offset keeps segment lengths, so the
					// totals agree.
					for (int i = 0; i < points.size() - 1; i++){
						pathLength += points.get(i).method_1022(points.get(i + 1));
					}
				}
				respawnPathLength = pathLength;
				// Progress saved for another path key means nothing on this one and restarts at 0.
				// Integer.MIN_VALUE counts as "no hash stored" and keeps the progress.
				if (vehicle.virtualPathHash != pathHash && vehicle.virtualPathHash != Integer.MIN_VALUE) {
					respawnPathProgress = 0.0D;
				}
				respawnPathProgress = Math.max(0.0D, Math.min(pathLength, respawnPathProgress));
				double distanceBefore = 0.0D;
				boolean foundPosition = false;
				for (int laneIndex = 0; laneIndex < respawnLanes.size() && !foundPosition; laneIndex++) {
					VDTrafficLane lane = respawnLanes.get(laneIndex);
					List<class_243> points = lanePoints(lane, lanePointsCache);
					for (int i = 0; i < points.size() - 1; i++) {
						class_243 start = points.get(i);
						class_243 end = points.get(i + 1);
						if (lane.type != VDMemoryIDs.TRAM_TRACKS) {
							start = start.method_1019(Constants.CENTER);
							end = end.method_1019(Constants.CENTER);
						}
						double len = start.method_1022(end);
						if (len <= 0.0D) continue;
						double segmentEnd = distanceBefore + len;
						// The last segment always matches, so progress equal to or beyond the path
						// length lands on its end with t clamped to 1.
						if (respawnPathProgress <= segmentEnd || laneIndex == respawnLanes.size() - 1 && i == points.size() - 2) {
							double t = Math.max(0.0D, Math.min(1.0D, (respawnPathProgress - distanceBefore) / len));
							pos = new class_243(start.field_1352 + (end.field_1352 - start.field_1352) * t, start.field_1351 + (end.field_1351 - start.field_1351) * t, start.field_1350 + (end.field_1350 - start.field_1350) * t);
							class_243 dir = end.method_1020(start);
							// Yaw in degrees in [0, 360). A direction of (-1, 0, 0) gives atan2(1,
							// 0) = 90.
							yaw = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0D) % 360.0D);
							foundPosition = true;
							break;
						}
						distanceBefore += len;
					}
				}
				// If path placement lands more than 8 blocks from the stored position, the stored
				// position is projected onto every segment. The nearest point wins, and its
				// progress is written back to the record.
				double snapDistance = vehicle.position != null && pos != null ? vehicle.position.method_1022(pos) : -1.0D;
				if (vehicle.position != null && snapDistance > 8.0D){
					double closestProgress = 0.0D;
					double closestDistanceBefore = 0.0D;
					double minDistance = Double.MAX_VALUE;
					class_243 closestPos = pos;
					float closestYaw = yaw;
					for (VDTrafficLane lane : respawnLanes){
						List<class_243> points = lanePoints(lane, lanePointsCache);
						for (int i = 0; i < points.size() - 1; i++){
							class_243 start = points.get(i);
							class_243 end = points.get(i + 1);
							if (lane.type != VDMemoryIDs.TRAM_TRACKS){
								start = start.method_1019(Constants.CENTER);
								end = end.method_1019(Constants.CENTER);
							}
							class_243 dir = end.method_1020(start);
							double lenSqr = dir.method_1027();
							double len = Math.sqrt(lenSqr);
							if (lenSqr <= 0.0D) continue;
							// Projection factor. For start (0,0,0), end (10,0,0) and a position at
							// x = 4, t = 40 / 100 = 0.4, clamped to the segment.
							double t = ((vehicle.position.field_1352 - start.field_1352) * dir.field_1352
									+ (vehicle.position.field_1351 - start.field_1351) * dir.field_1351
									+ (vehicle.position.field_1350 - start.field_1350) * dir.field_1350) / lenSqr;
							t = Math.max(0.0D, Math.min(1.0D, t));
							class_243 candidatePos = new class_243(start.field_1352 + dir.field_1352 * t, start.field_1351 + dir.field_1351 * t, start.field_1350 + dir.field_1350 * t);
							double distance = candidatePos.method_1022(vehicle.position);
							if (distance < minDistance){
								minDistance = distance;
								// Progress is the length of all earlier segments plus the covered
								// part of this one: 30 before plus 10 × 0.4 gives 34.
								closestProgress = closestDistanceBefore + len * t;
								closestPos = candidatePos;
								closestYaw = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0D) % 360.0D);
							}
							closestDistanceBefore += len;
						}
					}
					pos = closestPos;
					yaw = closestYaw;
					respawnPathProgress = Math.max(0.0D, Math.min(pathLength, closestProgress));
					vehicle.virtualPathProgress = respawnPathProgress;
					snapDistance = minDistance;
				}
			}
		}
		class_243 respawnPos = pos;
		// A main section already tracked for this record ends the respawn so the vehicle is not
		// doubled.
		if (level instanceof class_3218 serverLevel){
			Vehicle alreadySpawned = resolveTrackedMainSection(serverLevel, trackableID, vehicle);
			if (alreadySpawned instanceof Transport) return;
		}
		// A player-driven vehicle on the spot stops the respawn. The record is saved with zero
		// speed and nothing is spawned.
		if (vehicle.ai && VehicleUtils.isSpawnBlockedByPlayerDrivenVehicle(level, respawnPos.field_1352, respawnPos.field_1351, respawnPos.field_1350)){
			vehicle.speed = 0;
			vehicle.targetSpeed = 0;
			VDStorageHandler.update(level, trackableID, vehicle.toString());
			return;
		}
		{
			// Within 40 blocks, a transport with the same plate or vehicle ID on a matching line
			// and route means the vehicle already exists. A line or route of -1 on this record
			// matches any.
			List<class_1297> nearbyVehicles = PTMEntity.getAll(Vehicle.class, 40, level, respawnPos.field_1352, respawnPos.field_1351, respawnPos.field_1350);
			for (class_1297 entity : nearbyVehicles){
				if (!(entity instanceof Vehicle other)) continue;
				if (other.method_31481()) continue;
				Vehicle mainSection = resolveMainSection(other);
				if (!(mainSection instanceof Transport transport)) continue;
				boolean sameRegistration = vehicle.registrationPlate != null && !vehicle.registrationPlate.isEmpty()
						&& vehicle.registrationPlate.equals(mainSection.registrationPlate);
				boolean sameVehicleID = vehicle.vehicleID != 0 && vehicle.vehicleID == mainSection.vehicleID;
				boolean sameLine = vehicle.lineID == -1 || transport.getLineID() == vehicle.lineID;
				boolean sameRoute = vehicle.routeID == -1 || transport.getRouteID() == vehicle.routeID;
				if (!((sameRegistration || sameVehicleID) && sameLine && sameRoute)) continue;
				return;
			}
		}
		{
			// Stale duplicates within 28 blocks are despawned. A transport with its own trackable
			// record, the same main UUID, another model, a non-matching line or route, or a player
			// driving history is kept. A line or route of -1 on either side matches anything.
			List<class_1297> staleVehicles = PTMEntity.getAll(Vehicle.class, 28, level, respawnPos.field_1352, respawnPos.field_1351, respawnPos.field_1350);
			for (class_1297 entity : staleVehicles){
				if (!(entity instanceof Vehicle other)) continue;
				if (other.method_31481()) continue;
				Vehicle mainSection = resolveMainSection(other);
				if (!(mainSection instanceof Transport transport)) continue;
				String trackedData = VDStorageHandler.get(level, mainSection.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
				boolean hasOwnTrackable = trackedData != null && !trackedData.isEmpty();
				boolean sameMain = vehicle.mainUUID != null && vehicle.mainUUID.equals(mainSection.mainUUID);
				boolean sameModel = vehicle.model == null || vehicle.model.isEmpty() || vehicle.model.equals(mainSection.model);
				boolean sameLine = vehicle.lineID == -1 || transport.getLineID() == vehicle.lineID || transport.getLineID() == -1;
				boolean sameRoute = vehicle.routeID == -1 || transport.getRouteID() == vehicle.routeID || transport.getRouteID() == -1;
				boolean sameRegistration = vehicle.registrationPlate != null && !vehicle.registrationPlate.isEmpty()
						&& vehicle.registrationPlate.equals(mainSection.registrationPlate);
				boolean sameVehicleID = vehicle.vehicleID != 0 && vehicle.vehicleID == mainSection.vehicleID;
				if (hasOwnTrackable || sameMain || !sameModel || !sameLine || !sameRoute || mainSection.hasBeenDrivenByPlayer()) continue;
				// Two half-lengths plus 4 blocks: lengths 12 and 10 give 6 + 5 + 4 = 15. Beyond
				// that only a plate or ID match still counts as a duplicate.
				double gap = transportLength(vehicle.model, vehicle.length) / 2.0D + transportLength(mainSection.model, mainSection.length) / 2.0D + 4.0D;
				if (mainSection.method_19538().method_1022(respawnPos) > gap && !sameRegistration && !sameVehicleID) continue;
				PTMEntity.syncedDespawn(null, mainSection);
			}
		}
		// The path ahead is sampled every 4 blocks with a 3-block search. Each main section is
		// collected once, keeping the first sample point where it was found.
		Map<Vehicle, class_243> stalePathVehicles = new HashMap<>();
		if (!respawnLanes.isEmpty()){
			Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
			double scanStart = Math.max(0.0D, respawnPathProgress);
			// With a zero path length the scan covers 220 blocks beyond the current progress.
			double scanEnd = respawnPathLength > 0.0D ? respawnPathLength : respawnPathProgress + 220.0D;
			double distance = 0.0D;
			for (VDTrafficLane lane : respawnLanes){
				List<class_243> points = lanePoints(lane, lanePointsCache);
				for (int i = 0; i < points.size() - 1; i++){
					class_243 start = points.get(i);
					class_243 end = points.get(i + 1);
					if (lane.type != VDMemoryIDs.TRAM_TRACKS){
						start = start.method_1019(Constants.CENTER);
						end = end.method_1019(Constants.CENTER);
					}
					double len = start.method_1022(end);
					if (len <= 0.0D) continue;
					double segmentStart = distance;
					double segmentEnd = distance + len;
					if (segmentEnd >= scanStart && segmentStart <= scanEnd){
						double localStart = Math.max(scanStart, segmentStart);
						double localEnd = Math.min(scanEnd, segmentEnd);
						for (double checkDistance = localStart; checkDistance <= localEnd; checkDistance += 4.0D){
							double t = Math.max(0.0D, Math.min(1.0D, (checkDistance - segmentStart) / len));
							class_243 checkPos = new class_243(start.field_1352 + (end.field_1352 - start.field_1352) * t, start.field_1351 + (end.field_1351 - start.field_1351) * t,
									start.field_1350 + (end.field_1350 - start.field_1350) * t);
							List<class_1297> entities = PTMEntity.getAll(Vehicle.class, 3, level, checkPos.field_1352, checkPos.field_1351, checkPos.field_1350);
							for (class_1297 candidateEntity : entities){
								if (!(candidateEntity instanceof Vehicle other)) continue;
								if (other.method_31481()) continue;
								Vehicle mainSection = resolveMainSection(other);
								if (!(mainSection instanceof Transport transport)) continue;
								String trackedData = VDStorageHandler.get(level, mainSection.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
								boolean hasOwnTrackable = trackedData != null && !trackedData.isEmpty();
								boolean sameMain = vehicle.mainUUID != null && vehicle.mainUUID.equals(mainSection.mainUUID);
								boolean sameModel = vehicle.model == null || vehicle.model.isEmpty() || vehicle.model.equals(mainSection.model);
								boolean sameRegistration = vehicle.registrationPlate != null && !vehicle.registrationPlate.isEmpty()
										&& vehicle.registrationPlate.equals(mainSection.registrationPlate);
								boolean sameVehicleID = vehicle.vehicleID != 0 && vehicle.vehicleID == mainSection.vehicleID;
								// Unlike the nearby check above, -1 is no wildcard here. Both line
								// and route must be set and equal.
								boolean sameLineRoute = vehicle.lineID != -1 && vehicle.routeID != -1
										&& transport.getLineID() == vehicle.lineID && transport.getRouteID() == vehicle.routeID;
								if (hasOwnTrackable || sameMain || !sameModel || mainSection.hasBeenDrivenByPlayer()) continue;
								if (!sameRegistration && !sameVehicleID && !sameLineRoute) continue;
								stalePathVehicles.putIfAbsent(mainSection, checkPos);
							}
						}
					}
					distance += len;
					if (distance > scanEnd) break;
				}
				if (distance > scanEnd) break;
			}
		}
		for (Map.Entry<Vehicle, class_243> entry : stalePathVehicles.entrySet()) {
			Vehicle mainSection = entry.getKey();
			// Entries already removed or no longer transports are skipped.
			if (mainSection.method_31481() || !(mainSection instanceof Transport)) continue;
			PTMEntity.syncedDespawn(null, mainSection);
		}
		// The "ptm_" prefix is dropped and only the text before the first '_' is kept, so
		// "ptm_x_y" becomes "x".
		String spawnModel = vehicle.model.replace("ptm_", "");
		if (spawnModel.contains("_")) spawnModel = Converter.split(spawnModel, '_')[0];
		boolean automaticTransport = vehicle.ai;
		List<class_1299<?>> entityTypes = automaticTransport ? VehicleUtils.vehicleEntityFromModel(vehicle.model) : Collections.emptyList();
		// Every section position is checked before any spawn, stepping back by vehicle.length as
		// the spawn loop does. If any is blocked, nothing spawns and the record keeps zero speed.
		if (automaticTransport) {
			class_243 checkPos = pos;
			for (class_1299<?> entityType : entityTypes) {
				if (!VehicleUtils.canSpawnAt(entityType.method_5883(level), level, checkPos.field_1352, checkPos.field_1351, checkPos.field_1350, yaw, false)) {
					vehicle.speed = 0;
					vehicle.targetSpeed = 0;
					VDStorageHandler.update(level, trackableID, vehicle.toString());
					return;
				}
				checkPos = Positions.universal(checkPos, 0, 0, -vehicle.length, Rotation8.get(yaw));
			}
		}
		// Player-driven vehicles spawn at their stored position. The path placement above only
		// runs for AI records.
		List<Vehicle> playerDrivenSections = automaticTransport ? Collections.emptyList()
				: VehicleUtils.spawnVehicleSections(level, spawnModel, vehicle.position.field_1352, vehicle.position.field_1351, vehicle.position.field_1350, yaw,
				true, vehicle.lastDrivenByPlayer != 0, vehicle.registrationPlate);
		if (entityTypes.isEmpty() && playerDrivenSections.isEmpty()) return;

		UUID mainUUID = null;
		int mainID = -1;
		Vehicle mainSection = null;
		int sectionCount = automaticTransport ? entityTypes.size() : playerDrivenSections.size();
		List<Vehicle> spawnedSections = new ArrayList<>();
		for (int i = 0; i < sectionCount; i++){
			Vehicle newVehicleSection;
			if (automaticTransport) {
				class_1299<?> type = entityTypes.get(i);
				int sectionIndex = i;
				// Captured for the lambda. On section 0 mainUUID is still null, so the first
				// section takes its own UUID.
				UUID sectionMainUUID = mainUUID;
				newVehicleSection = PTMEntity.spawnVehicle(type, level, pos.field_1352, pos.field_1351, pos.field_1350, yaw,
						spawnedVehicle -> {
							spawnedVehicle.ai = true;
							spawnedVehicle.registrationPlate = vehicle.registrationPlate;
							spawnedVehicle.vehicleID = vehicle.vehicleID;
							spawnedVehicle.mainUUID = sectionIndex == 0 ? spawnedVehicle.method_5667() : sectionMainUUID;
						});
				// A section that failed to spawn, is already removed or is not registered under
				// its ID despawns all sections so far through the first one. The old trackable
				// record stays, since it is only removed further down.
				if (newVehicleSection == null || newVehicleSection.method_31481() || level.method_8469(newVehicleSection.method_5628()) != newVehicleSection) {
					if (!spawnedSections.isEmpty()) PTMEntity.syncedDespawn("Incomplete automatic transport respawn", spawnedSections.get(0));
					return;
				}
				newVehicleSection.ai = true;
			} else {
				newVehicleSection = playerDrivenSections.get(i);
			}
			newVehicleSection.registrationPlate = vehicle.registrationPlate;
			newVehicleSection.vehicleID = vehicle.vehicleID;
			newVehicleSection.manuallySpawned = vehicle.manuallySpawned;
			// Wire-powered trams without a battery and sections with no fuel capacity keep their
			// own fuel.
			if ((newVehicleSection.vehicleType != VehicleTypes.TRAM || newVehicleSection.hasBattery) && newVehicleSection.maxFuel > 0.0F) {
				// Negative stored fuel, or empty AI fuel not caused by a player, refills to 90%:
				// maxFuel 200 gives 180.
				if (vehicle.fuel < 0.0F || (automaticTransport && vehicle.fuel <= 0.0F && !vehicle.fuelDepletedByPlayer)) {
					newVehicleSection.fuel = newVehicleSection.maxFuel * 0.9F;
				} else {
					newVehicleSection.fuel = Maths.clamp(vehicle.fuel, 0.0F, newVehicleSection.maxFuel);
				}
				newVehicleSection.fuelDepletedByPlayer = vehicle.fuelDepletedByPlayer;
			}

			// Moves the spawn point back one section length for the next section.
			if (automaticTransport) pos = Positions.universal(pos, 0, 0, -vehicle.length, Rotation8.get(yaw));

			if (i == 0){
				// Set vehicle data
				newVehicleSection.ignition = vehicle.ignition;
				newVehicleSection.frontLights = vehicle.frontLights;
				newVehicleSection.highBeam = vehicle.highBeam;
				newVehicleSection.doorsOpen = vehicle.doorsOpen;
				newVehicleSection.handBrake = vehicle.handBrake;
				newVehicleSection.braking = vehicle.braking;
				newVehicleSection.gear = vehicle.gear;
				newVehicleSection.speed = vehicle.speed;
				newVehicleSection.targetSpeed = vehicle.targetSpeed;
				newVehicleSection.setIndicators(vehicle.indicators);
				newVehicleSection.ai = automaticTransport;
				// Forced off after copying, whatever the record held.
				newVehicleSection.handBrake = false;
				// An AI vehicle whose departure time has passed and has no target speed starts at
				// the city speed, capped at its own maximum.
				if (newVehicleSection.ai && vehicle.timeToLeave <= TimeHelper.now() && newVehicleSection.targetSpeed == 0.0F) {
					newVehicleSection.targetSpeed = Math.min(PTM.DATA.get(level).CITY_DRIVING_SPEED, newVehicleSection.maxSpeed);
				}
				if (newVehicleSection.ai && newVehicleSection.requiresWires) {
					newVehicleSection.setPantograph(true);
					// Battery-less wire trams under 80% charge are topped to 90%: 70 of 100
					// becomes 90.
					if (newVehicleSection instanceof Tram && !newVehicleSection.hasBattery && newVehicleSection.maxFuel > 0.0F && (newVehicleSection.fuel / newVehicleSection.maxFuel * 100.0F) < 80.0F) {
						newVehicleSection.fuel = newVehicleSection.maxFuel * 0.9F;
					}
				}

				// Set leading vehicle vars
				mainID = newVehicleSection.method_5628();
				mainSection = newVehicleSection;
				mainUUID = newVehicleSection.method_5667();
				// The record keeps the fuel the main section actually got.
				vehicle.fuel = newVehicleSection.fuel;
				vehicle.fuelDepletedByPlayer = newVehicleSection.fuelDepletedByPlayer;
				if (newVehicleSection instanceof Transport transport){
					VDRoute route = vehicle.getTransportRoute(level);
					if (route != null){
						transport.setLineData(route.lineID, vehicle.routeID, -1, "", 0, true, true);
						vehicle.vehicleID = newVehicleSection.vehicleID;
					}
				}
			}
			if (mainUUID != null) newVehicleSection.mainUUID = mainUUID;
			if (mainID != -1 && automaticTransport) newVehicleSection.setID(mainID, i);
			spawnedSections.add(newVehicleSection);
		}
		if (mainSection == null || spawnedSections.size() != sectionCount) {
			if (!spawnedSections.isEmpty()) PTMEntity.syncedDespawn("Incomplete transport respawn", spawnedSections.get(0));
			return;
		}

		// Store the trackable data under the spawned main section instead of the old trackable ID
		VDStorageHandler.remove(level, trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
		vehicle.mainUUID = mainUUID;
		vehicle.virtual = false;
		VDStorageHandler.add(level, mainSection.method_5845(), vehicle.toString());
		if (automaticTransport) {
			for (int i = 0; i < spawnedSections.size(); i++) {
				Vehicle newVehicleSection = spawnedSections.get(i);
				// Sent to clients and also handled on this side with the same section index and
				// yaw.
				new VehicleSpawnedClientboundPacket(newVehicleSection.method_5628(), mainID, i, yaw, vehicle.registrationPlate).sendToAllClients();
				VehicleSpawnedClientboundPacket.handle(level, newVehicleSection.method_5628(), mainID, i, yaw, vehicle.registrationPlate);
			}
		}
		if (mainSection instanceof Transport transport && automaticTransport && !respawnLanes.isEmpty()) {
			mainSection.initializePathFromLanes(respawnLanes, respawnPathProgress);
			transport.lastPathDestination = vehicle.destination;
			transport.lastPathUpdate = TimeHelper.now();
			VehiclePathClientboundPacket.sendToTrackingClients(mainSection, mainSection.method_5628(), respawnLanes);
		}
		List<VDTrafficLane> lanes;
		// Same key format as the first lookup. For track vehicles targetPos stays destinationPos,
		// so the path built above is normally reused from the cache.
		if (mainSection != null && mainSection.requiresTracks && automaticTransport){
			VDPlatform currentPlatform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
			boolean destinationInsidePlatform = currentPlatform != null
					&& currentPlatform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350);
			class_2338 originPos = Converter.toPos(vehicle.origin);
			class_2338 destinationPos = Converter.toPos(vehicle.destination);
			class_2338 targetPos = destinationPos;
			double rotation = Math.toRadians(vehicle.rotation);
			class_243 startDirection = new class_243(-Math.sin(rotation), 0, Math.cos(rotation));
			String pathKey = vehicle.type + ">" + mainSection.requiresTracks + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + targetPos + ">" + destinationPos
					+ ">" + vehicle.nextPlatformID + ">" + vehicle.routeID;
			lanes = VIRTUAL_PATHS.get(pathKey);
			if (lanes == null){
				lanes = createRouteSegmentLanes(level, vehicle, startDirection);
				// If no route segments are found, a plain transport path is used, retried to the
				// raw destination when the platform target gives nothing.
				if (lanes.isEmpty()) {
					RoadPath path = VDUtils.createTransportPath(level, originPos, targetPos, vehicle.type, startDirection, mainSection.requiresTracks);
					if (path.getPaths().isEmpty() && destinationInsidePlatform) {
						path = VDUtils.createTransportPath(level, originPos, destinationPos, vehicle.type, startDirection, mainSection.requiresTracks);
					}
					for (Pair<VDTrafficLane, Integer> pair : path.getPaths()){
						VDTrafficLane lane = pair.getFirst();
						if (lane != null) lanes.add(lane);
					}
				}
				VIRTUAL_PATHS.put(pathKey, lanes);
			}
			if (mainSection.requiresTracks) {
				double distanceBefore = 0.0D;
				for (int i = 0; i < lanes.size(); i++) {
					VDTrafficLane lane = lanes.get(i);
					class_243 start = lane.getStart();
					class_243 end = lane.getEnd();
					if (start == null || end == null) continue;
					double len = start.method_1022(end);
					if (vehicle.virtualPathProgress <= distanceBefore + len || i == lanes.size() - 1) break;
					distanceBefore += len;
				}
			}
			if (mainSection.requiresTracks) {
				VDTrafficLane activeLane = null;
				double distanceBefore = 0.0D;
				for (VDTrafficLane lane : lanes) {
					class_243 start = lane.getStart();
					class_243 end = lane.getEnd();
					if (start == null || end == null) continue;
					double len = start.method_1022(end);
					if (activeLane == null && (vehicle.virtualPathProgress <= distanceBefore + len || lane == lanes.get(lanes.size() - 1))) {
						activeLane = lane;
					}
					distanceBefore += len;
				}
			}
			// All spawned sections are handed over so the whole train is laid on the rail path at
			// the stored progress.
			mainSection.initializeRailPathFromLanes(lanes, vehicle.virtualPathProgress, spawnedSections);
		}

		if (mainSection != null && automaticTransport){
			// Only AI vehicles are filled with passengers.
			VehicleUtils.fillWithPassengers(mainSection, mainSection.balancedSeatOrder(false, !(mainSection instanceof Transport)));
		}
	}

}
