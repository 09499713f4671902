package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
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
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class TransportManager {
	private static final long MILLIS_PER_GAME_MINUTE_REAL = 60000L;

	private static final long MILLIS_PER_GAME_MINUTE_SCALED = 833L;

	private static final long DRIVE_AWAY_DISTANCE = 80;

	private static long millisPerGameMinute(class_1937 level) {
		return PTM.DATA.get(level).REAL_DAYLIGHT ? MILLIS_PER_GAME_MINUTE_REAL : MILLIS_PER_GAME_MINUTE_SCALED;
	}

	/**
	 * Returns true only when a virtual vehicle on a suspended line was deleted from storage. A
	 * physical AI vehicle is instead unlinked from its line and sent to drive away, and the method
	 * returns false.
	 */
	private static boolean suspendTransport(class_1937 level, String trackableID, VDTrackableVehicle vehicle, Vehicle vehicleEntity) {
		if (vehicle.lineID == -1) return false;
		VDTransportLine line = getLine(level, vehicle.lineID);
		if (line == null || !line.suspended) return false;
		if (vehicle.virtual) {
			VDStorageHandler.remove(level, trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
			return true;
		}
		if (vehicleEntity == null || !vehicleEntity.ai) return false;
		Vehicle mainVehicle = vehicleEntity.getMainVehicle(vehicleEntity);
		if (mainVehicle instanceof Transport transport) {
			for (int sectionID = 0; sectionID < transport.totalSections; sectionID++) {
				Vehicle section = transport.getSection(sectionID);
				if (section == null) continue;
				// Iterate over a copy, because dismounting passengers inside the loop changes the
				// section's own passenger list.
				List<class_1297> passengers = new ArrayList<>(section.method_5685());
				for (class_1297 passenger : passengers) {
					if (passenger instanceof Driver) continue;
					passenger.method_5848();
					// Passengers of class_1657 are only dismounted. Every other non-driver
					// passenger is also despawned.
					if (!(passenger instanceof class_1657)) {
						PTMEntity.syncedDespawn(null, passenger);
					}
				}
			}
			transport.setLineData(-1, -1, -1, "", 0, true, true);
			transport.setCurrentPath(new ArrayList<>());
			transport.resetPathProgress();
		}
		vehicle.lineID = -1;
		vehicle.routeID = -1;
		vehicle.nextPlatformID = -1;
		vehicle.nextRoutePointID = -1;
		// Gives the vehicle 15000 ms (15 s) before it leaves.
		vehicle.timeToLeave = TimeHelper.now() + 15000L;
		// Origin must be set to the current position before the call below. The drive-away heading
		// then becomes old destination minus current position, so the vehicle keeps going the way
		// it was heading.
		vehicle.origin = vehicle.position;
		vehicle.destination = getDriveAwayDestination(level, vehicle);
		return false;
	}

	/**
	 * Aims DRIVE_AWAY_DISTANCE (80) blocks along the origin-to-destination heading. If that
	 * heading has zero length, it uses the direction 120 blocks ahead along the vehicle's rotation
	 * instead. The result snaps to the farthest lane end found on a road path, with y set to 0.
	 * With no usable lane, it returns the raw target with its y kept.
	 */
	private static class_243 getDriveAwayDestination(class_1937 level, VDTrackableVehicle vehicle) {
		class_243 from = vehicle.origin == null ? vehicle.position : vehicle.origin;
		class_243 to = vehicle.destination == null ? vehicle.position : vehicle.destination;
		class_243 direction = to.method_1020(from);
		double length = direction.method_1033();
		if (length <= 0) {
			class_243 fallback = Positions.universal(vehicle.position, 0, 0, 120, Rotation8.get((float) vehicle.rotation));
			direction = fallback.method_1020(vehicle.position);
			length = direction.method_1033();
			if (length <= 0) return vehicle.position;
		}
		class_243 normalized = direction.method_1021(1 / length);
		class_243 target = vehicle.position.method_1019(normalized.method_1021(DRIVE_AWAY_DISTANCE));
		RoadPath path = new RoadPath(level, TransportMode.TRANSPORT).create(Converter.toPos(vehicle.position), Converter.toPos(target));
		List<Pair<VDTrafficLane, Integer>> pathData = path.getPaths();
		// Walk backwards so the lane farthest along the path wins.
		for (int i = pathData.size() - 1; i >= 0; i--) {
			VDTrafficLane lane = pathData.get(i).getFirst();
			if (lane == null) continue;
			class_243 end = lane.getEnd();
			if (end != null) return new class_243(end.field_1352, 0, end.field_1350);
			class_243 start = lane.getStart();
			if (start != null) return new class_243(start.field_1352, 0, start.field_1350);
		}
		return target;
	}

	/**
	 * Returns the next route point (y = 0) and advances nextRoutePointID. When no points remain,
	 * it returns a stopping position at the platform and resets the index to -1. With no platform,
	 * the current destination is returned unchanged.
	 */
	private static class_243 getNextRouteDestination(class_1937 level, VDTrackableVehicle vehicle, VDRoute route, VDPlatform platform, class_243 startDirection) {
		VehicleSpecification specification = TransportModelData.specification(vehicle.model);
		boolean requiresTracks = specification != null && specification.requiresTracks;
		List<class_243> routePoints = parseRoutePoints(route, vehicle.nextPlatformID);
		if (routePoints.isEmpty() || platform == null) {
			vehicle.nextRoutePointID = -1;
			if (platform == null) {
				return vehicle.destination;
			}
			class_243 originPos = vehicle.origin == null ? vehicle.position : vehicle.origin;
			class_2338 origin = originPos == null ? class_2338.field_10980 : Converter.toPos(originPos);
			RoadPath platformPath;
			if (requiresTracks) {
				platformPath = new RoadPath(level, TransportMode.TRANSPORT);
				platformPath.endPlatform = platform;
				platformPath.create(origin, platform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
			} else {
				platformPath = new RoadPath(level, TransportMode.TRANSPORT);
				platformPath.endPlatform = platform;
				platformPath.create(origin, platform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
			}
			List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
			VDTrafficLane lastPlatformLane = platformPathData.isEmpty() ? null : platformPathData.get(platformPathData.size() - 1).getFirst();
			// A path ending within 18 blocks of the platform counts as reaching it. Otherwise the
			// platform centre is used.
			boolean platformPathReachedEnd = lastPlatformLane != null && lastPlatformLane.getEnd() != null && VDUtils.distanceToPlatform(platform, lastPlatformLane.getEnd()) <= 18;
			class_2338 target = platformPathReachedEnd ? VDUtils.platformStoppingPos(platform, platformPathData) : platform.getCenterPos();
			return Converter.toVec(target);
		}
		int nextPointID = vehicle.nextRoutePointID;
		if (nextPointID == routePoints.size()) {
			vehicle.nextRoutePointID = -1;
			class_243 originPos = vehicle.origin == null ? vehicle.position : vehicle.origin;
			class_2338 origin = originPos == null ? platform.getCenterPos() : Converter.toPos(originPos);
			RoadPath platformPath;
			if (requiresTracks) {
				platformPath = new RoadPath(level, TransportMode.TRANSPORT);
				platformPath.endPlatform = platform;
				platformPath.create(origin, platform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
			} else {
				platformPath = new RoadPath(level, TransportMode.TRANSPORT);
				platformPath.endPlatform = platform;
				platformPath.create(origin, platform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
			}
			List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
			VDTrafficLane lastPlatformLane = platformPathData.isEmpty() ? null : platformPathData.get(platformPathData.size() - 1).getFirst();
			boolean platformPathReachedEnd = lastPlatformLane != null && lastPlatformLane.getEnd() != null && VDUtils.distanceToPlatform(platform, lastPlatformLane.getEnd()) <= 18;
			class_2338 target = platformPathReachedEnd ? VDUtils.platformStoppingPos(platform, platformPathData) : platform.getCenterPos();
			return Converter.toVec(target);
		}
		// -1 means no point has been taken yet, so start at the first point.
		if (nextPointID < 0) nextPointID = 0;
		class_243 point = routePoints.get(nextPointID);
		vehicle.nextRoutePointID = nextPointID + 1;
		// Holding the index at size makes the next call take the platform branch. With 3 points,
		// calls return points 0, 1 and 2, then index 3 leads to the platform.
		if (vehicle.nextRoutePointID >= routePoints.size()) {
			vehicle.nextRoutePointID = routePoints.size();
		}
		return new class_243(point.field_1352, 0, point.field_1350);
	}

	/**
	 * Keeps only the points of the segment leading into nextPlatformID, which is the segment
	 * starting at the previous stop. With stops [5,8,9], next stop 8 gives segment 0, and next
	 * stop 5 wraps to segment 2.
	 */
	private static List<class_243> parseRoutePoints(VDRoute route, int nextPlatformID) {
		List<class_243> result = new ArrayList<>();
		if (route == null || route.routePoints == null || route.routePoints.length == 0) return result;
		List<Integer> stops = Converter.toIntList(route.stops);
		int nextStopIndex = stops.indexOf(nextPlatformID);
		if (nextStopIndex < 0) return result;
		int segmentIndex = nextStopIndex == 0 ? Math.max(stops.size() - 1, 0) : nextStopIndex - 1;
		int maxSegmentIndex = Math.max(stops.size() - 1, 0);
		for (String pointData : route.routePoints) {
			if (pointData.isEmpty() || (!pointData.contains(",") && !pointData.contains(";"))) continue;
			String[] split = pointData.contains(";") ? Converter.split(pointData, ';') : Converter.split(pointData, ',');
			if (split.length < 2) continue;
			// Points without a fourth field belong to the last segment. Out-of-range indices are
			// clamped.
			int routePointSegmentIndex = split.length > 3 ? Converter.toInt(split[3]) : maxSegmentIndex;
			routePointSegmentIndex = Maths.clamp(routePointSegmentIndex, 0, maxSegmentIndex);
			if (routePointSegmentIndex != segmentIndex) continue;
			result.add(new class_243(Converter.toDouble(split[0]), 0, Converter.toDouble(split[1])));
		}
		return result;
	}

}
