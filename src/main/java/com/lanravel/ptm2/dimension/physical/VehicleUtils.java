/*
 * Static helpers for traffic vehicles. They build multi-section vehicles from a model name and
 * test whether a spawn point is free. They also seat drivers and passengers, mirror live vehicles
 * into the stored TRACKABLE_VEHICLE records, place light blocks, and detect crashes and
 * derailments. Most of the code is per-tick driving logic: signs, lights, crossings, barriers,
 * lane changes and unsignalled intersections write fields on the Vehicle that later checks read
 * back. Intersection right of way runs through clearToTurn, which calls intersectionShouldWaitFor
 * to record who waits for whom and to break circular waits. Geometry uses yaw as forward (-sin, 0,
 * cos) and side (cos, 0, sin), with height tested separately.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.ModCommonConfig;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.TrafficMarkerDirections;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficSignaler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDEntryBarrier;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDRailwayCrossingLight;
import com.lanravel.ptm2.dimension.virtual.types.VDRoadMarking;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficMarker;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficSign;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.vehicle.BogieLocation;
import com.lanravel.ptm2.engine.vehicle.FloorObject;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.beziers.old_tram_tracks.OldTramTracksBlock;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlock;
import com.lanravel.ptm2.objects.blockentities.parking_space.ParkingSpace;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPoint;
import com.lanravel.ptm2.objects.blocks.Guardrail;
import com.lanravel.ptm2.objects.blocks.NoiseCancellingWall;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.platform.PlatformEntitySpawn;
import com.lanravel.ptm2.platform.PlatformReach;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public class VehicleUtils {
	private VehicleUtils() {
	}

	/**
	 * Collects every registered entity type whose method_5882 text contains the model string, in
	 * registry order, so one model can yield several types that become the sections of one
	 * vehicle. The model "0203", with or without the "ptm_" prefix, always returns an empty list
	 * before the registry is searched. Matching is by substring, so every type containing the text
	 * is included. An empty result is logged with a stack trace and callers treat it as an unknown
	 * model.
	 */
	public static List<net.minecraft.class_1299<?>> vehicleEntityFromModel(String model) {
		List<net.minecraft.class_1299<?>> entityTypes = new ArrayList<>();
		if (model.replace("ptm_", "").equals("0203"))
			return entityTypes;

		for (com.lanravel.ptm2.platform.RegistryObject<net.minecraft.class_1299<?>> entityTypeRegistryObject : com.lanravel.ptm2.core.init.ModEntities.ENTITIES.getEntries()) {
			net.minecraft.class_1299<?> entityType = entityTypeRegistryObject.get();
			if (entityType.method_5882().contains(model))
				entityTypes.add(entityType);
		}

		if (entityTypes.isEmpty())
			PTMLogger.stackTrace("Unknown vehicle model: " + model);
		return entityTypes;
	}

	/**
	 * Spawns all sections of the model in a line behind the given point and returns them front
	 * first. It returns an empty list when the model is unknown, any type is not a Vehicle, a
	 * spawn check fails, or a section fails to join the level. It works in three passes: compute
	 * each section's distance back along the heading, optionally test every position with
	 * canSpawnAt, then spawn and link the sections. A missing plate is generated from the level's
	 * REGISTRATION_PLATE_FORMAT, and all sections share one plate.
	 */
	public static List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> spawnVehicleSections(net.minecraft.class_1937 level, String model, double x, double y, double z, float yaw, boolean checkSpawn, boolean drivenByPlayer, String registrationPlate) {
		List<net.minecraft.class_1299<?>> entityTypes = vehicleEntityFromModel(model);
		if (entityTypes.isEmpty())
			return java.util.Collections.emptyList();

		if (registrationPlate == null || registrationPlate.isEmpty())
			registrationPlate = newRegistrationNumber(com.lanravel.ptm2.PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT);

		// cos and sin of yaw + 90 equal -sin yaw and cos yaw, the forward direction used
		// elsewhere, so subtracting them times a distance moves backwards. At yaw 0 forward is +z,
		// and a section 9 back sits at x, z - 9.
		double yawRad = Math.toRadians(yaw + 90);
		List<Double> spawnDistances = new ArrayList<>();
		double sectionDistance = 0;
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle previousSection = null;

		for (net.minecraft.class_1299<?> entityType : entityTypes) {
			// These instances are only read for their connection geometry; nothing in this loop
			// adds them to the level.
			net.minecraft.class_1297 entity = entityType.method_5883(level);
			if (entity instanceof com.lanravel.ptm2.objects.entities.vehicle.Vehicle) {
				com.lanravel.ptm2.objects.entities.vehicle.Vehicle section = (com.lanravel.ptm2.objects.entities.vehicle.Vehicle) entity;
				if (previousSection != null) {
					com.lanravel.ptm2.engine.vehicle.ObjectLocation previousBackConnection = previousSection.getBackConnection();
					// Gap between consecutive section centres. When the previous section has a
					// back connection and this one reports a front edge distance, the gap is minus
					// the back connection's forward offset plus this front edge distance.
					// Otherwise the gap is a fixed 12. Example: forward offset -5 and
					// frontEdgeDistance 4 give 5 + 4 = 9, so the second section stands 9 behind
					// the first, and a third adds its own gap to 9.
					sectionDistance += previousBackConnection != null && section.frontEdgeDistance != 0 ? -previousBackConnection.getForwardOffset() + section.frontEdgeDistance : 12;
				}
				// spawnDistances holds one entry per entity type in the same order, indexed by i
				// in the later loops; the first entry is always 0.
				spawnDistances.add(sectionDistance);
				previousSection = section;
			} else {
				// A type that does not create a Vehicle aborts the whole spawn before anything has
				// been placed.
				return java.util.Collections.emptyList();
			}
		}

		// In check mode every section position is tested before any entity is spawned, using fresh
		// instances and manualSpawning true, so a blocked tail position stops the whole vehicle.
		if (checkSpawn) {
			for (int i = 0; i < entityTypes.size(); i++) {
				double distance = spawnDistances.get(i);
				double bx = x - Math.cos(yawRad) * distance, bz = z - Math.sin(yawRad) * distance;
				if (!VehicleUtils.canSpawnAt(entityTypes.get(i).method_5883(level), level, bx, y, bz, yaw, true))
					return java.util.Collections.emptyList();
			}
		}

		List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> vehicles = new ArrayList<>();
		for (int i = 0; i < entityTypes.size(); i++) {
			double distance = spawnDistances.get(i);
			double bx = x - Math.cos(yawRad) * distance, bz = z - Math.sin(yawRad) * distance;
			// The checks below decide whether the returned section really joined the level;
			// spawnVehicle is given only the type, level, pose and null.
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle spawnedVehicle = com.lanravel.ptm2.engine.base.PTMEntity.spawnVehicle(entityTypes.get(i), level, bx, y, bz, yaw, null);

			// A section has failed when spawning returned null, it is already marked removed, or
			// the level's lookup by its id does not give back this same instance. In that case the
			// first placed section is despawned with a reason naming the incomplete spawn, and the
			// call returns an empty list.
			if (spawnedVehicle == null || spawnedVehicle.method_31481() || level.method_8469(spawnedVehicle.method_5628()) != spawnedVehicle) {
				if (!vehicles.isEmpty())
					com.lanravel.ptm2.engine.base.PTMEntity.syncedDespawn("Incomplete multi-section vehicle spawn", vehicles.get(0));
				return java.util.Collections.emptyList();
			}

			spawnedVehicle.registrationPlate = registrationPlate;
			// Each section gets the shared plate and is refreshed at its own spawn coordinates and
			// heading before the ids are linked.
			spawnedVehicle.updateSection(bx, y, bz, yaw);

			int id = spawnedVehicle.method_5628();
			// The first section's entity id becomes the main id of every section, and index i
			// records each section's place in the chain, 0 being the front.
			int mainID = vehicles.isEmpty() ? id : vehicles.get(0).method_5628();
			spawnedVehicle.setID(mainID, i);
			if (drivenByPlayer)
				spawnedVehicle.hasBeenDrivenByPlayer = true;
			vehicles.add(spawnedVehicle);
		}

		// Packets go out only after every section exists, so no packet names a section that
		// failed. Each section is announced with the same main id, its index, the heading and the
		// plate. The same handler also runs locally so this side applies identical linking.
		int mainID = vehicles.get(0).method_5628();
		for (int vehicleIndex = 0; vehicleIndex < vehicles.size(); vehicleIndex++) {
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle spawnedVehicle = vehicles.get(vehicleIndex);
			new com.lanravel.ptm2.packets.spawning.VehicleSpawnedClientboundPacket(spawnedVehicle.method_5628(), mainID, vehicleIndex, yaw, registrationPlate).sendToAllClients();
			com.lanravel.ptm2.packets.spawning.VehicleSpawnedClientboundPacket.handle(level, spawnedVehicle.method_5628(), mainID, vehicleIndex, yaw, registrationPlate);
		}

		return vehicles;
	}

	/**
	 * Reports whether the point lies ahead of, and close to, a vehicle that a player is driving.
	 * Only players riding a Vehicle whose driver() equals that player count. The test uses the
	 * main section's position, heading and speed, so trailing sections do not shift the reach.
	 */
	static boolean isSpawnBlockedByPlayerDrivenVehicle(net.minecraft.class_1937 level, double x, double y, double z) {
		net.minecraft.class_243 spawnPosition = new net.minecraft.class_243(x, y, z);
		for (net.minecraft.class_1657 player : com.lanravel.ptm2.engine.base.PTMWorld.getPlayers(level)) {
			if (!(player.method_5854() instanceof com.lanravel.ptm2.objects.entities.vehicle.Vehicle))
				continue;

			com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle = (com.lanravel.ptm2.objects.entities.vehicle.Vehicle) player.method_5854();
			if (!player.equals(vehicle.driver()))
				continue;

			com.lanravel.ptm2.objects.entities.vehicle.Vehicle main = vehicle.getMainVehicle(vehicle);
			net.minecraft.class_243 offset = spawnPosition.method_1020(main.method_19538());
			double yaw = Math.toRadians(main.method_36454());
			net.minecraft.class_243 forward = new net.minecraft.class_243(-Math.sin(yaw), 0, Math.cos(yaw));
			// A negative speed means reversing, so the look-ahead direction is flipped to follow
			// the actual motion.
			if (main.speed < 0)
				forward = forward.method_1021(-1);

			// Points level with or behind the driven vehicle's centre never block.
			if (offset.method_1026(forward) <= 0)
				continue;

			// Reach is four seconds of travel, speed divided by 3.6 to get metres per second, with
			// a floor of 32. At 72 km/h it is 20 * 4 = 80; below 28.8 km/h the floor applies.
			// Squared lengths are compared to avoid a root.
			double distance = Math.max(32, Math.abs(main.speed) / 3.6 * 4);
			if (offset.method_1027() <= distance * distance)
				return true;
		}

		return false;
	}

	/**
	 * Decides whether entityToSpawn may appear at the point with the given heading, and is false
	 * for a null entity or level. Vehicles are tested against the vehicles PTMEntity.getAll
	 * returns for range 80. Manual spawning checks only footprint overlap. Automatic spawning also
	 * needs no player near the point and keeps a speed-dependent gap to moving traffic. Entities
	 * that are not vehicles only face the player check.
	 */
	public static boolean canSpawnAt(net.minecraft.class_1297 entityToSpawn, net.minecraft.class_1937 level, double x, double y, double z, float rotation, boolean manualSpawning) {
		if (entityToSpawn == null || level == null)
			return false;

		if (!manualSpawning) {
			// Automatic spawns are refused when PTMEntity.exists finds a player for range 3 around
			// the point.
			if (com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_1657.class, 3, level, x, y, z))
				return false;
		}

		if (entityToSpawn instanceof com.lanravel.ptm2.objects.entities.vehicle.Vehicle) {
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle = (com.lanravel.ptm2.objects.entities.vehicle.Vehicle) entityToSpawn;
			double rot = Math.toRadians(rotation);
			float halfWidth = vehicle.width / 2.0f;
			// Automatic spawns use a longer footprint: the half length becomes 1.25 times the full
			// length, 2.5 times the normal half. A 10 long car then blocks 12.5 each way instead
			// of 5. spawnHalfLength keeps the true half for the clearance sums below.
			float halfLength = manualSpawning ? vehicle.length / 2.0f : vehicle.length * 1.25f;
			double spawnHalfLength = vehicle.length / 2.0;
			net.minecraft.class_243 spawnPos = new net.minecraft.class_243(x, y, z);
			net.minecraft.class_243 spawnRight = new net.minecraft.class_243(Math.cos(rot), 0, Math.sin(rot));
			net.minecraft.class_243 spawnForward = new net.minecraft.class_243(-Math.sin(rot), 0, Math.cos(rot));

			List<net.minecraft.class_1297> nearby = com.lanravel.ptm2.engine.base.PTMEntity.getAll(com.lanravel.ptm2.objects.entities.vehicle.Vehicle.class, 80, level, x, y, z);
			for (net.minecraft.class_1297 other : nearby) {
				if (!(other instanceof com.lanravel.ptm2.objects.entities.vehicle.Vehicle))
					continue;

				com.lanravel.ptm2.objects.entities.vehicle.Vehicle v = (com.lanravel.ptm2.objects.entities.vehicle.Vehicle) other;
				net.minecraft.class_243 pos = v.method_19538();

				// Vehicles whose height ranges do not meet cannot collide, so the footprint test
				// only runs when they overlap vertically.
				if (spawnPos.field_1351 + vehicle.height <= pos.field_1351 || pos.field_1351 + v.height <= spawnPos.field_1351)
					continue;

				// Any overlap with the other vehicle's true footprint refuses the spawn in both
				// modes.
				if (obbIntersect(spawnPos, rot, halfWidth, halfLength, pos, Math.toRadians(v.method_36454()), v.width / 2.0f, v.length / 2.0f))
					return false;

				if (!manualSpawning) {
					double otherYaw = Math.toRadians(v.method_36454());
					net.minecraft.class_243 otherRight = new net.minecraft.class_243(Math.cos(otherYaw), 0, Math.sin(otherYaw));
					net.minecraft.class_243 otherForward = new net.minecraft.class_243(-Math.sin(otherYaw), 0, Math.cos(otherYaw));
					// otherForward follows the other vehicle's motion and is flipped when it
					// reverses. otherAhead therefore measures how far the spawn point lies in its
					// path.
					if (v.speed < 0) otherForward = otherForward.method_1021(-1);
					net.minecraft.class_243 spawnOffset = spawnPos.method_1020(pos);

					// widthClearance is both half widths plus 0.5. Two vehicles 2 wide must be
					// more than 2.5 apart sideways to count as in different lanes.
					double widthClearance = halfWidth + v.width / 2.0 + 0.5;
					double otherAhead = spawnOffset.method_1026(otherForward);
					// spawnAhead is how far the other vehicle lies ahead of the new one along the
					// new heading; the offset is negated to point from spawn to other.
					double spawnAhead = spawnOffset.method_1021(-1).method_1026(spawnForward);
					double otherSpeedMS = Math.abs(v.speed) * 0.2778;
					// The new vehicle is taken to start at 5.556 m/s, that is 20 km/h. The factor
					// 0.2778 converts the other vehicle's km/h to m/s.
					double spawnSpeedMS = 5.556;
					double otherDeceleration = v.maxBrakeDeceleration * 0.8;
					double spawnDeceleration = vehicle.maxBrakeDeceleration * 0.8;
					// Stopping distance is v squared over twice the deceleration, using 80 percent
					// of maxBrakeDeceleration, and 0 when that is not positive. Example: 50 km/h
					// is 13.89 m/s; with maxBrakeDeceleration 6 the deceleration is 4.8, so the
					// distance is 13.89 * 13.89 / 9.6, about 20.1.
					double otherStoppingDistance = otherDeceleration > 0 ? (otherSpeedMS * otherSpeedMS) / (2.0 * otherDeceleration) : 0;
					double spawnStoppingDistance = spawnDeceleration > 0 ? (spawnSpeedMS * spawnSpeedMS) / (2.0 * spawnDeceleration) : 0;
					// baseClearance is the two true half lengths plus 2, the gap that must remain
					// even between stopped vehicles.
					double baseClearance = spawnHalfLength + v.length / 2.0 + 2.0;
					int rotationDifference = com.lanravel.ptm2.engine.computing.Rotation8.difference(
						com.lanravel.ptm2.engine.computing.Rotation8.get(rotation),
						com.lanravel.ptm2.engine.computing.Rotation8.get(v.method_36454())
					);

					// The two share a lane only when the lateral offset is within widthClearance
					// measured in both vehicles' side directions.
					if (Math.abs(spawnOffset.method_1026(otherRight)) <= widthClearance && Math.abs(spawnOffset.method_1026(spawnRight)) <= widthClearance) {
						// At most one Rotation8 step apart counts as the same direction. A faster
						// other vehicle (speed over 20) behind the spawn must be able to stop
						// before reaching it. A slower one (under 20) ahead of the spawn must
						// leave the new vehicle room to stop. A speed of exactly 20 triggers
						// neither test.
						if (rotationDifference <= 1) {
							if ((otherAhead > 0 && v.speed > 20 && otherAhead <= baseClearance + otherStoppingDistance) ||
								(spawnAhead > 0 && v.speed < 20 && spawnAhead <= baseClearance + spawnStoppingDistance))
								return false;
						}
					}

					// For differing headings, the spawn is refused only when each vehicle lies
					// ahead of the other and the centres are within baseClearance plus both
					// stopping distances.
					if (rotationDifference > 1 && otherAhead > 0 && spawnAhead > 0) {
						if (spawnPos.method_1022(pos) <= baseClearance + otherStoppingDistance + spawnStoppingDistance)
							return false;
					}

				}
			}
		}

		return true;
	}

	/**
	 * Separating axis test for two rectangles in the horizontal plane. Each has a centre, a yaw in
	 * radians, a half width along (cos, sin) and a half length along (-sin, cos); the centres' y
	 * is ignored, so callers test height themselves. The rectangles overlap only if, on all four
	 * edge directions, the centre distance is at most the sum of projected radii. Example: yaw 0,
	 * half width 1, half length 2, centres 2.5 apart in x: 2.5 > 1 + 1 gives false; 1.5 apart
	 * gives true.
	 */
	private static boolean obbIntersect(net.minecraft.class_243 c1, double rot1, double hw1, double hl1, net.minecraft.class_243 c2, double rot2, double hw2, double hl2) {
		double cos1 = Math.cos(rot1), sin1 = Math.sin(rot1);
		double cos2 = Math.cos(rot2), sin2 = Math.sin(rot2);

		double[][] axes = { {cos1, sin1}, {-sin1, cos1}, {cos2, sin2}, {-sin2, cos2} };

		double cx1 = c1.field_1352, cz1 = c1.field_1350;
		double cx2 = c2.field_1352, cz2 = c2.field_1350;

		for (double[] axis : axes) {
			double ax = axis[0], az = axis[1];
			double proj1 = cx1 * ax + cz1 * az;
			double proj2 = cx2 * ax + cz2 * az;
			// A rectangle's projected radius is each half extent times the absolute cosine between
			// its own edge direction and the test axis.
			double r1 = hw1 * Math.abs(cos1 * ax + sin1 * az) + hl1 * Math.abs(-sin1 * ax + cos1 * az);
			double r2 = hw2 * Math.abs(cos2 * ax + sin2 * az) + hl2 * Math.abs(-sin2 * ax + cos2 * az);

			if (Math.abs(proj1 - proj2) > r1 + r2)
				return false;
		}

		return true;
	}

	/**
	 * Turns a speed in km/h into distance moved per tick by dividing metres per second by 20. In
	 * the metric branch, 36 km/h times 0.27778 is 10 m/s, which gives 0.5 per tick. The imperial
	 * branch goes through miles per hour, multiplying by 0.621371 and then by 0.44704.
	 */
	public static float actualMove(net.minecraft.class_1937 level, double speedKMPH) {
		if (PTM.DATA.get(level).METRIC_UNITS) // Metric
		{
			double speedKMS = speedKMPH * 0.27778;
			return (float) (speedKMS * 1 / 20);
		} else // Imperial
		{
			double speedMPH = speedKMPH * 0.621371;
			double speedMS = speedMPH * 0.44704;
			return (float) (speedMS * 1 / 20);
		}
	}

	/**
	 * Builds a plate from a template. '&' becomes a random capital letter and '#' a random digit;
	 * other letters and digits are copied, and any other character such as a space or dash is
	 * dropped. The result is then upper-cased. A null or empty format falls back to the common
	 * config value. Example: "ab-##&" may give "AB47Q".
	 */
	public static String newRegistrationNumber(String format) {
		Random random = ThreadLocalRandom.current();
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuilder registrationNumber = new StringBuilder();
		if (format == null || format.isEmpty())
			format = ModCommonConfig.REGISTRATION_PLATE_FORMAT.get();

		List<String> formats = Arrays.stream(format.split(","))
				.map(String::trim)
				.filter(value -> !value.isEmpty())
				.toList();
		// One non-blank comma-separated entry is chosen at random. When every entry is blank the
		// whole string is used, and its commas and spaces are dropped by the loop.
		if (!formats.isEmpty())
			format = formats.get(random.nextInt(formats.size()));
		for (char ch : format.toCharArray()) {
			if (ch == '&') {
				char randomLetter = alphabet.charAt(random.nextInt(alphabet.length()));
				registrationNumber.append(randomLetter);
			} else if (ch == '#') {
				int randomDigit = random.nextInt(10);
				registrationNumber.append(randomDigit);
			} else if (Character.isLetter(ch) || Character.isDigit(ch)) {
				registrationNumber.append(ch);
			}
		}
		return registrationNumber.toString().toUpperCase();
	}

	/**
	 * Draws a fleet number uniformly from the company's inclusive garage range for the vehicle
	 * type. Example: busGarageMin 100 and busGarageMax 199 give nextInt(100, 200), so 100 to 199;
	 * equal bounds always give that value. It returns -1 for a null company or type, a type
	 * without a range, or a max below its min.
	 */
	public static int newVehicleID(VDTransportCompany company, VehicleTypes type) {
		if (company == null || type == null)
			return -1;

		int min, max;
		switch (type) {
			case BUS -> {
				min = company.busGarageMin;
				max = company.busGarageMax;
			}
			case TROLLEYBUS -> {
				min = company.trolleybusGarageMin;
				max = company.trolleybusGarageMax;
			}
			case TRAM -> {
				min = company.tramGarageMin;
				max = company.tramGarageMax;
			}
			case RAILWAY_TRAIN -> {
				min = company.overgroundGarageMin;
				max = company.overgroundGarageMax;
			}
			case METRO_TRAIN -> {
				min = company.undergroundGarageMin;
				max = company.undergroundGarageMax;
			}
			case MONORAIL -> {
				min = company.skywayGarageMin;
				max = company.skywayGarageMax;
			}
			default -> {
				return -1;
			}
		}

		if (max < min)
			return -1;

		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}

	/**
	 * Applies run-over effects around the entity. A Vehicle damages mobs near its wheels and
	 * always returns before the second branch. Any other entity runs kill commands around itself
	 * when one of the listed entity classes is found near the point PTMCoords gives for distance
	 * 3.
	 */
	public static void runover(net.minecraft.class_1297 entity) {
		if (entity instanceof com.lanravel.ptm2.objects.entities.vehicle.Vehicle) {
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle = (com.lanravel.ptm2.objects.entities.vehicle.Vehicle) entity;
			// Vehicle damage is dealt only off the client and only while the level's
			// VEHICLE_COLLISION_DAMAGE setting is on.
			if (com.lanravel.ptm2.engine.base.PTMWorld.isClient(vehicle.method_37908()) ||
					!com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).VEHICLE_COLLISION_DAMAGE)
				return;

			com.lanravel.ptm2.objects.entities.vehicle.Vehicle main = vehicle.getMainVehicle(vehicle);
			// Speed comes from the main section when there is one, so trailing sections hit with
			// the train's speed. Below 5 nothing happens; damage is half the speed, so 30 km/h
			// deals 15.
			float impactSpeed = Math.abs(main == null ? vehicle.speed : main.speed);
			if (impactSpeed < 5)
				return;

			float damage = impactSpeed / 2f;
			boolean hit = false;
			// hitMobs ensures each mob is damaged at most once per call, even when several wheel
			// areas cover it.
			java.util.Set<net.minecraft.class_1308> hitMobs = new java.util.HashSet<>();

			double rotation = Math.toRadians(vehicle.method_36454());
			double cos = Math.cos(rotation), sin = Math.sin(rotation);

			for (WheelLocation wheel : vehicle.getWheels()) {
				// Each wheel searches a box centred half a block above it, vehicle width plus 2 in
				// x and z and 2 tall, and ignores mobs that are riding something.
				net.minecraft.class_238 area = net.minecraft.class_238.method_30048(wheel.pos().method_1031(0, 0.5, 0), vehicle.width + 2, 2, vehicle.width + 2);
				for (net.minecraft.class_1308 mob : vehicle.method_37908().method_8390(net.minecraft.class_1308.class, area,
						candidate -> !com.lanravel.ptm2.engine.base.PTMEntity.isRiding(candidate))) {
					double dx = mob.method_23317() - wheel.getX();
					double dz = mob.method_23321() - wheel.getZ();
					// lateralDistance is the offset along the side direction (cos, sin) and
					// forwardDistance the offset along the forward direction.
					double lateralDistance = Math.abs(dx * cos + dz * sin);
					double forwardDistance = Math.abs(dx * sin - dz * cos);

					// A mob is hit within half the vehicle width plus half its method_17681 value
					// sideways, and 0.75 plus that half lengthwise, of the wheel. The set is
					// updated before the damage call, so a mob that refused damage is not tried
					// again by later wheels. hit becomes true only when a damage call returns
					// true.
					if (lateralDistance <= vehicle.width / 2.0f + mob.method_17681() / 2.0f &&
							forwardDistance <= 0.75 + mob.method_17681() / 2.0f &&
							hitMobs.add(mob) &&
							mob.method_5643(mob.method_48923().method_48830(), damage))
						hit = true;
				}
			}

			// One run-over sound plays per call, and only when some damage call succeeded.
			if (hit)
				com.lanravel.ptm2.engine.base.PTMEntity.playSound(com.lanravel.ptm2.core.init.ModSounds.CAR_RUNOVER.get(), 2, vehicle);
			return;
		}

		// Each listed entity class is searched within range 1 of the test point. Pedestrians count
		// only when PTMEntity.type matches "vf" for the calling entity.
		net.minecraft.class_1936 level = entity.method_37908();
		double y = com.lanravel.ptm2.engine.base.PTMEntity.getY(entity);
		double zPos = com.lanravel.ptm2.engine.base.PTMCoords.getZ(3, entity);
		double xPos = com.lanravel.ptm2.engine.base.PTMCoords.getX(3, entity);
		boolean runover =
			com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_1429.class, 1, level, xPos, y, zPos) ||
			com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_1531.class, 1, level, xPos, y, zPos) ||
			com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_1646.class, 1, level, xPos, y, zPos) ||
			com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_1632.class, 1, level, xPos, y, zPos) ||
			com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_3989.class, 1, level, xPos, y, zPos) ||
			com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_1588.class, 1, level, xPos, y, zPos) ||
			(com.lanravel.ptm2.engine.base.PTMEntity.exists(com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian.class, 1, level, xPos, y, zPos) &&
				com.lanravel.ptm2.engine.base.PTMEntity.type("vf", entity));

		// On a hit, a kill command runs from the entity for each listed type within distance 5,
		// including items and the 24 numbered pedestrian types. The run-over sound then plays
		// once.
		if (runover) {
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ocelot,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=wolf,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=donkey,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=horse,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=chicken,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=cow,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=sheep,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=pig,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=rabbit,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=witch,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=panda,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=polar_bear,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=skeleton,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=spider,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=creeper,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=fox,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=husk,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=llama,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=llama_spit,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=zombie,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=villager,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=wandering_trader,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=minecart,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=vindicator,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=bat,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=zombie_pigman,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=pigman_zombie,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=trader_llama,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=item,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_1,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_2,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_3,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_4,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_5,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_6,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_7,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_8,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_9,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_10,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_11,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_12,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_13,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_14,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_15,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_16,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_17,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_18,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_19,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_20,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_21,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_22,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_23,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.executeCommand("kill @e[type=ptm2:pedestrian_24,distance=..5]", entity);
			com.lanravel.ptm2.engine.base.PTMEntity.playSound(com.lanravel.ptm2.core.init.ModSounds.CAR_RUNOVER.get(), 2, entity);
		}
	}

	/**
	 * Despawns the vehicle when no player is within maxDistanceToPlayer. A missing nearest player
	 * is treated as maxDistanceToPlayer + 1, so one comparison covers both cases; a player at
	 * exactly the limit keeps the vehicle.
	 */
	public static void despawn(net.minecraft.class_1297 vehicle, int maxDistanceToPlayer) {
		net.minecraft.class_1297 closestPlayer = vehicle.method_37908().method_18460(vehicle, maxDistanceToPlayer);
		double distance = closestPlayer == null ? maxDistanceToPlayer + 1 : closestPlayer.method_5739(vehicle);
		if (distance > maxDistanceToPlayer)
			com.lanravel.ptm2.engine.base.PTMEntity.syncedDespawn(null, vehicle);
	}

	/**
	 * Seats a driver and passengers in a vehicle. Only the main section of a multi-section vehicle
	 * does the work; seatOrder lists, in order, the section and seat index each passenger takes.
	 * For Transport vehicles the count comes from the stored trackable record, and a Driver is
	 * placed in seat 0 of the main section. A vehicle left without a driver is stopped.
	 * Pedestrians are only created when the section's level is a server level.
	 */
	public static void fillWithPassengers(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, List<com.lanravel.ptm2.engine.bezier.utility.Pair<com.lanravel.ptm2.objects.entities.vehicle.Vehicle, Integer>> seatOrder) {
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle main = vehicle.getMainVehicle(vehicle);
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle root = main == null ? vehicle : main;
		if (root.isMSV() && !vehicle.isMainSection())
			return;

		int max = Math.max(1, seatOrder.size());
		Random random = ThreadLocalRandom.current();
		double rand = Math.pow(random.nextDouble(), 3);
		// Cubing a uniform number skews the count towards few passengers, with a minimum of 1.
		// With 40 seats, r = 0.5 gives 0.125 * 40 = 5 and r = 0.9 gives about 29.
		int passengers = Math.max(1, (int) (rand * max));

		if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport) {
			// Transport vehicles replace the random count with the record's passengers. When the
			// record is missing they log an error and use 1.
			String vehData = VDStorageHandler.get(root.method_37908(), root.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
			if (vehData == null || vehData.isEmpty()) {
				PTMLogger.error("Could not retrieve virtual data for transport vehicle " + root.method_5845());
				passengers = 1;
			} else {
				VDTrackableVehicle veh = new VDTrackableVehicle(vehData);
				passengers = veh.passengers;
			}
		}

		// Every section is refreshed at its current pose before seats are read, so the seat
		// coordinates used below match where the sections stand.
		root.updateSection(root.method_23317(), root.method_23318(), root.method_23321(), root.method_36454());
		if (root.isMSV()) {
			for (int sectionIndex = 1; sectionIndex < root.totalSections; sectionIndex++) {
				com.lanravel.ptm2.objects.entities.vehicle.Vehicle section = root.getSection(sectionIndex);
				section.updateSection(section.method_23317(), section.method_23318(), section.method_23321(), section.method_36454());
			}
		}

		if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport && root.isMainSection() && !root.getSeats().isEmpty()) {
			com.lanravel.ptm2.engine.vehicle.SeatLocation driverSeat = root.getSeats().get(0);
			// Up to three attempts are made to put a Driver in the main section's first seat, and
			// the loop ends once driver() returns a Driver. Before each attempt the seat is marked
			// free and moved to the current pose. The new pedestrian rides only if the level
			// accepted it.
			for (int attempt = 0; attempt < 3 && !(root.driver() instanceof Driver); attempt++) {
				driverSeat.setOccupied(false);
				driverSeat.updateLocation(root.method_23317(), root.method_23318(), root.method_23321(), root.method_36454(), root.pitch());
				double dx = driverSeat.getX(), dy = driverSeat.getY(), dz = driverSeat.getZ();
				if (root.method_37908() instanceof net.minecraft.class_3218) {
					net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) root.method_37908();
					net.minecraft.class_1297 driver = com.lanravel.ptm2.core.init.ModEntities.DRIVER.get().method_5883(serverLevel);
					if (driver instanceof Driver) {
						Driver pedestrian = (Driver) driver;
						pedestrian.method_5808(dx, dy, dz, driverSeat.getYaw(), 0);
						pedestrian.method_5636(driverSeat.getYaw());
						pedestrian.method_5847(driverSeat.getYaw());
						PlatformEntitySpawn.finalizeSpawn(pedestrian, serverLevel, serverLevel.method_8404(pedestrian.method_24515()), net.minecraft.class_3730.field_16459);
						com.lanravel.ptm2.engine.base.PTMEntity.setYaw45(driverSeat.getYaw(), pedestrian);
						com.lanravel.ptm2.engine.base.PTMEntity.addTag("traffic", pedestrian);
						boolean added = serverLevel.method_8649(pedestrian);
						if (added)
							root.startRiding(pedestrian, 0);
					}
				}
			}

			// If all attempts failed, every section gets AI off, hand brake on and both speeds at
			// zero, so the transport vehicle stays parked without a driver.
			if (!(root.driver() instanceof Driver)) {
				for (int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++) {
					com.lanravel.ptm2.objects.entities.vehicle.Vehicle section = root.getSection(sectionIndex);
					section.ai = false;
					section.handBrake = true;
					section.speed = 0;
					section.targetSpeed = 0;
				}
			}
		}

		// With SPAWN_PEDESTRIANS off, Transport vehicles get no passengers; the driver step above
		// has already run.
		if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport &&
			!com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).SPAWN_PEDESTRIANS)
			passengers = 0;

		// Passengers fill the seatOrder entries from the start and never exceed the list length.
		// Each one gets the traffic and transport tags and rides the section and seat index from
		// its entry.
		for (int i = 0; i < Math.min(passengers, seatOrder.size()); i++) {
			com.lanravel.ptm2.engine.bezier.utility.Pair<com.lanravel.ptm2.objects.entities.vehicle.Vehicle, Integer> entry = seatOrder.get(i);
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle section = entry.getFirst();
			int index = entry.getSecond();
			com.lanravel.ptm2.engine.vehicle.SeatLocation seat = section.getSeats().get(index);
			double x = seat.getX(), y = seat.getY(), z = seat.getZ();
			if (section.method_37908() instanceof net.minecraft.class_3218) {
				net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) section.method_37908();
				net.minecraft.class_1297 passenger = com.lanravel.ptm2.core.init.ModEntities.PEDESTRIAN.get().method_5883(serverLevel);
				if (passenger instanceof Pedestrian) {
					Pedestrian pedestrian = (Pedestrian) passenger;
					pedestrian.method_5808(x, y, z, seat.getYaw(), 0);
					pedestrian.method_5636(seat.getYaw());
					pedestrian.method_5847(seat.getYaw());
					PlatformEntitySpawn.finalizeSpawn(pedestrian, serverLevel, serverLevel.method_8404(pedestrian.method_24515()), net.minecraft.class_3730.field_16459);
					com.lanravel.ptm2.engine.base.PTMEntity.setYaw45(seat.getYaw(), pedestrian);
					com.lanravel.ptm2.engine.base.PTMEntity.addTag("traffic", pedestrian);
					com.lanravel.ptm2.engine.base.PTMEntity.addTag("transport", pedestrian);
					serverLevel.method_8649(pedestrian);
					section.startRiding(pedestrian, index);
				}
			}
		}
	}

	/**
	 * Sums the method_5685 list sizes over sections 0 to totalSections - 1 of the root vehicle, so
	 * the result is the same whichever section is passed.
	 */
	public static int totalPassengerCount(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle main = vehicle.getMainVehicle(vehicle);
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle root = main == null ? vehicle : main;

		int count = 0;
		for (int sectionIndex = 0; sectionIndex < root.totalSections; sectionIndex++) {
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle section = root.getSection(sectionIndex);
			count += section.method_5685().size();
		}

		return count;
	}

	/**
	 * Mirrors the live vehicle into its TRACKABLE_VEHICLE record, keyed by the entity's
	 * method_5845 id, at most once per 500 ms and only off the client. Trailing sections remove
	 * their own record, so only main sections are tracked. AI transport under SPAWN_TRANSPORT is
	 * not written here, and a vehicle without a mainUUID is skipped. Before writing, other records
	 * sharing the vehicle's mainUUID are removed. For manually spawned vehicles, records with the
	 * same non-empty plate are removed too.
	 */
	public static void updateTracking(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		if (com.lanravel.ptm2.engine.base.PTMWorld.isClient(vehicle.method_37908()))
			return;
		if (vehicle.isMSV() && !vehicle.isMainSection()) {
			VDStorageHandler.remove(vehicle.method_37908(), vehicle.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
			return;
		}

		if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport && vehicle.ai &&
			com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).SPAWN_TRANSPORT)
			return;
		// A dying vehicle, such as one the remover took with its record, is not tracked again.
		if (!vehicle.method_5805())
			return;
		// A trackTime of 0 means the vehicle was never tracked, so the first call always passes
		// the 500 ms throttle.
		if (vehicle.trackTime != 0 && com.lanravel.ptm2.engine.util.TimeHelper.now() - vehicle.trackTime < 500)
			return;
		if (vehicle.mainUUID == null)
			return;

		vehicle.trackTime = com.lanravel.ptm2.engine.util.TimeHelper.now();
		String id = vehicle.method_5845();
		// The entries are copied before the loop because matching records are removed from the
		// store inside it.
		List<Map.Entry<String, String>> trackedEntries = new ArrayList<>(VDStorageHandler.getStrs(vehicle.method_37908(), VDMemoryIDs.TRACKABLE_VEHICLE).entrySet());
		for (Map.Entry<String, String> entry : trackedEntries) {
			if (entry.getKey().equals(id) || entry.getValue() == null || entry.getValue().isEmpty())
				continue;

			VDTrackableVehicle trackedVehicle = new VDTrackableVehicle(entry.getValue());
			boolean sameMain = vehicle.mainUUID.equals(trackedVehicle.mainUUID);
			boolean sameManualRegistration = vehicle.manuallySpawned && trackedVehicle.manuallySpawned &&
				!vehicle.registrationPlate.isEmpty() && vehicle.registrationPlate.equals(trackedVehicle.registrationPlate);
			if (sameMain || sameManualRegistration)
				VDStorageHandler.remove(vehicle.method_37908(), entry.getKey(), VDMemoryIDs.TRACKABLE_VEHICLE);
		}

		String data = VDStorageHandler.get(vehicle.method_37908(), id, VDMemoryIDs.TRACKABLE_VEHICLE);
		if (data != null && !data.isEmpty()) {
			VDTrackableVehicle veh = new VDTrackableVehicle(data);
			// A vehicle whose vehicleID is 0 first takes the stored number, so the write below
			// keeps a known number instead of replacing it with 0.
			if (vehicle.vehicleID == 0 && veh.vehicleID != 0)
				vehicle.vehicleID = veh.vehicleID;
			veh.position = vehicle.method_19538();
			veh.rotation = com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle);
			veh.speed = (int) vehicle.speed;
			veh.gear = vehicle.gear;
			veh.targetSpeed = (int) vehicle.targetSpeed;
			veh.indicators = vehicle.getIndicators();
			veh.vehicleID = vehicle.vehicleID;
			veh.lastUpdateReceived = vehicle.trackTime;
			// Every update from a live entity sets virtual to false; lastUpdateReceived is the
			// trackTime just set.
			veh.virtual = false;
			veh.ignition = vehicle.ignition;
			veh.frontLights = vehicle.frontLights;
			veh.highBeam = vehicle.highBeam;
			veh.handBrake = vehicle.handBrake;
			veh.braking = vehicle.braking;
			veh.fuel = vehicle.fuel;
			veh.fuelDepletedByPlayer = vehicle.fuelDepletedByPlayer;
			veh.manuallySpawned = vehicle.manuallySpawned;
			veh.ai = vehicle.ai;

			if (vehicle.driver() instanceof net.minecraft.class_1657)
				veh.lastDrivenByPlayer = com.lanravel.ptm2.engine.util.TimeHelper.now();
			// The passenger count is only refreshed while the vehicle moves with its doors open;
			// otherwise the stored count stays.
			if (veh.speed != 0 && vehicle.doorsOpen)
				veh.passengers = totalPassengerCount(vehicle);

			VDStorageHandler.update(vehicle.method_37908(), id, veh.toString());
		} else {
			// A new record gets line and route ids only from the main section of a Transport; all
			// other vehicles store -1 for both.
			int lineID = -1, routeID = -1;
			if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport) {
				com.lanravel.ptm2.objects.entities.vehicle.Transport transport = (com.lanravel.ptm2.objects.entities.vehicle.Transport) vehicle;
				if (transport.isMainSection()) {
					lineID = transport.getLineID();
					routeID = transport.getRouteID();
				}
			}

			VDTrackableVehicle veh = new VDTrackableVehicle(vehicle.vehicleType, vehicle.method_19538(), com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle), vehicle.mainUUID, vehicle.sectionID, vehicle.model, vehicle.registrationPlate, vehicle.trackTime, vehicle.width, vehicle.height, vehicle.length, lineID, routeID);
			veh.vehicleID = vehicle.vehicleID;
			veh.ignition = vehicle.ignition;
			veh.frontLights = vehicle.frontLights;
			veh.highBeam = vehicle.highBeam;
			veh.doorsOpen = vehicle.doorsOpen;
			veh.handBrake = vehicle.handBrake;
			veh.braking = vehicle.braking;
			veh.fuel = vehicle.fuel;
			veh.fuelDepletedByPlayer = vehicle.fuelDepletedByPlayer;
			veh.gear = vehicle.gear;
			veh.manuallySpawned = vehicle.manuallySpawned;
			veh.ai = vehicle.ai;
			// The next platform is looked up from the vehicle's block position only when the
			// record is first created, and only for Transport vehicles.
			if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport)
				veh.nextPlatformID = VDUtils.getPlatformID(vehicle.method_37908(), vehicle.method_24515());

			if (vehicle.driver() instanceof net.minecraft.class_1657)
				veh.lastDrivenByPlayer = com.lanravel.ptm2.engine.util.TimeHelper.now();

			VDStorageHandler.add(vehicle.method_37908(), id, veh.toString());
		}
	}

	/**
	 * Keeps light blocks in front of and inside the vehicle while the level is dark, off the
	 * client only. The desired sets are rebuilt from scratch each call and then reconciled with
	 * the vehicle's lightPositions and innerLightPositions. When the vehicle is dead or the level
	 * is not dark, the empty sets remove every block placed before.
	 */
	public static void updateLights(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		if (com.lanravel.ptm2.engine.base.PTMWorld.isClient(vehicle.method_37908()))
			return;

		net.minecraft.class_1937 level = vehicle.method_37908();
		java.util.Set<net.minecraft.class_2338> desiredPositions = new java.util.HashSet<>();
		java.util.Set<net.minecraft.class_2338> desiredInnerPositions = new java.util.HashSet<>();

		if (vehicle.method_5805() && com.lanravel.ptm2.engine.base.PTMWorld.isDark(level)) {
			net.minecraft.class_2338 innerPos = vehicle.method_24515().method_10084();
			// Low beam uses the cell 6 beyond half the length ahead of the block above the
			// vehicle's position. High beam adds the cell 14 ahead, plus the cells Positions.left
			// and Positions.right give 2 to each side of the point 20 ahead.
			net.minecraft.class_2338 frontPos = com.lanravel.ptm2.engine.computing.Positions.front(innerPos, vehicle.method_36454(), vehicle.length / 2f + 6);
			if (vehicle.frontLights) {
				addDesiredLightPosition(level, desiredPositions, frontPos);
				if (vehicle.highBeam) {
					int rot8 = com.lanravel.ptm2.engine.computing.Rotation8.get(vehicle.method_36454());
					net.minecraft.class_2338 highBeamPos = com.lanravel.ptm2.engine.computing.Positions.front(innerPos, vehicle.method_36454(), vehicle.length / 2f + 20);
					addDesiredLightPosition(level, desiredPositions, com.lanravel.ptm2.engine.computing.Positions.front(innerPos, vehicle.method_36454(), vehicle.length / 2f + 14));
					addDesiredLightPosition(level, desiredPositions, com.lanravel.ptm2.engine.computing.Positions.left(highBeamPos, rot8, 2));
					addDesiredLightPosition(level, desiredPositions, com.lanravel.ptm2.engine.computing.Positions.right(highBeamPos, rot8, 2));
				}
			}

			// The interior light is used only for uncrashed Transport vehicles with
			// TRANSPORT_LIGHTS on. It is only placed when the cell above the vehicle's block is
			// empty or already a light, and unlike front lights it never moves up a cell.
			if (!vehicle.crashed && vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport && com.lanravel.ptm2.PTM.DATA.get(level).TRANSPORT_LIGHTS) {
				net.minecraft.class_2680 innerState = level.method_8320(innerPos);
				if (innerState.method_26215() || innerState.method_27852(net.minecraft.class_2246.field_31037))
					desiredInnerPositions.add(innerPos);
			}
		}

		updatePlacedLightBlocks(level, vehicle.lightPositions, desiredPositions);
		updatePlacedLightBlocks(level, vehicle.innerLightPositions, desiredInnerPositions);
	}

	/**
	 * Returns a reason text when the vehicle has crashed, or null. Checks run in a fixed order and
	 * the first match wins: roof and wall contact at the wheels, barrier blocks in the footprint,
	 * lava under a wheel, overlap with another vehicle, and derailment for track vehicles. Nothing
	 * is reported with fewer than two wheels, before both are updated, while falling or while
	 * field_6012 / 20 is below 5, that is under 100 by integer division.
	 */
	public static String crashed(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		if (vehicle.getWheels().size() < 2)
			return null;

		WheelLocation w1 = vehicle.getWheels().get(0);
		WheelLocation w2 = vehicle.getWheels().get(1);
		if (!w1.isUpdated() || !w2.isUpdated() || vehicle.field_6012 / 20 < 5)
			return null;

		if (vehicle.falling || !vehicle.fallWheelVerticalSpeeds.isEmpty())
			return null;

		double x0 = w1.getX(), x1 = w2.getX();
		double y0 = w1.getY(), y1 = w2.getY();
		double z0 = w1.getZ(), z1 = w2.getZ();
		// Roof cells are at each wheel's height plus the vehicle height. The rear roof and rear
		// wall matter only in gear -1. A wall needs two stacked solid blocks, so a single solid
		// block at wheel height does not count.
		int cy0 = (int) Math.floor(y0 + vehicle.height);
		int cy1 = (int) Math.floor(y1 + vehicle.height);
		if (PTMBlock.isSolid(vehicle.method_37908(), x0, cy0, z0))
			return "front roof hit solid block at " + x0 + " " + cy0 + " " + z0;
		if (vehicle.gear == -1 && PTMBlock.isSolid(vehicle.method_37908(), x1, cy1, z1))
			return "rear roof hit solid block at " + x1 + " " + cy1 + " " + z1;
		if (vehicle.gear >= 0 && PTMBlock.isSolid(vehicle.method_37908(), x0, y0, z0) && PTMBlock.isSolid(vehicle.method_37908(), x0, y0 + 1, z0))
			return "front hit solid wall at " + x0 + " " + y0 + " " + z0;
		if (vehicle.gear == -1 && PTMBlock.isSolid(vehicle.method_37908(), x1, y1, z1) && PTMBlock.isSolid(vehicle.method_37908(), x1, y1 + 1, z1))
			return "rear hit solid wall at " + x1 + " " + y1 + " " + z1;

		double rotation = Math.toRadians(vehicle.method_36454());
		net.minecraft.class_243 right = new net.minecraft.class_243(Math.cos(rotation), 0, Math.sin(rotation));
		net.minecraft.class_243 forward = new net.minecraft.class_243(-Math.sin(rotation), 0, Math.cos(rotation));
		double halfWidth = vehicle.width / 2;
		double halfLength = vehicle.length / 2;
		// Nine sample points cover the footprint: the two side edges and the centre line, crossed
		// with rear, middle and front. Each is tested from one block below the lower wheel up to
		// the top of the vehicle.
		double[] rightChecks = {-halfWidth, 0, halfWidth};
		double[] forwardChecks = {-halfLength, 0, halfLength};
		double minY = Math.min(y0, y1) - 1;
		double maxY = vehicle.method_23318() + vehicle.height;
		for (double rightCheck : rightChecks) {
			for (double forwardCheck : forwardChecks) {
				net.minecraft.class_243 sample = vehicle.method_19538()
					.method_1019(right.method_1021(rightCheck))
					.method_1019(forward.method_1021(forwardCheck));
				for (int cy = (int) Math.floor(minY); cy <= (int) Math.floor(maxY); cy++) {
					net.minecraft.class_2338 pos = net.minecraft.class_2338.method_49637(sample.field_1352, cy, sample.field_1350);
					net.minecraft.class_2680 state = vehicle.method_37908().method_8320(pos);
					net.minecraft.class_2248 block = state.method_26204();
					// Only guardrails, noise cancelling walls and class_2354 and class_2544 blocks
					// count as barriers; other blocks in the footprint are skipped.
					if (!(block instanceof Guardrail || block instanceof net.minecraft.class_2354 || block instanceof net.minecraft.class_2544 || block instanceof NoiseCancellingWall))
						continue;

					net.minecraft.class_265 shape = state.method_26220(vehicle.method_37908(), pos);
					// When the method_26220 shape is empty the method_26218 shape is used instead,
					// so such a barrier still counts; a block with both empty is skipped.
					if (shape.method_1110())
						shape = state.method_26218(vehicle.method_37908(), pos);
					if (shape.method_1110())
						continue;

					net.minecraft.class_238 box = shape.method_1107().method_996(pos);
					if (box.field_1325 < minY || box.field_1322 > maxY)
						continue;
					// A hit needs the barrier's box, its shape bounds moved to the block, to reach
					// into the vertical range and to contain the sample's x and z.
					if (sample.field_1352 >= box.field_1323 && sample.field_1352 <= box.field_1320 &&
						sample.field_1350 >= box.field_1321 && sample.field_1350 <= box.field_1324)
						return "hit wall/barrier at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260();
				}
			}
		}

		net.minecraft.class_2248 b0 = PTMBlock.getBlock(vehicle.method_37908(), x0, y0, z0);
		net.minecraft.class_2248 b1 = PTMBlock.getBlock(vehicle.method_37908(), x1, y1, z1);
		if (b0.equals(net.minecraft.class_2246.field_10164) || b1.equals(net.minecraft.class_2246.field_10164))
			return "wheel touched lava, front=" + b0 + ", rear=" + b1;
		// Vehicle collision is checked only after all block tests, and that call may itself
		// despawn or crash vehicles.
		if (crashedIntoAnotherVehicle(vehicle))
			return "crashed into another vehicle back";
		if (vehicle.requiresTracks && isDerailed(vehicle))
			return "derailed";
		return null;
	}

	/**
	 * Tests this vehicle's footprint against each vehicle from PTMEntity.getDifferentVehicles for
	 * range 80, skipping sections that share its mainUUID. The projection test is obbIntersect
	 * written out inline. The first overlap decides the result: normally the other vehicle is
	 * crashed and true is returned. With ACCIDENTS off and an AI Car involved, each such AI Car is
	 * despawned instead and false is returned, so nothing is marked crashed.
	 */
	public static boolean crashedIntoAnotherVehicle(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> vehicles = com.lanravel.ptm2.engine.base.PTMEntity.getDifferentVehicles(80, vehicle);

		net.minecraft.class_243 center0 = vehicle.method_19538();
		double yaw0 = Math.toRadians(vehicle.method_36454());
		net.minecraft.class_243 right0 = new net.minecraft.class_243(Math.cos(yaw0), 0, Math.sin(yaw0));
		net.minecraft.class_243 forward0 = new net.minecraft.class_243(-Math.sin(yaw0), 0, Math.cos(yaw0));
		double halfWidth0 = vehicle.width / 2.0, halfLength0 = vehicle.length / 2.0;

		for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle other : vehicles) {
			if (vehicle.mainUUID != null && vehicle.mainUUID.equals(other.mainUUID))
				continue;

			net.minecraft.class_243 center1 = other.method_19538();
			if (center0.field_1351 + vehicle.height <= center1.field_1351 || center1.field_1351 + other.height <= center0.field_1351)
				continue;

			double yaw1 = Math.toRadians(other.method_36454());
			net.minecraft.class_243 right1 = new net.minecraft.class_243(Math.cos(yaw1), 0, Math.sin(yaw1));
			net.minecraft.class_243 forward1 = new net.minecraft.class_243(-Math.sin(yaw1), 0, Math.cos(yaw1));
			double halfWidth1 = other.width / 2.0, halfLength1 = other.length / 2.0;

			net.minecraft.class_243 centerDistance = center1.method_1020(center0);
			net.minecraft.class_243[] axes = { right0, forward0, right1, forward1 };
			boolean colliding = true;
			for (net.minecraft.class_243 axis : axes) {
				// A pair is separate as soon as one axis shows the centre distance above the
				// summed projected extents; all four axes must overlap for a collision.
				double distance = Math.abs(centerDistance.field_1352 * axis.field_1352 + centerDistance.field_1350 * axis.field_1350);
				double extent0 = halfWidth0 * Math.abs(right0.field_1352 * axis.field_1352 + right0.field_1350 * axis.field_1350) +
					halfLength0 * Math.abs(forward0.field_1352 * axis.field_1352 + forward0.field_1350 * axis.field_1350);
				double extent1 = halfWidth1 * Math.abs(right1.field_1352 * axis.field_1352 + right1.field_1350 * axis.field_1350) +
					halfLength1 * Math.abs(forward1.field_1352 * axis.field_1352 + forward1.field_1350 * axis.field_1350);
				if (distance > extent0 + extent1) {
					colliding = false;
					break;
				}
			}

			if (!colliding)
				continue;
			if (!com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).ACCIDENTS &&
				(vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.car.Car && vehicle.ai ||
					other instanceof com.lanravel.ptm2.objects.entities.vehicle.car.Car && other.ai)) {
				if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.car.Car && vehicle.ai)
					com.lanravel.ptm2.engine.base.PTMEntity.syncedDespawn("Vehicle collision, but accidents disabled", vehicle);
				if (other instanceof com.lanravel.ptm2.objects.entities.vehicle.car.Car && other.ai)
					com.lanravel.ptm2.engine.base.PTMEntity.syncedDespawn("Vehicle collision, but accidents disabled", other);
				return false;
			}

			other.crash("another vehicle crashed into");
			return true;
		}

		return false;
	}

	/**
	 * Decides whether the main section of a moving track vehicle has left the tram tracks, judged
	 * at its leading bogie: the last wheels in gear -1, the front ones otherwise. Stationary
	 * vehicles, trailing sections, non-bogie wheels and levels without stored tracks are never
	 * derailed. The bogie is on track when its remembered track still has the right shape, or when
	 * it is within 3 of any curve point or straight track position. It is also on track when the
	 * first surface in a short band below it is a tram track block.
	 */
	public static boolean isDerailed(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		if (vehicle.speed == 0)
			return false;

		com.lanravel.ptm2.objects.entities.vehicle.Vehicle main = vehicle.getMainVehicle(vehicle);
		if (main == null || vehicle != main)
			return false;

		ConcurrentHashMap<net.minecraft.class_2338, String> tracks = VDStorageHandler.getBlocks(main.method_37908(), VDMemoryIDs.TRAM_TRACKS);
		if (tracks.isEmpty())
			return false;

		WheelLocation wheel = main.gear == -1 ? main.getLastWheels() : main.getFrontWheels();
		if (!(wheel instanceof BogieLocation))
			return false;

		BogieLocation bogie = (BogieLocation) wheel;
		// railCurveStart and railStraightPos are the bogie's remembered track positions. Each
		// counts only when the stored track there has the matching shape: curve for the first,
		// straight for the second.
		if (bogie.railCurveStart != null) {
			String trackData = tracks.get(bogie.railCurveStart);
			if (trackData != null && new VDBezier(trackData).isCurve())
				return false;
		}
		if (bogie.railStraightPos != null) {
			String trackData = tracks.get(bogie.railStraightPos);
			if (trackData != null && !new VDBezier(trackData).isCurve())
				return false;
		}

		net.minecraft.class_243 bogiePos = new net.minecraft.class_243(bogie.getX(), bogie.getY(), bogie.getZ());
		// Every stored track is scanned. Curves are compared point by point, and straight tracks
		// by the vector method_24953 builds from the entry's key; anything within 3 keeps the
		// vehicle on track.
		for (Map.Entry<net.minecraft.class_2338, String> entry : tracks.entrySet()) {
			String data = entry.getValue();
			if (data == null || data.isEmpty())
				continue;

			VDBezier track = new VDBezier(data);
			if (track.isCurve()) {
				for (BezierPoint bp : track.elements) {
					double distance = bogiePos.method_1022(new net.minecraft.class_243(bp.getX(), bp.getY(), bp.getZ()));
					if (distance < 3.0)
						return false;
				}
			} else {
				double distance = bogiePos.method_1022(net.minecraft.class_243.method_24953(entry.getKey()));
				if (distance < 3.0)
					return false;
			}
		}

		// The surface search runs from the block at bogie y + 0.1 down to one block below y - 2,
		// never below the level's method_31607 value. Example: bogie y 64.5 gives maxY 64.6 and
		// minY 62.5, so blocks 64 down to 61 are checked.
		double maxY = bogie.getY() + 0.1;
		double minY = bogie.getY() - 2.0;
		int startY = (int) Math.floor(maxY);
		int endY = Math.max((int) Math.floor(minY) - 1, main.method_37908().method_31607());
		for (int cy = startY; cy >= endY; cy--) {
			net.minecraft.class_2338 pos = net.minecraft.class_2338.method_49637(bogie.getX(), cy, bogie.getZ());
			net.minecraft.class_2680 state = PTMBlock.getBlockState(main.method_37908(), pos);
			// Blocks with the field_15503 tag, empty shapes, traffic points, road markings,
			// class_6089 blocks and parking spaces are passed through, so the scan looks at what
			// lies beneath them.
			if (state.method_26164(net.minecraft.class_3481.field_15503))
				continue;

			net.minecraft.class_2248 block = state.method_26204();
			net.minecraft.class_265 shape = state.method_26220(main.method_37908(), pos);
			if (shape.method_1110() ||
				block instanceof TrafficPoint ||
				block instanceof RoadMarking ||
				block instanceof net.minecraft.class_6089 ||
				block instanceof ParkingSpace)
				continue;

			// Guardrails and class_2354 and class_2544 blocks switch to their method_26218 shape,
			// as crashed does for barriers.
			if (block instanceof Guardrail || block instanceof net.minecraft.class_2354 || block instanceof net.minecraft.class_2544)
				shape = state.method_26218(main.method_37908(), pos);
			if (shape.method_1110())
				continue;

			// The first surface whose top lies within the band, with 0.01 slack, decides: a tram
			// or old tram track block means on track, anything else means derailed. Finding no
			// surface at all also counts as derailed.
			double surfaceY = cy + shape.method_1105(net.minecraft.class_2350.class_2351.field_11052);
			if (surfaceY <= maxY + 0.01 && surfaceY >= minY - 0.01 &&
				(block instanceof TramTracksBlock || block instanceof OldTramTracksBlock))
				return false;
			if (surfaceY <= maxY + 0.01 && surfaceY >= minY - 0.01)
				return true;
		}

		return true;
	}

	/**
	 * Reconciles placed light blocks with the wanted positions. currentLightPositions is the
	 * vehicle's own set and is changed in place. An entry is kept when its block is still the
	 * light block and still wanted. Otherwise it is dropped, and the block is set to field_10124
	 * only if it is still the light block, so anything placed there since is left alone. Each
	 * wanted position not yet recorded then gets the light block, unless one is already there, and
	 * is recorded.
	 */
	public static void updatePlacedLightBlocks(net.minecraft.class_1937 level, java.util.Set<net.minecraft.class_2338> currentLightPositions, java.util.Set<net.minecraft.class_2338> desiredPositions) {
		java.util.Iterator<net.minecraft.class_2338> iterator = currentLightPositions.iterator();
		while (iterator.hasNext()) {
			net.minecraft.class_2338 cachedPos = iterator.next();
			net.minecraft.class_2680 state = level.method_8320(cachedPos);
			if (state.method_27852(net.minecraft.class_2246.field_31037) && desiredPositions.contains(cachedPos))
				continue;

			if (state.method_27852(net.minecraft.class_2246.field_31037))
				PTMBlock.setBlock(net.minecraft.class_2246.field_10124, level, cachedPos);
			iterator.remove();
		}

		for (net.minecraft.class_2338 desiredPos : desiredPositions) {
			if (!currentLightPositions.contains(desiredPos)) {
				if (!level.method_8320(desiredPos).method_27852(net.minecraft.class_2246.field_31037))
					PTMBlock.setBlock(net.minecraft.class_2246.field_31037, level, desiredPos);
				currentLightPositions.add(desiredPos);
			}
		}
	}

	/**
	 * Picks where a light may go: the given cell if it is empty or already the light block,
	 * otherwise the cell above if that is, otherwise nowhere, so no other block is ever chosen.
	 */
	public static void addDesiredLightPosition(net.minecraft.class_1937 level, java.util.Set<net.minecraft.class_2338> desiredPositions, net.minecraft.class_2338 frontPos) {
		net.minecraft.class_2680 frontState = level.method_8320(frontPos);
		if (frontState.method_26215() || frontState.method_27852(net.minecraft.class_2246.field_31037)) {
			desiredPositions.add(frontPos);
			return;
		}

		net.minecraft.class_2338 aboveFront = frontPos.method_10084();
		net.minecraft.class_2680 aboveState = level.method_8320(aboveFront);
		if (aboveState.method_26215() || aboveState.method_27852(net.minecraft.class_2246.field_31037))
			desiredPositions.add(aboveFront);
	}

	/**
	 * Clears every recorded light position off the client and empties the set; positions that no
	 * longer hold the light block are just forgotten.
	 */
	public static void removePlacedLightBlocks(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, java.util.Set<net.minecraft.class_2338> currentLightPositions) {
		if (com.lanravel.ptm2.engine.base.PTMWorld.isClient(vehicle.method_37908()) ||
				currentLightPositions.isEmpty())
			return;

		net.minecraft.class_1937 level = vehicle.method_37908();
		java.util.Iterator<net.minecraft.class_2338> iterator = currentLightPositions.iterator();
		while (iterator.hasNext()) {
			net.minecraft.class_2338 pos = iterator.next();
			if (level.method_8320(pos).method_27852(net.minecraft.class_2246.field_31037))
				PTMBlock.setBlock(net.minecraft.class_2246.field_10124, level, pos);
			iterator.remove();
		}
	}

	/**
	 * Returns the lane at pathLaneIndex and the lane after it in currentPath, each null once the
	 * index passes the end. Example: a three-lane path at index 2 gives the last lane and null.
	 */
	public static com.lanravel.ptm2.engine.bezier.utility.Pair<VDTrafficLane, VDTrafficLane> nextLanes(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		VDTrafficLane current = vehicle.pathLaneIndex < vehicle.currentPath.size() ? vehicle.currentPath.get(vehicle.pathLaneIndex) : null;
		VDTrafficLane next = vehicle.pathLaneIndex + 1 < vehicle.currentPath.size() ? vehicle.currentPath.get(vehicle.pathLaneIndex + 1) : null;
		return com.lanravel.ptm2.engine.bezier.utility.Pair.of(current, next);
	}

	/**
	 * Starts a lane change by replacing the path with a short merge lane onto a parallel lane,
	 * followed by the rest of that lane. The first branch targets the side the code calls left,
	 * chosen when the vehicle within 20 ahead is crashed, parked, hand-braked or shows indicators
	 * -2, or when a player is near the point 15 ahead. The second targets the other side whenever
	 * emptyRightLane reports it free. A vehicle already changing lanes is left alone.
	 */
	public static void laneChangeCheck(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		if (vehicle.currentPath == null || vehicle.currentPath.isEmpty())
			return;

		boolean leftTraffic = com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).LEFT_TRAFFIC;
		com.lanravel.ptm2.engine.bezier.utility.Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes(vehicle);
		VDTrafficLane current = lanes.getFirst();
		// Coming within 1 of the merge lane's end finishes a lane change: indicators go off and
		// changingLanes clears, which lets the checks below run again on later calls.
		if (current != null && current.merging) {
			double distanceToEnd = vehicle.method_19538().method_1022(current.getEnd());
			if (distanceToEnd < 1) {
				vehicle.setIndicators(0);
				vehicle.changingLanes = false;
			}
		}

		if (vehicle.changingLanes)
			return;

		boolean mergeLeft = false;
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicleAhead = vehicleInFront(vehicle, 20);
		if (vehicleAhead != null) {
			if (vehicleAhead.crashed || vehicleAhead.parked || vehicleAhead.handBrake || vehicleAhead.getIndicators() == -2)
				mergeLeft = true;
		}

		net.minecraft.class_243 aheadPos = vehicle.posAhead(15);
		if (!mergeLeft && com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_1657.class, 2, vehicle.method_37908(), aheadPos.field_1352, aheadPos.field_1351, aheadPos.field_1350))
			mergeLeft = true;

		if (mergeLeft) {
			// The lane index is clamped to the last lane, so a vehicle past the end of its path
			// still uses its final lane.
			VDTrafficLane currentLane = vehicle.currentPath.get(vehicle.pathLaneIndex < vehicle.currentPath.size() ? vehicle.pathLaneIndex : vehicle.currentPath.size() - 1);
			// The stored lane ending where the current lane ends is looked up, because the path's
			// copy may begin at an earlier merge point. That stored lane is what getParallelLane
			// receives, called with !LEFT_TRAFFIC for this side.
			List<VDTrafficLane> lanesByEnd = VDUtils.getLanesByEnd(vehicle.method_37908(), com.lanravel.ptm2.engine.computing.Converter.toPos(currentLane.getEnd()));
			if (lanesByEnd.isEmpty())
				return;

			VDTrafficLane fullCurrentLane = null;
			for (VDTrafficLane lane : lanesByEnd) {
				if (lane.getEnd().equals(currentLane.getEnd())) {
					fullCurrentLane = lane;
					break;
				}
			}

			VDTrafficLane parallelLeftLane = VDUtils.getParallelLane(vehicle.method_37908(), fullCurrentLane, !leftTraffic);
			if (parallelLeftLane != null) {
				// The stored record must exist so the new origin and destination can be saved;
				// without one no lane change starts.
				String data = VDStorageHandler.get(vehicle.method_37908(), vehicle.method_5845(), com.lanravel.ptm2.core.properties.VDMemoryIDs.TRACKABLE_VEHICLE);
				if (data == null || data.isEmpty())
					return;

				VDTrackableVehicle veh = new VDTrackableVehicle(data);
				// changingLanes and the indicator (1 in left traffic, -1 otherwise) are set on
				// every side, but only the server builds and broadcasts the new path.
				vehicle.changingLanes = true;
				vehicle.setIndicators(leftTraffic ? 1 : -1);
				if (com.lanravel.ptm2.engine.base.PTMWorld.isServer(vehicle.method_37908())) {
					List<VDTrafficLane> path = new ArrayList<>();
					VDTrafficLane mergeLane = new VDTrafficLane(currentLane.toString());
					// The merge starts at the vehicle position shifted by -0.5 in x and z; the
					// same point is stored as the record's origin.
					veh.origin = vehicle.method_19538().method_1020(new net.minecraft.class_243(0.5, 0, 0.5));
					mergeLane.start = veh.origin;
					mergeLane.merging = true;

					boolean endFound = false;
					double ahead = 9;
					net.minecraft.class_243 dir = currentLane.direction();
					net.minecraft.class_243 from = veh.origin.method_1019(dir.method_1021(ahead));
					// The merge end is searched 9 ahead along the current lane and then 4, 5, 6 or
					// 7 to the side. The first point lying on the parallel lane within 0.1 of the
					// start's height is taken. With no match, the change is cancelled and the
					// indicator turned off.
					for (double o = 4; o <= 7; o++) {
						net.minecraft.class_243 p = from.method_1019((leftTraffic ? currentLane.left() : currentLane.right()).method_1021(o));
						if (parallelLeftLane.posOnLine(p, false) && Math.abs(mergeLane.start.field_1351 - p.field_1351) < 0.1) {
							mergeLane.end = p;
							endFound = true;
							break;
						}
					}

					if (!endFound) {
						vehicle.changingLanes = false;
						vehicle.setIndicators(0);
						return;
					}

					// An obstacle record or guardrail anywhere along the straight merge line also
					// cancels the change.
					if (mergeLaneHasObstacle(vehicle, mergeLane)) {
						vehicle.changingLanes = false;
						vehicle.setIndicators(0);
						return;
					}

					// The new path has two lanes: the merge lane flagged merging, then a copy
					// running from the merge end to the parallel lane's end. The record's
					// destination becomes that end, path progress is reset, and tracking clients
					// receive the path.
					VDTrafficLane endLane = new VDTrafficLane(mergeLane.toString());
					endLane.merging = false;
					endLane.start = mergeLane.end;
					endLane.end = parallelLeftLane.getEnd();
					path.add(mergeLane);
					path.add(endLane);

					veh.destination = parallelLeftLane.getEnd();
					VDStorageHandler.update(vehicle.method_37908(), vehicle.method_5845(), veh.toString());
					vehicle.setCurrentPath(path);
					vehicle.resetPathProgress();
					com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket.sendToTrackingClients(vehicle, vehicle.method_5628(), path);
				}
			}
		}

		// The same steps towards the other side: getParallelLane is called with LEFT_TRAFFIC, the
		// indicator is -1 in left traffic and 1 otherwise, and the merge end is searched on the
		// opposite side.
		if (emptyRightLane(vehicle)) {
			VDTrafficLane currentLane = vehicle.currentPath.get(vehicle.pathLaneIndex < vehicle.currentPath.size() ? vehicle.pathLaneIndex : vehicle.currentPath.size() - 1);
			List<VDTrafficLane> lanesByEnd = VDUtils.getLanesByEnd(vehicle.method_37908(), com.lanravel.ptm2.engine.computing.Converter.toPos(currentLane.getEnd()));
			if (lanesByEnd.isEmpty())
				return;

			VDTrafficLane fullCurrentLane = null;
			for (VDTrafficLane lane : lanesByEnd) {
				if (lane.getEnd().equals(currentLane.getEnd())) {
					fullCurrentLane = lane;
					break;
				}
			}

			VDTrafficLane parallelRightLane = VDUtils.getParallelLane(vehicle.method_37908(), fullCurrentLane, leftTraffic);
			if (parallelRightLane != null) {
				String data = VDStorageHandler.get(vehicle.method_37908(), vehicle.method_5845(), com.lanravel.ptm2.core.properties.VDMemoryIDs.TRACKABLE_VEHICLE);
				if (data == null || data.isEmpty())
					return;

				VDTrackableVehicle veh = new VDTrackableVehicle(data);
				vehicle.changingLanes = true;
				vehicle.setIndicators(leftTraffic ? -1 : 1);
				if (com.lanravel.ptm2.engine.base.PTMWorld.isServer(vehicle.method_37908())) {
					List<VDTrafficLane> path = new ArrayList<>();
					VDTrafficLane mergeLane = new VDTrafficLane(currentLane.toString());
					veh.origin = vehicle.method_19538().method_1020(new net.minecraft.class_243(0.5, 0, 0.5));
					mergeLane.start = veh.origin;
					mergeLane.merging = true;

					boolean endFound = false;
					double ahead = 9;
					net.minecraft.class_243 dir = currentLane.direction();
					net.minecraft.class_243 from = veh.origin.method_1019(dir.method_1021(ahead));
					for (double o = 4; o <= 7; o++) {
						net.minecraft.class_243 p = from.method_1019((leftTraffic ? currentLane.right() : currentLane.left()).method_1021(o));
						if (parallelRightLane.posOnLine(p, false) && Math.abs(mergeLane.start.field_1351 - p.field_1351) < 0.1) {
							mergeLane.end = p;
							endFound = true;
							break;
						}
					}

					if (!endFound) {
						vehicle.changingLanes = false;
						vehicle.setIndicators(0);
						return;
					}

					if (mergeLaneHasObstacle(vehicle, mergeLane)) {
						vehicle.changingLanes = false;
						vehicle.setIndicators(0);
						return;
					}

					VDTrafficLane endLane = new VDTrafficLane(mergeLane.toString());
					endLane.merging = false;
					endLane.start = mergeLane.end;
					endLane.end = parallelRightLane.getEnd();
					path.add(mergeLane);
					path.add(endLane);

					veh.destination = parallelRightLane.getEnd();
					VDStorageHandler.update(vehicle.method_37908(), vehicle.method_5845(), veh.toString());
					vehicle.setCurrentPath(path);
					vehicle.resetPathProgress();
					com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket.sendToTrackingClients(vehicle, vehicle.method_5628(), path);
				}
			}
		}
	}

	/**
	 * Walks the straight line from lane start to end in steps of 0.5 and reports an obstacle at
	 * any block it crosses, then checks the end block. A null lane or endpoint counts as blocked,
	 * and a lane no longer than 0.01 checks only its start. Example: a length of 3 samples at 0,
	 * 0.5, up to 3.0, then the end.
	 */
	public static boolean mergeLaneHasObstacle(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, VDTrafficLane lane) {
		if (lane == null || lane.getStart() == null || lane.getEnd() == null)
			return true;

		net.minecraft.class_243 start = lane.getStart();
		net.minecraft.class_243 end = lane.getEnd();
		net.minecraft.class_243 delta = end.method_1020(start);
		double distance = delta.method_1033();
		if (distance <= 0.01)
			return hasObstacleAt(vehicle, com.lanravel.ptm2.engine.computing.Converter.toPos(start));

		net.minecraft.class_243 direction = delta.method_1029();
		for (double d = 0; d <= distance; d += 0.5) {
			net.minecraft.class_2338 pos = com.lanravel.ptm2.engine.computing.Converter.toPos(start.method_1019(direction.method_1021(d)));
			if (hasObstacleAt(vehicle, pos))
				return true;
		}

		return hasObstacleAt(vehicle, com.lanravel.ptm2.engine.computing.Converter.toPos(end));
	}

	/**
	 * A block is an obstacle when the store holds a non-empty OBSTACLE record for it, or when the
	 * block there is the mod's guardrail.
	 */
	public static boolean hasObstacleAt(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, net.minecraft.class_2338 pos) {
		String data = VDStorageHandler.get(vehicle.method_37908(), pos, com.lanravel.ptm2.core.properties.VDMemoryIDs.OBSTACLE);
		if (data != null && !data.isEmpty())
			return true;

		return vehicle.method_37908().method_8320(pos).method_26204().equals(ModBlocks.GUARDRAIL.get());
	}

	/**
	 * Checks four points that Positions.universal puts 4 to one side, at forward offsets -3, 3, 6
	 * and 9; the side sign flips with LEFT_TRAFFIC. Any vehicle or player PTMEntity.exists finds
	 * for range 3 around a point means the lane is not empty.
	 */
	public static boolean emptyRightLane(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		int rot8 = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle));
		int side = com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).LEFT_TRAFFIC ? -4 : 4;

		for (int forward : List.of(-3, 3, 6, 9)) {
			net.minecraft.class_243 newPos = com.lanravel.ptm2.engine.computing.Positions.universal(vehicle.method_19538(), side, 0, forward, rot8);
			if (com.lanravel.ptm2.engine.base.PTMEntity.exists(com.lanravel.ptm2.objects.entities.vehicle.Vehicle.class, 3, vehicle.method_37908(), newPos.field_1352, newPos.field_1351, newPos.field_1350))
				return false;
			if (com.lanravel.ptm2.engine.base.PTMEntity.exists(net.minecraft.class_1657.class, 3, vehicle.method_37908(), newPos.field_1352, newPos.field_1351, newPos.field_1350))
				return false;
		}

		return true;
	}

	/**
	 * Sets allowingLaneChanger when a vehicle from another train is changing lanes nearby in a
	 * similar direction. Candidates come from an entity box grown by 12 plus half the length and
	 * must head within two Rotation8 steps. They must lie from half their length behind to
	 * checkDistance plus half their length ahead, and at most 6 to the side. A vehicle that is
	 * itself changing lanes always ends with the flag false.
	 */
	public static void checkOtherVehicles(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		net.minecraft.class_243 base = vehicle.method_19538();
		float degRot = vehicle.method_36454();
		float yawRad = (float) Math.toRadians(degRot);
		net.minecraft.class_243 forward = new net.minecraft.class_243(-net.minecraft.class_3532.method_15374(yawRad), 0, net.minecraft.class_3532.method_15362(yawRad)).method_1029();
		net.minecraft.class_243 left = new net.minecraft.class_243(-forward.field_1350, 0, forward.field_1352);
		boolean foundLaneChanger = false;
		double checkDistance = 12 + vehicle.length / 2;
		net.minecraft.class_238 box = vehicle.method_5829().method_1009(checkDistance, 2, checkDistance);

		for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle candidate : vehicle.method_37908().method_8390(
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle.class,
			box,
			e -> true
		)) {
			if (candidate == vehicle || !candidate.changingLanes || candidate.mainUUID != null && candidate.mainUUID.equals(vehicle.mainUUID))
				continue;

			int diff = com.lanravel.ptm2.engine.computing.Rotation8.difference(
				com.lanravel.ptm2.engine.computing.Rotation8.get(degRot),
				com.lanravel.ptm2.engine.computing.Rotation8.get(candidate.method_36454())
			);
			if (diff > 2)
				continue;

			net.minecraft.class_243 offset = candidate.method_19538().method_1020(base);
			double forwardDistance = offset.method_1026(forward);
			double sideDistance = Math.abs(offset.method_1026(left));
			if (forwardDistance < -candidate.length / 2 || forwardDistance > checkDistance + candidate.length / 2)
				continue;
			if (sideDistance > 6)
				continue;

			foundLaneChanger = true;
			break;
		}

		vehicle.allowingLaneChanger = !vehicle.changingLanes && foundLaneChanger;
	}

	/**
	 * Despawn rules checked off the client at most every 2000 ms; the first match wins. They are,
	 * in order: a vehicle in a restricted area; a Car while SPAWN_TRAFFIC is off; a Transport
	 * neither manually spawned nor driven by a player while SPAWN_TRANSPORT is off, whose record
	 * is removed too; a Car while PerformaceManager reports an average tick time above 60.
	 */
	public static void checkRestrictions(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		if (com.lanravel.ptm2.engine.base.PTMWorld.isClient(vehicle.method_37908()))
			return;

		if (com.lanravel.ptm2.engine.util.TimeHelper.now() - vehicle.lastDriveCheck3 > 2000) {
			vehicle.lastDriveCheck3 = com.lanravel.ptm2.engine.util.TimeHelper.now();
			if (VDUtils.inRestrictedArea(vehicle))
				com.lanravel.ptm2.engine.base.PTMEntity.syncedDespawn("Vehicle in restricted area", vehicle);
			else if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.car.Car && !com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).SPAWN_TRAFFIC)
				com.lanravel.ptm2.engine.base.PTMEntity.syncedDespawn("Traffic is switched off", vehicle);
			else if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport && !vehicle.manuallySpawned && !vehicle.hasBeenDrivenByPlayer() && !com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).SPAWN_TRANSPORT) {
				VDStorageHandler.remove(vehicle.method_37908(), vehicle.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
				com.lanravel.ptm2.engine.base.PTMEntity.syncedDespawn("Transport is switched off", vehicle);
			} else if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.car.Car && PerformaceManager.avgTickTime(vehicle.method_37908()) > 60)
				com.lanravel.ptm2.engine.base.PTMEntity.syncedDespawn("Server is too overloaded", vehicle);
		}
	}

	/**
	 * Sets targetSpeed, warningSign, prioritySign and forcedDirection from stored road data near
	 * the vehicle. The speed limit is taken in order from: min(30, CITY_DRIVING_SPEED) inside an
	 * intersection zone, the current lane's positive speedLimit, the first speed sign met within
	 * 64 with the same rot8, or CITY_DRIVING_SPEED. Sign matching needs the exact Rotation8 value.
	 */
	public static void checkSigns(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		// vehiclePos truncates the coordinates toward zero. Distances to signs are squared, hence
		// the comparisons with 64 * 64 and 24 * 24.
		net.minecraft.class_2382 vehiclePos = new net.minecraft.class_2382((int) vehicle.method_23317(), (int) vehicle.method_23318(), (int) vehicle.method_23321());
		double maxSpeedSignDistance = 64;
		int speedLimit = com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).CITY_DRIVING_SPEED;
		int rot8 = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle));

		com.lanravel.ptm2.engine.bezier.utility.Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes(vehicle);
		VDTrafficLane current = lanes.getFirst();

		if (VDUtils.inZone(vehicle, VDMemoryIDs.INTERSECTION))
			speedLimit = Math.min(30, com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).CITY_DRIVING_SPEED);
		else if (current == null || current.speedLimit <= 0) {
			HashMap<net.minecraft.class_2338, String> speedSigns = VDStorageHandler.getBlockEntriesNear(vehicle.method_37908(), VDMemoryIDs.SPEED_SIGN, vehicle.method_24515(), maxSpeedSignDistance);
			for (Map.Entry<net.minecraft.class_2338, String> entry : speedSigns.entrySet()) {
				net.minecraft.class_2338 signPos = entry.getKey();
				VDSpeedSign sign = new VDSpeedSign(entry.getValue());
				double distanceToSign = signPos.method_10262(vehiclePos);
				if (distanceToSign <= maxSpeedSignDistance * maxSpeedSignDistance && sign.rot8 == rot8) {
					speedLimit = sign.speed;
					break;
				}
			}
		} else speedLimit = current.speedLimit;

		vehicle.targetSpeed = speedLimit;

		double maxSignDistance = 24;
		List<com.lanravel.ptm2.engine.bezier.utility.Pair<net.minecraft.class_2338, VDTrafficSign>> possibleWarningSigns = new ArrayList<>();
		List<com.lanravel.ptm2.engine.bezier.utility.Pair<net.minecraft.class_2338, VDTrafficSign>> possiblePrioritySigns = new ArrayList<>();
		HashMap<net.minecraft.class_2338, String> trafficSigns = VDStorageHandler.getBlockEntriesNear(vehicle.method_37908(), VDMemoryIDs.TRAFFIC_SIGN, vehicle.method_24515(), maxSignDistance);
		for (Map.Entry<net.minecraft.class_2338, String> entry : trafficSigns.entrySet()) {
			net.minecraft.class_2338 signPos = entry.getKey();
			VDTrafficSign sign = new VDTrafficSign(entry.getValue());
			double distanceToSign = signPos.method_10262(vehiclePos);
			if (distanceToSign > maxSignDistance * maxSignDistance || sign.rot8 != com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle)))
				continue;

			SignTypes type = sign.type;
			if (type == SignTypes.STOP || type == SignTypes.GIVE_WAY || type == SignTypes.MAIN_ROAD)
				possiblePrioritySigns.add(com.lanravel.ptm2.engine.bezier.utility.Pair.of(signPos, sign));
			else if (type == SignTypes.PEDESTRIAN_CROSSING || type == SignTypes.RAILWAY_CROSSING || type == SignTypes.ROUNDABOUT || type == SignTypes.ROADWORKS)
				possibleWarningSigns.add(com.lanravel.ptm2.engine.bezier.utility.Pair.of(signPos, sign));
		}

		int rot = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle));
		net.minecraft.class_2338 vp = com.lanravel.ptm2.engine.computing.Converter.toPos(vehicle.method_19538());
		// Each sign list is sorted by squared distance and filtered by Positions.isFrontOf; the
		// type of the nearest sign ahead wins, and null when none remains.
		vehicle.warningSign = possibleWarningSigns.stream()
				.sorted(Comparator.comparingDouble(p -> p.getFirst().method_10262(vp)))
				.filter(p -> com.lanravel.ptm2.engine.computing.Positions.isFrontOf(vp, p.getFirst(), rot))
				.map(p -> p.getSecond().type)
				.findFirst().orElse(null);
		vehicle.prioritySign = possiblePrioritySigns.stream()
				.sorted(Comparator.comparingDouble(p -> p.getFirst().method_10262(vp)))
				.filter(p -> com.lanravel.ptm2.engine.computing.Positions.isFrontOf(vp, p.getFirst(), rot))
				.map(p -> p.getSecond().type)
				.findFirst().orElse(null);

		// forcedDirection is reset every call. It takes the direction of the nearest marker with
		// the same rotation, in front within 24 and no more than 2 off the line ahead.
		HashMap<net.minecraft.class_2338, String> trafficMarkers = VDStorageHandler.getBlockEntriesNear(vehicle.method_37908(), VDMemoryIDs.TRAFFIC_MARKER, vehicle.method_24515(), maxSignDistance);
		vehicle.forcedDirection = null;
		double nearestMarkerDistance = Double.MAX_VALUE;
		for (Map.Entry<net.minecraft.class_2338, String> entry : trafficMarkers.entrySet()) {
			net.minecraft.class_2338 markerPos = entry.getKey();
			VDTrafficMarker marker = new VDTrafficMarker(entry.getValue());
			double distanceToMarker = markerPos.method_10262(vehiclePos);
			if (distanceToMarker > maxSignDistance * maxSignDistance || marker.rot8 != rot || !com.lanravel.ptm2.engine.computing.Positions.isFrontOf(vp, markerPos, rot))
				continue;

			net.minecraft.class_243 markerOffset = markerPos.method_46558().method_1020(vp.method_46558());
			net.minecraft.class_243 markerForwardDirection = com.lanravel.ptm2.engine.computing.Positions.directionVec(rot);
			// The cross product of the offset with the Positions.directionVec vector gives the
			// sideways distance when that vector has length 1.
			double markerSideDistance = Math.abs(markerOffset.method_10216() * markerForwardDirection.method_10215() -
					markerOffset.method_10215() * markerForwardDirection.method_10216());
			if (markerSideDistance <= 2 && distanceToMarker < nearestMarkerDistance) {
				nearestMarkerDistance = distanceToMarker;
				vehicle.forcedDirection = marker.direction;
			}
		}
	}

	/**
	 * Returns true when the vehicle should stop for a traffic light. It works out whether the
	 * vehicle turns left or right, picks the matching nearest light ahead, and records it in
	 * trafficLight and intersectionTrafficLightControlled. When the light forbids passing, the
	 * stop point is measured from a stop or crossing marking, or else from the light, and stored
	 * in intersectionStopProgress.
	 */
	public static boolean forbiddingTrafficLightAhead(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		int rot8 = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle));
		// checkDistance is the speed as a whole number with a floor of 3; lights are gathered up
		// to 10 beyond it.
		int checkDistance = (int) Math.max(3, vehicle.speed);
		boolean indicatorLeft = vehicle.indicators == -1, indicatorRight = vehicle.indicators == 1;
		boolean routeLeft = false, routeRight = false;

		com.lanravel.ptm2.engine.bezier.utility.Pair<VDTrafficLane, VDTrafficLane> lanes = nextLanes(vehicle);
		VDTrafficLane currentLane = lanes.getFirst(), nextLane = lanes.getSecond();
		if (currentLane != null && nextLane != null) {
			// The heading is rounded to a multiple of 45 degrees to judge whether the next lane
			// bends left or right. An indicator counts only when the route does not say the
			// opposite, and a forced marker direction adds to either side.
			float yRotation = (float) (Math.round((vehicle.method_36454() % 360f) / 45.0) * 45.0);
			net.minecraft.class_243 c1 = nextLane.getStart(), c2 = nextLane.getEnd();
			routeLeft = com.lanravel.ptm2.engine.computing.Positions.isLeftOf(c1, c2, yRotation);
			routeRight = com.lanravel.ptm2.engine.computing.Positions.isRightOf(c1, c2, yRotation);
		}

		boolean left = routeLeft || (!routeRight && indicatorLeft) || vehicle.forcedDirection == TrafficMarkerDirections.LEFT;
		boolean right = routeRight || (!routeLeft && indicatorRight) || vehicle.forcedDirection == TrafficMarkerDirections.RIGHT;
		boolean turn = left || right;

		VDTrafficLight straightLight = null, leftLight = null, rightLight = null;
		net.minecraft.class_243 straightPos = null, leftPos = null, rightPos = null;
		double minStraightDistance = Double.MAX_VALUE, minLeftDistance = Double.MAX_VALUE, minRightDistance = Double.MAX_VALUE;

		HashMap<net.minecraft.class_2338, String> trafficLights = VDStorageHandler.getBlockEntriesNear(vehicle.method_37908(), VDMemoryIDs.TRAFFIC_LIGHT, vehicle.method_24515(), checkDistance + 10);

		for (Map.Entry<net.minecraft.class_2338, String> entry : trafficLights.entrySet()) {
			net.minecraft.class_2338 pos = entry.getKey();
			if (!com.lanravel.ptm2.engine.computing.Positions.isFrontOf(vehicle.method_24515(), pos, rot8))
				continue;
			VDTrafficLight trfl = new VDTrafficLight(entry.getValue());
			if (trfl.rot8 != rot8 || trfl.pedestrian)
				continue;
			// Trams only obey transport lights, and transport lights only apply to Transport
			// vehicles. Pedestrian lights and lights with another rot8 are ignored.
			if ((vehicle.vehicleType == com.lanravel.ptm2.core.properties.VehicleTypes.TRAM && !trfl.transport) || (trfl.transport && !(vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport)))
				continue;
			double distance = Math.sqrt(pos.method_10262(vehicle.method_24515()));
			if (distance >= checkDistance + 10)
				continue;

			// The nearest light of each group is kept: left, left-straight and left-diagonal
			// heads; the matching right heads; and all others, which serve straight travel.
			if (trfl.direction == TrafficLightTypes.LEFT || trfl.direction == TrafficLightTypes.LEFT_STRAIGHT || trfl.direction == TrafficLightTypes.LEFT_DIAG) {
				if (distance < minLeftDistance) {
					minLeftDistance = distance;
					leftLight = trfl;
					leftPos = com.lanravel.ptm2.engine.computing.Converter.toVec(pos);
				}
			} else if (trfl.direction == TrafficLightTypes.RIGHT || trfl.direction == TrafficLightTypes.RIGHT_STRAIGHT || trfl.direction == TrafficLightTypes.RIGHT_DIAG) {
				if (distance < minRightDistance) {
					minRightDistance = distance;
					rightLight = trfl;
					rightPos = com.lanravel.ptm2.engine.computing.Converter.toVec(pos);
				}
			} else if (distance < minStraightDistance) {
				minStraightDistance = distance;
				straightLight = trfl;
				straightPos = com.lanravel.ptm2.engine.computing.Converter.toVec(pos);
			}
		}

		VDTrafficLight trfl = null;
		net.minecraft.class_243 trflPos = null;
		// A turning vehicle uses its turn light if there is one, otherwise the straight light.
		// With neither, trflPos starts null, so an existing left light is taken first and then
		// replaced by the right light only if that is nearer.
		if (left && leftLight != null) {
			trfl = leftLight;
			trflPos = leftPos;
		} else if (right && rightLight != null) {
			trfl = rightLight;
			trflPos = rightPos;
		} else if (straightLight != null) {
			trfl = straightLight;
			trflPos = straightPos;
		} else {
			net.minecraft.class_243 vehPos = vehicle.method_19538();
			if (leftLight != null && (trflPos == null || leftPos.method_1022(vehPos) < trflPos.method_1022(vehPos))) {
                trfl = leftLight;
				trflPos = leftPos;
			}
			if (rightLight != null && (trflPos == null || rightPos.method_1022(vehPos) < trflPos.method_1022(vehPos))) {
                trfl = rightLight;
				trflPos = rightPos;
			}
		}
		vehicle.trafficLight = trfl;
		// intersectionTrafficLightControlled is only updated when a light was found; a light
		// counts as active unless it is blinking yellow or off.
		if (trfl != null)
			vehicle.intersectionTrafficLightControlled = trfl.state != com.lanravel.ptm2.core.properties.TrafficLightColors.BLINKING_YELLOW && trfl.state != com.lanravel.ptm2.core.properties.TrafficLightColors.OFF;

		boolean isRed = false;
		if (trfl != null) {
			// A track vehicle facing a transport light for another movement treats it as red
			// unless the light is off or blinking yellow. A left turn needs a left head, a right
			// turn a right head, and straight travel a none, straight or combined straight head.
			boolean wrongTramSignalDirection = vehicle.requiresTracks && trfl.transport && (left && trfl.direction != TrafficLightTypes.LEFT && trfl.direction != TrafficLightTypes.LEFT_STRAIGHT && trfl.direction != TrafficLightTypes.LEFT_DIAG ||
					right && trfl.direction != TrafficLightTypes.RIGHT && trfl.direction != TrafficLightTypes.RIGHT_STRAIGHT && trfl.direction != TrafficLightTypes.RIGHT_DIAG ||
					(!turn && trfl.direction != TrafficLightTypes.NONE && trfl.direction != TrafficLightTypes.STRAIGHT && trfl.direction != TrafficLightTypes.LEFT_STRAIGHT && trfl.direction != TrafficLightTypes.RIGHT_STRAIGHT));
			if (wrongTramSignalDirection && trfl.state != com.lanravel.ptm2.core.properties.TrafficLightColors.OFF && trfl.state != com.lanravel.ptm2.core.properties.TrafficLightColors.BLINKING_YELLOW)
				isRed = true;

			// Heads with four lights carry separate arrows: straight travel stops on red or
			// yellow, and turns stop on the red or yellow arrow. All other heads stop every
			// vehicle on red or yellow.
			boolean hasSectionLight = trfl.lightCount == 4;
			if (!isRed && hasSectionLight) {
				if (!turn && (trfl.state == com.lanravel.ptm2.core.properties.TrafficLightColors.RED || trfl.state == com.lanravel.ptm2.core.properties.TrafficLightColors.YELLOW)) isRed = true;
				else if (turn && (trfl.state == com.lanravel.ptm2.core.properties.TrafficLightColors.RED_ARROW || trfl.state == com.lanravel.ptm2.core.properties.TrafficLightColors.YELLOW_ARROW)) isRed = true;
			} else if (!isRed && (trfl.state == com.lanravel.ptm2.core.properties.TrafficLightColors.RED || trfl.state == com.lanravel.ptm2.core.properties.TrafficLightColors.YELLOW)) isRed = true;
		}

		if (isRed) {
			// Example: checkDistance 10 and length 12 give stopCheckDistance 12 and a marking
			// search of 12 + ceil(6.5) = 19 rows forward and back. Each row scans 7 cells, from 3
			// to -3 sideways.
			int stopCheckDistance = Math.max(checkDistance + 2, 8);
			int stopMarkingCheckDistance = stopCheckDistance + (int) Math.ceil(vehicle.length / 2.0 + 0.5);
			net.minecraft.class_243 mPos = null;
			for (int i = 0; i <= stopMarkingCheckDistance && mPos == null; i++) {
				for (int j = 3; j >= -3; j--) {
					net.minecraft.class_2338 ahead = com.lanravel.ptm2.engine.computing.Positions.universal(vehicle.method_24515(), 0, j, i, rot8);
					String data = VDStorageHandler.get(vehicle.method_37908(), ahead, VDMemoryIDs.ROAD_MARKING);
					if (data != null && !data.isEmpty()) {
						VDRoadMarking rm = new VDRoadMarking(data);
						if ((rm.type == RoadMarkingTypes.STOP || rm.type == RoadMarkingTypes.CROSSING) &&
								(rm.rotation == rot8 || rm.rotation == com.lanravel.ptm2.engine.computing.Rotation8.opposite(rot8))) {
							mPos = ahead.method_46558();
							break;
						}
					}
				}
			}

			// A stop or crossing marking already behind the vehicle within checkDistance means it
			// has passed the line, so it does not stop.
			net.minecraft.class_243 mPos2 = null;
			for (int i = 0; i <= stopMarkingCheckDistance && mPos2 == null; i++) {
				for (int j = 3; j >= -3; j--) {
					net.minecraft.class_2338 behind = com.lanravel.ptm2.engine.computing.Positions.universal(vehicle.method_24515(), 0, j, -i, rot8);
					String data = VDStorageHandler.get(vehicle.method_37908(), behind, VDMemoryIDs.ROAD_MARKING);
					if (data != null && !data.isEmpty()) {
						VDRoadMarking rm = new VDRoadMarking(data);
						if ((rm.type == RoadMarkingTypes.STOP || rm.type == RoadMarkingTypes.CROSSING) &&
								(rm.rotation == rot8 || rm.rotation == com.lanravel.ptm2.engine.computing.Rotation8.opposite(rot8))) {
							mPos2 = behind.method_46558();
							break;
						}
					}
				}
			}

			if (mPos2 != null) {
				double distance2 = mPos2.method_1022(vehicle.method_19538());
				if (distance2 < checkDistance) return false;
			}

			if (mPos != null) {
				// Stop distance is how far the marking lies ahead along the heading, minus half
				// the length and 0.5. With the marking 15 ahead and length 12: 15 - 6 - 0.5 = 8.5,
				// which is under 12, so the result is true and intersectionStopProgress becomes
				// pathProgress + 8.5. Without a marking the light's position is used the same way.
				double stopDistance = mPos.method_1020(vehicle.method_19538()).method_1026(com.lanravel.ptm2.engine.computing.Positions.directionVec(rot8)) - vehicle.length / 2.0 - 0.5;
				vehicle.intersectionStopProgress = vehicle.pathProgress + Math.max(0.0, stopDistance);
				return stopDistance < stopCheckDistance;
			} else {
				double stopDistance = trflPos.method_1020(vehicle.method_19538()).method_1026(com.lanravel.ptm2.engine.computing.Positions.directionVec(rot8)) - vehicle.length / 2.0 - 0.5;
				vehicle.intersectionStopProgress = vehicle.pathProgress + Math.max(0.0, stopDistance);
				return stopDistance < stopCheckDistance;
			}
		}

		return false;
	}

	/**
	 * Returns true when the nearest railway crossing light ahead shows red and the vehicle is near
	 * enough. The light must have the vehicle's rot8 and lie within checkDistance + 10. The
	 * vehicle stops when the nearest stop or crossing marking ahead, or else the light, is within
	 * checkDistance + 2. With speed 3, lights are searched within 13 and the stop range is 5.
	 */
	public static boolean closedRailwayCrossingAhead(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		int rot8 = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle));
		int checkDistance = (int) Math.max(3, vehicle.speed);

		HashMap<net.minecraft.class_2338, VDRailwayCrossingLight> trafficLights = new HashMap<>();
		HashMap<net.minecraft.class_2338, String> trafficLightEntries = VDStorageHandler.getBlockEntriesNear(vehicle.method_37908(), VDMemoryIDs.RAILWAY_CROSSING_LIGHT, vehicle.method_24515(), checkDistance + 10);
		for (Map.Entry<net.minecraft.class_2338, String> entry : trafficLightEntries.entrySet()) {
			net.minecraft.class_2338 pos = entry.getKey();
			if (!com.lanravel.ptm2.engine.computing.Positions.isFrontOf(vehicle.method_24515(), pos, rot8))
				continue;
			VDRailwayCrossingLight trfl = new VDRailwayCrossingLight(entry.getValue());
			double distance = Math.sqrt(pos.method_10262(vehicle.method_24515()));
			if (trfl.rot8 == rot8 && distance < checkDistance + 10)
				trafficLights.put(pos, trfl);
		}

		net.minecraft.class_243 trflPos = null;
		VDRailwayCrossingLight trfl = null;
		double minDistance = Double.MAX_VALUE;
		for (Map.Entry<net.minecraft.class_2338, VDRailwayCrossingLight> entry : trafficLights.entrySet()) {
			double distanceSquared = entry.getKey().method_10262(vehicle.method_24515());
			if (distanceSquared < minDistance) {
				minDistance = distanceSquared;
				trfl = entry.getValue();
				net.minecraft.class_2338 p = entry.getKey();
				// The light position takes the vehicle's height, so the later distance ignores the
				// height of the light block.
				trflPos = new net.minecraft.class_243(p.method_10263(), vehicle.method_23318(), p.method_10260());
			}
		}

		if (trfl != null && trfl.state == com.lanravel.ptm2.core.properties.TrafficLightColors.RED) {
			HashMap<net.minecraft.class_2338, VDRoadMarking> markings = new HashMap<>();
			HashMap<net.minecraft.class_2338, String> roadMarkings = VDStorageHandler.getBlockEntriesNear(vehicle.method_37908(), VDMemoryIDs.ROAD_MARKING, vehicle.method_24515(), checkDistance + 10);
			for (Map.Entry<net.minecraft.class_2338, String> entry : roadMarkings.entrySet()) {
				net.minecraft.class_2338 pos = entry.getKey();
				if (!com.lanravel.ptm2.engine.computing.Positions.isFrontOf(vehicle.method_24515(), pos, rot8))
					continue;
				VDRoadMarking rm = new VDRoadMarking(entry.getValue());
				if (rm.type != RoadMarkingTypes.STOP && rm.type != RoadMarkingTypes.CROSSING) continue;
				double distance = Math.sqrt(pos.method_10262(vehicle.method_24515()));
				if (rm.rotation == rot8 && distance < checkDistance + 10)
					markings.put(pos, rm);
			}

			net.minecraft.class_243 mPos = null;
			double minDistance2 = Double.MAX_VALUE;
			for (Map.Entry<net.minecraft.class_2338, VDRoadMarking> entry : markings.entrySet()) {
				double distanceSquared = entry.getKey().method_10262(vehicle.method_24515());
				if (distanceSquared < minDistance2) {
					minDistance2 = distanceSquared;
					net.minecraft.class_2338 p = entry.getKey();
					mPos = new net.minecraft.class_243(p.method_10263(), p.method_10264(), p.method_10260());
				}
			}

			if (mPos != null) {
				double distance2 = mPos.method_1022(com.lanravel.ptm2.engine.computing.Converter.toVec(vehicle.method_24515()));
				if (distance2 < checkDistance + 2) return true;
			}

			double distance = trflPos.method_1022(com.lanravel.ptm2.engine.computing.Converter.toVec(vehicle.method_24515()));
			return distance < checkDistance + 2;
		}
		return false;
	}

	/**
	 * Returns true when an entry barrier ahead, facing rot8 or its opposite, is down or changed
	 * state within the last 4000 ms, and the point 3 beside it is within checkDistance + 4. The
	 * side of that point follows LEFT_TRAFFIC and the barrier's own rotation.
	 */
	public static boolean loweredEntryBarrierAhead(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		int rot8 = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle));
		int checkDistance = (int) Math.max(3, vehicle.speed);
		HashMap<net.minecraft.class_2338, String> entryBarriers = VDStorageHandler.getBlockEntriesNear(vehicle.method_37908(), VDMemoryIDs.ENTRY_BARRIER, vehicle.method_24515(), checkDistance + 4);
		for (Map.Entry<net.minecraft.class_2338, String> entry : entryBarriers.entrySet()) {
			net.minecraft.class_2338 barrierPos = entry.getKey();
			if (!com.lanravel.ptm2.engine.computing.Positions.isFrontOf(vehicle.method_24515(), barrierPos, rot8))
				continue;

			VDEntryBarrier barrier = new VDEntryBarrier(entry.getValue());
			if (barrier.rot8 != rot8 &&
					barrier.rot8 != com.lanravel.ptm2.engine.computing.Rotation8.opposite(rot8))
				continue;

			long timeSinceChange = com.lanravel.ptm2.engine.util.TimeHelper.now() - barrier.lastChange;
			// A raised barrier keeps stopping vehicles for 4000 ms after its last change.
			if (!barrier.down && timeSinceChange > 4000)
				continue;

			boolean leftTraffic = com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).LEFT_TRAFFIC;
			net.minecraft.class_2338 blockedPos = com.lanravel.ptm2.engine.computing.Positions.universal(barrierPos, leftTraffic ? 3 : -3, 0, 0, barrier.rot8);
			double distance = Math.sqrt(blockedPos.method_10262(vehicle.method_24515()));
			if (distance <= checkDistance + 4) //all vehicles must stop
				return true;
		}

		return false;
	}

	/**
	 * Returns true, and sets allowingLaneChanger, when a bus at a station is signalling just ahead
	 * of this vehicle. Transport vehicles never give way.
	 */
	public static boolean giveWayToBus(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		if (vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport)
			return false;

		// checkDistance is speed plus 10 with a floor of 10: at 30 km/h it is 40.
		double checkDistance = Math.max(10, vehicle.speed + 10);
		float yawRad = (float) Math.toRadians(vehicle.method_36454());
		net.minecraft.class_243 forward = new net.minecraft.class_243(-net.minecraft.class_3532.method_15374(yawRad), 0, net.minecraft.class_3532.method_15362(yawRad)).method_1029();
		net.minecraft.class_243 right = new net.minecraft.class_243(-forward.field_1350, 0, forward.field_1352);
		boolean leftTraffic = com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).LEFT_TRAFFIC;
		net.minecraft.class_238 box = vehicle.method_5829().method_1009(checkDistance, 4, checkDistance);

		for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle candidate : vehicle.method_37908().method_8390(
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle.class,
			box,
			e -> true
		)) {
			if (candidate == vehicle)
				continue;

			// Each candidate is resolved to its main section; anything belonging to this vehicle,
			// by identity or by mainUUID, is skipped.
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle bus = vehicle.getMainVehicle(candidate);
			if (bus == null || bus == vehicle || bus == vehicle.getMainVehicle(vehicle) ||
					vehicle.mainUUID != null && vehicle.mainUUID.equals(bus.mainUUID))
				continue;

			boolean busType = bus instanceof com.lanravel.ptm2.objects.entities.vehicle.bus.Bus ||
				bus.vehicleType == com.lanravel.ptm2.core.properties.VehicleTypes.BUS ||
				bus.vehicleType == com.lanravel.ptm2.core.properties.VehicleTypes.TROLLEYBUS;
			// The bus must be a Bus or have type BUS or TROLLEYBUS, and the candidate section or
			// the bus must be in a STATION zone. Its indicators must be 1 in left traffic and -1
			// otherwise, the value laneChangeCheck uses for the side it calls left.
			if (!busType ||
				!(VDUtils.inZone(candidate, com.lanravel.ptm2.core.properties.VDMemoryIDs.STATION) ||
					VDUtils.inZone(bus, com.lanravel.ptm2.core.properties.VDMemoryIDs.STATION)) ||
				bus.getIndicators() != (leftTraffic ? 1 : -1))
				continue;

			net.minecraft.class_243 offset = candidate.method_19538().method_1020(vehicle.method_19538());
			double forwardDistance = offset.method_1026(forward);
			double rightDistance = offset.method_1026(right);
			if (leftTraffic)
				rightDistance = -rightDistance;
			if (forwardDistance < -2 || forwardDistance > checkDistance || rightDistance < -1 || rightDistance > 8)
				continue;

			int thisRot = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle));
			int busRot = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(bus));
			if (com.lanravel.ptm2.engine.computing.Rotation8.difference(thisRot, busRot) > 2)
				continue;

			vehicle.allowingLaneChanger = true;
			return true;
		}

		return false;
	}

	/**
	 * Records that the vehicle waits for blocker for the given reason. Returns true when it must
	 * keep waiting, and false when it is chosen to break a circular wait. A null blocker, or a
	 * blocker that is part of the same vehicle, simply means wait. All state lives on main
	 * sections, and vehicles are identified by mainUUID, or by the entity UUID when that is null.
	 */
	public static boolean intersectionShouldWaitFor(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, com.lanravel.ptm2.objects.entities.vehicle.Vehicle blocker, String reason) {
		if (blocker == null)
			return true;

		com.lanravel.ptm2.objects.entities.vehicle.Vehicle mainVehicle = vehicle.getMainVehicle(vehicle);
		if (mainVehicle == null)
			mainVehicle = vehicle;
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle mainBlocker = blocker.getMainVehicle(blocker);
		if (mainBlocker == null)
			mainBlocker = blocker;

		java.util.UUID vehicleUUID = mainVehicle.mainUUID == null ? mainVehicle.method_5667() : mainVehicle.mainUUID;
		java.util.UUID blockerUUID = mainBlocker.mainUUID == null ? mainBlocker.method_5667() : mainBlocker.mainUUID;
		if (vehicleUUID.equals(blockerUUID))
			return true;

		long now = com.lanravel.ptm2.engine.util.TimeHelper.now();
		// A new blocker or reason restarts the wait and resets its start time. Unless the reason
		// is "vehicle-in-front" or the vehicle is already in an intersection zone, a stop point is
		// then chosen; inside a zone the stop point is cleared instead.
		boolean changedWait = !blockerUUID.equals(mainVehicle.intersectionWaitingFor) ||
			!reason.equals(mainVehicle.intersectionWaitingReason);
		if (changedWait) {
			double existingStopProgress = mainVehicle.intersectionStopProgress;
			mainVehicle.intersectionWaitingFor = blockerUUID;
			mainVehicle.intersectionWaitingReason = reason;
			mainVehicle.intersectionWaitStart = now;
			if (!reason.equals("vehicle-in-front") && !VDUtils.inZone(mainVehicle, VDMemoryIDs.INTERSECTION)) {
				int rotation = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(mainVehicle));
				double stopProgress = -1.0D;

				// First choice for the stop point: a stop or crossing marking up to 20 rows ahead,
				// stopping half the length plus 1 short of it. Example: a marking 10 ahead with
				// length 8 gives pathProgress + 10 - 4 - 1 = pathProgress + 5. Next comes the
				// first 0.25 step where the front enters the intersection ahead, and last the
				// current progress. An earlier non-negative stop point is kept when nearer.
				for (int forward = 0; forward <= 20 && stopProgress < 0.0D; forward++) {
					for (int side = 3; side >= -3; side--) {
						net.minecraft.class_2338 markingPos = com.lanravel.ptm2.engine.computing.Positions.universal(mainVehicle.method_24515(), 0, side, forward, rotation);
						String markingData = VDStorageHandler.get(mainVehicle.method_37908(), markingPos, com.lanravel.ptm2.core.properties.VDMemoryIDs.ROAD_MARKING);
						if (markingData == null || markingData.isEmpty())
							continue;

						VDRoadMarking marking = new VDRoadMarking(markingData);
						if ((marking.type == com.lanravel.ptm2.core.properties.RoadMarkingTypes.STOP || marking.type == com.lanravel.ptm2.core.properties.RoadMarkingTypes.CROSSING) &&
							(marking.rotation == rotation || marking.rotation == com.lanravel.ptm2.engine.computing.Rotation8.opposite(rotation))) {
							stopProgress = mainVehicle.pathProgress + Math.max(0.0D, forward - mainVehicle.length / 2.0D - 1.0D);
							break;
						}
					}
				}

				if (stopProgress < 0.0D) {
					VDIntersection waitIntersection = null;
					for (double forward = 0.0D; forward <= 20.0D && waitIntersection == null; forward++) {
						waitIntersection = VDUtils.getIntersection(mainVehicle.method_37908(), net.minecraft.class_2338.method_49638(mainVehicle.posAhead(mainVehicle.length / 2.0D + forward)));
					}
					if (waitIntersection != null) {
						for (double aheadDistance = 0.0D; aheadDistance <= 20.0D; aheadDistance += 0.25D) {
							net.minecraft.class_243 frontPosition = mainVehicle.posAhead(mainVehicle.length / 2.0D + aheadDistance);
							if (waitIntersection.isInside(frontPosition.field_1352, frontPosition.field_1350)) {
								stopProgress = mainVehicle.pathProgress + Math.max(0.0D, aheadDistance - 0.25D);
								break;
							}
						}
					}
				}

				if (stopProgress < 0.0D)
					stopProgress = mainVehicle.pathProgress;
				if (existingStopProgress >= 0.0D)
					stopProgress = Math.min(stopProgress, existingStopProgress);
				mainVehicle.intersectionStopProgress = stopProgress;
			} else if (VDUtils.inZone(mainVehicle, VDMemoryIDs.INTERSECTION))
				mainVehicle.intersectionStopProgress = -1;
		}

		// Vehicles within 80 are mapped by main UUID, together with this vehicle and its blocker,
		// so the chain below can follow intersectionWaitingFor from vehicle to vehicle.
		List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> vehicles = com.lanravel.ptm2.engine.base.PTMEntity.getDifferentVehicles(80, mainVehicle);
		java.util.Map<java.util.UUID, com.lanravel.ptm2.objects.entities.vehicle.Vehicle> nearbyVehicleMap = new HashMap<>();
		nearbyVehicleMap.put(vehicleUUID, mainVehicle);
		nearbyVehicleMap.put(blockerUUID, mainBlocker);
		for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle nearbySection : vehicles) {
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle nearbyVehicle = nearbySection.getMainVehicle(nearbySection);
			if (nearbyVehicle == null)
				nearbyVehicle = nearbySection;
			java.util.UUID nearbyUUID = nearbyVehicle.mainUUID == null ? nearbyVehicle.method_5667() : nearbyVehicle.mainUUID;
			nearbyVehicleMap.put(nearbyUUID, nearbyVehicle);
		}

		List<java.util.UUID> cycleUUIDs = java.util.Collections.emptyList();
		java.util.List<java.util.UUID> waitChain = new java.util.ArrayList<>();
		java.util.Map<java.util.UUID, Integer> waitChainIndexes = new HashMap<>();
		java.util.UUID waitUUID = vehicleUUID;
		// Follows who waits for whom from this vehicle until a vehicle is missing from the map or
		// is not waiting. Revisiting a UUID marks a cycle, cut from its first occurrence. A waits
		// for B, B for C, C for A gives the cycle A, B, C; A to B to C to B gives B, C and leaves
		// A outside it. Without a cycle the vehicle keeps waiting.
		while (waitUUID != null && nearbyVehicleMap.containsKey(waitUUID)) {
			Integer cycleStart = waitChainIndexes.get(waitUUID);
			if (cycleStart != null) {
				cycleUUIDs = new java.util.ArrayList<>(waitChain.subList(cycleStart, waitChain.size()));
				break;
			}
			waitChainIndexes.put(waitUUID, waitChain.size());
			waitChain.add(waitUUID);
			waitUUID = nearbyVehicleMap.get(waitUUID).intersectionWaitingFor;
		}

		if (cycleUUIDs.isEmpty())
			return true;

		java.util.UUID cycleWinnerUUID = null;
		java.util.UUID rightFreeWinnerUUID = null;
		java.util.UUID tramWinnerUUID = null;
		// A cycle member may be chosen only when all of these hold: it is not on the same
		// Rotation8 as its blocker, it does not already overlap the blocker, and its path is clear
		// just beyond the next tick. It also needs no vehicle in front within max(40, length + 20)
		// outside the cycle.
		for (java.util.UUID cycleVehicleUUID : cycleUUIDs) {
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle cycleVehicle = nearbyVehicleMap.get(cycleVehicleUUID);
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle cycleBlocker = cycleVehicle == null ? null : nearbyVehicleMap.get(cycleVehicle.intersectionWaitingFor);
			if (cycleVehicle == null || cycleBlocker == null)
				continue;
			boolean pathBlocked = false;
			// currentMove is one tick of travel from actualMove; the path is probed at 0.25 steps
			// from 0.25 to 1 beyond it.
			double currentMove = actualMove(cycleVehicle.method_37908(), cycleVehicle.speed);
			for (double distance = currentMove + 0.25D; distance <= currentMove + 1.0D; distance += 0.25D) {
				if (clearanceBlockerAhead(cycleVehicle, distance) != null) {
					pathBlocked = true;
					break;
				}
			}
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle routeBlocker = vehicleInFront(cycleVehicle, Math.max(40.0F, cycleVehicle.length + 20.0F));
			if (routeBlocker != null) {
				com.lanravel.ptm2.objects.entities.vehicle.Vehicle mainRouteBlocker = routeBlocker.getMainVehicle(routeBlocker);
				if (mainRouteBlocker == null)
					mainRouteBlocker = routeBlocker;
				java.util.UUID routeBlockerUUID = mainRouteBlocker.mainUUID == null ? mainRouteBlocker.method_5667() : mainRouteBlocker.mainUUID;
				if (cycleUUIDs.contains(routeBlockerUUID))
					routeBlocker = null;
			}
			if (com.lanravel.ptm2.engine.computing.Rotation8.difference(
					com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(cycleVehicle)),
					com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(cycleBlocker))
				) == 0 || clearanceOverlap(cycleVehicle, cycleBlocker, 0.0D) || pathBlocked || routeBlocker != null)
				continue;
			// Among eligible members the lowest UUID wins. A tram is preferred first, then a
			// member whose blocker is not on its right according to Positions.isRightOf.
			if (cycleWinnerUUID == null || cycleVehicleUUID.compareTo(cycleWinnerUUID) < 0)
				cycleWinnerUUID = cycleVehicleUUID;
			if (!com.lanravel.ptm2.engine.computing.Positions.isRightOf(cycleVehicle.method_19538(), cycleBlocker.method_19538(), cycleVehicle.method_36454())) {
				if (rightFreeWinnerUUID == null || cycleVehicleUUID.compareTo(rightFreeWinnerUUID) < 0)
					rightFreeWinnerUUID = cycleVehicleUUID;
			}
			if (cycleVehicle.vehicleType == com.lanravel.ptm2.core.properties.VehicleTypes.TRAM) {
				if (tramWinnerUUID == null || cycleVehicleUUID.compareTo(tramWinnerUUID) < 0)
					tramWinnerUUID = cycleVehicleUUID;
			}
		}

		if (tramWinnerUUID != null)
			cycleWinnerUUID = tramWinnerUUID;
		else if (rightFreeWinnerUUID != null)
			cycleWinnerUUID = rightFreeWinnerUUID;

		if (cycleWinnerUUID == null)
			return true;
		// The winner clears its wait state, stop point and priority timer and sets
		// intersectionCyclePriority, which clearToTurn reads to let it through; every other caller
		// returns true.
		if (vehicleUUID.equals(cycleWinnerUUID)) {
			mainVehicle.intersectionCyclePriority = true;
			mainVehicle.intersectionStopProgress = -1.0D;
			mainVehicle.intersectionPriorityUntil = 0L;
			mainVehicle.intersectionWaitingFor = null;
			mainVehicle.intersectionWaitingReason = "";
			mainVehicle.intersectionWaitStart = 0L;
			return false;
		}
		return true;
	}

	/**
	 * Reports whether any section of one vehicle overlaps any section of another, with each
	 * footprint grown by margin on every side and heights compared first. Sections of the same
	 * vehicle never count. A vehicle for which PTMEntity.getFullVehicle returns nothing is treated
	 * as its main section alone.
	 */
	public static boolean clearanceOverlap(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, com.lanravel.ptm2.objects.entities.vehicle.Vehicle other, double margin) {
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicleMain = vehicle.getMainVehicle(vehicle);
		if (vehicleMain == null)
			vehicleMain = vehicle;
		com.lanravel.ptm2.objects.entities.vehicle.Vehicle otherMain = other.getMainVehicle(other);
		if (otherMain == null)
			otherMain = other;

		java.util.UUID vehicleUUID = vehicleMain.mainUUID == null ? vehicleMain.method_5667() : vehicleMain.mainUUID;
		java.util.UUID otherUUID = otherMain.mainUUID == null ? otherMain.method_5667() : otherMain.mainUUID;
		if (vehicleUUID.equals(otherUUID))
			return false;

		List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> vehicleSections = com.lanravel.ptm2.engine.base.PTMEntity.getFullVehicle(vehicleMain);
		if (vehicleSections.isEmpty())
			vehicleSections = java.util.Collections.singletonList(vehicleMain);
		List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> otherSections = com.lanravel.ptm2.engine.base.PTMEntity.getFullVehicle(otherMain);
		if (otherSections.isEmpty())
			otherSections = java.util.Collections.singletonList(otherMain);

		for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicleSection : vehicleSections) {
			for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle otherSection : otherSections) {
				if (vehicleSection.method_23318() + vehicleSection.height <= otherSection.method_23318() ||
					otherSection.method_23318() + otherSection.height <= vehicleSection.method_23318())
					continue;
				if (!obbIntersect(vehicleSection.method_19538(), Math.toRadians(vehicleSection.method_36454()), vehicleSection.width / 2.0D + margin, vehicleSection.length / 2.0D + margin, otherSection.method_19538(), Math.toRadians(otherSection.method_36454()), otherSection.width / 2.0D + margin, otherSection.length / 2.0D + margin))
					continue;
				return true;
			}
		}
		return false;
	}

	/**
	 * Predicts where the whole vehicle will stand after moving distance along its path. Returns
	 * the main section of the first other vehicle that one of its sections would overlap, or null.
	 * The heading change comes from two path points 0.1 apart, and each section keeps its offset
	 * from the given vehicle, turned by that change.
	 */
	public static com.lanravel.ptm2.objects.entities.vehicle.Vehicle clearanceBlockerAhead(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, double distance) {
		net.minecraft.class_243 predictedPosition = vehicle.posAhead(distance);
		net.minecraft.class_243 predictedDirectionPosition = vehicle.posAhead(distance + 0.1);
		net.minecraft.class_243 predictedDirection = predictedDirectionPosition.method_1020(predictedPosition);
		double currentYaw = Math.toRadians(vehicle.method_36454());
		// atan2(-x, z) inverts the forward vector (-sin yaw, cos yaw); a step shorter than 0.01
		// keeps the current yaw.
		double predictedYaw = predictedDirection.method_37268() > 0.0001 ? Math.atan2(-predictedDirection.field_1352, predictedDirection.field_1350) : currentYaw;
		double yawDifference = predictedYaw - currentYaw;
		double yawCos = Math.cos(yawDifference), yawSin = Math.sin(yawDifference);

		com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicleMain = vehicle.getMainVehicle(vehicle);
		if (vehicleMain == null)
			vehicleMain = vehicle;
		java.util.UUID vehicleUUID = vehicleMain.mainUUID == null ? vehicleMain.method_5667() : vehicleMain.mainUUID;
		List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> vehicleSections = com.lanravel.ptm2.engine.base.PTMEntity.getFullVehicle(vehicleMain);
		if (vehicleSections.isEmpty())
			vehicleSections = java.util.Collections.singletonList(vehicleMain);

		java.util.Set<java.util.UUID> checkedVehicles = new HashSet<>();
		for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle other : com.lanravel.ptm2.engine.base.PTMEntity.getDifferentVehicles(80, vehicle)) {
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle otherMain = other.getMainVehicle(other);
			if (otherMain == null)
				otherMain = other;
			java.util.UUID otherUUID = otherMain.mainUUID == null ? otherMain.method_5667() : otherMain.mainUUID;
			// checkedVehicles makes each other vehicle's sections be tested once, since
			// getDifferentVehicles lists sections separately.
			if (vehicleUUID.equals(otherUUID) || !checkedVehicles.add(otherUUID))
				continue;

			List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> otherSections = com.lanravel.ptm2.engine.base.PTMEntity.getFullVehicle(otherMain);
			if (otherSections.isEmpty())
				otherSections = java.util.Collections.singletonList(otherMain);

			for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicleSection : vehicleSections) {
				// Move the section along with the vehicle and turn its offset by the predicted heading change
				net.minecraft.class_243 relative = vehicleSection.method_19538().method_1020(vehicle.method_19538());
				net.minecraft.class_243 predictedSectionPosition = predictedPosition.method_1031(
					relative.field_1352 * yawCos - relative.field_1350 * yawSin,
					relative.field_1351,
					relative.field_1352 * yawSin + relative.field_1350 * yawCos);
				double predictedSectionYaw = Math.toRadians(vehicleSection.method_36454()) + yawDifference;
				for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle otherSection : otherSections) {
					// The height test uses current section heights; only the horizontal pose is
					// predicted.
					if (vehicleSection.method_23318() + vehicleSection.height <= otherSection.method_23318() ||
						otherSection.method_23318() + otherSection.height <= vehicleSection.method_23318())
						continue;
					if (obbIntersect(predictedSectionPosition, predictedSectionYaw, vehicleSection.width / 2.0D, vehicleSection.length / 2.0D, otherSection.method_19538(), Math.toRadians(otherSection.method_36454()), otherSection.width / 2.0D, otherSection.length / 2.0D))
						return otherMain;
				}
			}
		}

		return null;
	}

	/**
	 * Decides whether the vehicle may enter or cross an intersection or roundabout this tick; true
	 * means go. A vehicle on a roundabout lane that is not entering always returns true. Otherwise
	 * the checks run in this order and any false ends the call: rail priority for AI trams on
	 * curves; scans of intersecting lanes for give way, cross-traffic turns and roundabout entry;
	 * right of way at unsignalled intersections; and traffic behind on the merge side while
	 * indicating in a merge lane.
	 */
	public static boolean clearToTurn(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		com.lanravel.ptm2.engine.bezier.utility.Pair<VDTrafficLane, VDTrafficLane> nextLanes = nextLanes(vehicle);
		List<VDTrafficLane> intersecting = VDUtils.intersectingLanes(vehicle.method_37908(), nextLanes);
		// trafficLight0 means the light chosen by forbiddingTrafficLightAhead is active, neither
		// blinking yellow nor off. priorityTurnTrafficLight is an active RIGHT or RIGHT_STRAIGHT
		// head in left traffic, or a LEFT or LEFT_STRAIGHT head otherwise.
		boolean trafficLight0 = vehicle.trafficLight != null && vehicle.trafficLight.state != com.lanravel.ptm2.core.properties.TrafficLightColors.BLINKING_YELLOW && vehicle.trafficLight.state != com.lanravel.ptm2.core.properties.TrafficLightColors.OFF;
		boolean trackTrafficLight = trafficLight0 && vehicle.requiresTracks && vehicle.trafficLight.transport;
		boolean leftTraffic = com.lanravel.ptm2.PTM.DATA.get(vehicle.method_37908()).LEFT_TRAFFIC;
		boolean priorityTurnTrafficLight = trafficLight0 && (
			leftTraffic && (vehicle.trafficLight.direction == com.lanravel.ptm2.core.properties.TrafficLightTypes.RIGHT || vehicle.trafficLight.direction == com.lanravel.ptm2.core.properties.TrafficLightTypes.RIGHT_STRAIGHT) ||
			!leftTraffic && (vehicle.trafficLight.direction == com.lanravel.ptm2.core.properties.TrafficLightTypes.LEFT || vehicle.trafficLight.direction == com.lanravel.ptm2.core.properties.TrafficLightTypes.LEFT_STRAIGHT)
		);
		boolean intersection = VDUtils.inZone(vehicle, VDMemoryIDs.INTERSECTION);
		boolean roundabout = nextLanes.getSecond() != null && VDUtils.isRoundaboutAt(vehicle.method_37908(), com.lanravel.ptm2.engine.computing.Converter.toPos(nextLanes.getSecond().getEnd()));
		boolean entering = VDUtils.enteringRoundabout(vehicle);
		// crossTrafficTurn is indicators equal to 1 in left traffic and -1 otherwise, the same
		// value checked for opposing turners below.
		boolean crossTrafficTurn = vehicle.indicators == (leftTraffic ? 1 : -1);
		boolean giveWay = vehicle.prioritySign == SignTypes.GIVE_WAY || vehicle.prioritySign == SignTypes.STOP;
		int vehicleRot = com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle));
		int range = 3;

		// Client-side debugging only: each intersecting lane is drawn as a red line.
		if (com.lanravel.ptm2.engine.base.PTMWorld.isClient(vehicle.method_37908()) && com.lanravel.ptm2.PTM.debugging(vehicle)) {
			for (VDTrafficLane lane : intersecting) {
				net.minecraft.class_243 start = lane.getStart().method_1019(com.lanravel.ptm2.core.data.Constants.CENTER);
				net.minecraft.class_243 end = lane.getEnd().method_1019(com.lanravel.ptm2.core.data.Constants.CENTER);
				com.lanravel.ptm2.PTM.OUTLINER.showLine(com.lanravel.ptm2.engine.bezier.utility.Pair.of("intersectinglanes-" + start + end, 0), start, end).lineWidth(1 / 6f).disableLineNormals().colored(com.lanravel.ptm2.engine.graphics.Colors.RED1);
			}
		}

		if (roundabout && !entering)
			return true;

		boolean intersectionON = false;
		// The intersection is looked up at the vehicle's block, then 12 beyond its front. With
		// none found, intersectionTrafficLightControlled is cleared. TrafficSignaler.opratingMode
		// returning 1 counts as switched on.
		VDIntersection vd = VDUtils.getIntersection(vehicle.method_37908(), vehicle.method_24515());
		if (vd == null)
			vd = VDUtils.getIntersection(vehicle.method_37908(), net.minecraft.class_2338.method_49638(vehicle.posAhead(vehicle.length / 2 + 12)));
		if (vd != null) {
			int mode = TrafficSignaler.opratingMode(vehicle.method_37908(), vd);
			intersectionON = mode == 1;
		} else vehicle.intersectionTrafficLightControlled = false;

		boolean roundaboutCheck = roundabout && entering;
		// gw means a give way or stop sign applies, unless the vehicle is in an intersection zone
		// whose signals are on. lt means a cross-traffic turn applies, unless an active priority
		// turn light governs it inside such an intersection.
		boolean gw = (giveWay && intersection && !intersectionON) || (giveWay && !intersection);
		boolean priorityTurnLight = priorityTurnTrafficLight && intersection && intersectionON;
		boolean lt = crossTrafficTurn && !priorityTurnLight;
		// Rail priority applies to AI Transport vehicles on tracks when no light is active, or
		// when the active light is a transport light.
		boolean railPriorityCheck = vehicle instanceof com.lanravel.ptm2.objects.entities.vehicle.Transport && vehicle.ai && vehicle.requiresTracks && (!trafficLight0 || trackTrafficLight);
		if (railPriorityCheck) {
			VDTrafficLane currentLane = nextLanes.getFirst();
			VDTrafficLane nextLane = nextLanes.getSecond();
			boolean currentCurve = currentLane != null && currentLane.type == VDMemoryIDs.TRAM_TRACKS && currentLane.isCurve();
			boolean nextCurve = nextLane != null && nextLane.type == VDMemoryIDs.TRAM_TRACKS && nextLane.isCurve();
			if (currentCurve || nextCurve) {
				for (VDTrafficLane lane : intersecting) {
					// Only tram track lanes within 24 of the vehicle that cross its heading by
					// more than two Rotation8 steps are checked.
					if (lane.type != VDMemoryIDs.TRAM_TRACKS || vehicle.method_19538().method_1022(lane.center()) > 24)
						continue;
					int laneRot8 = lane.rot8 == -1 ? com.lanravel.ptm2.engine.computing.Rotation8.get(lane.getRotation()) : lane.rot8;
					int diff = com.lanravel.ptm2.engine.computing.Rotation8.difference(vehicleRot, laneRot8);
					if (diff <= 2)
						continue;
					
					// The lane becomes a polyline of its bezier points, with its start and end
					// added when they are missing, and is sampled every 3 blocks.
					List<net.minecraft.class_243> points = new ArrayList<>();
					if (lane.elements != null && !lane.elements.isEmpty()) {
						for (BezierPoint point : lane.elements)
							points.add(new net.minecraft.class_243(point.getX(), point.getY(), point.getZ()));
					}
					if (points.isEmpty()) {
						points.add(lane.getStart());
						points.add(lane.getEnd());
					} else {
						if (!points.get(0).equals(lane.getStart()))
							points.add(0, lane.getStart());
						if (!points.get(points.size() - 1).equals(lane.getEnd()))
							points.add(lane.getEnd());
					}

					for (int p = 0; p < points.size() - 1; p++) {
						net.minecraft.class_243 from = points.get(p);
						net.minecraft.class_243 to = points.get(p + 1);
						net.minecraft.class_243 dir = to.method_1020(from);
						double length = dir.method_1033();
						if (length <= 0)
							continue;
						dir = dir.method_1029();
						for (double i = 0; i <= length; i += range) {
							net.minecraft.class_243 checkPos = from.method_1019(dir.method_1021(i));
							List<VDTrackableVehicle> vehicles = VDUtils.trackableVehiclesInRange(vehicle.method_37908(), checkPos, range);
							for (VDTrackableVehicle otherVehicle : vehicles) {
								// A stored vehicle faster than 3 near the lane stops this tram
								// when it is on the priority side (left in left traffic, right
								// otherwise) or is closer to the lane centre than this vehicle.
								if (otherVehicle.mainUUID.equals(vehicle.mainUUID) || otherVehicle.speed <= 3)
									continue;
								boolean prioritySide = leftTraffic
									? com.lanravel.ptm2.engine.computing.Positions.isLeftOf(vehicle.method_19538(), otherVehicle.position, vehicle.method_36454())
									: com.lanravel.ptm2.engine.computing.Positions.isRightOf(vehicle.method_19538(), otherVehicle.position, vehicle.method_36454());
								if (!prioritySide && !(otherVehicle.position.method_1022(lane.center()) < vehicle.method_19538().method_1022(lane.center())))
									continue;
								return false;
							}
						}
					}
				}
			}
		}

		// Only intersecting lanes within 16 are scanned. When lt is the only reason, only lanes
		// heading opposite to the vehicle count.
		if (roundaboutCheck || gw || lt) {
			for (VDTrafficLane lane : intersecting) {
				if (vehicle.method_19538().method_1022(lane.center()) > 16)
					continue;
				boolean opp = com.lanravel.ptm2.engine.computing.Rotation8.opposite(lane.rot8) == vehicleRot;
				if (!roundaboutCheck && !gw && !(lt && opp))
					continue;

				net.minecraft.class_243 start = lane.getStart().method_1019(com.lanravel.ptm2.core.data.Constants.CENTER);
				net.minecraft.class_243 end = lane.getEnd().method_1019(com.lanravel.ptm2.core.data.Constants.CENTER);
				net.minecraft.class_243 dir = end.method_1020(start).method_1029();
				// Straight lanes are sampled from 6 before their start and curves from their
				// start, every 3 blocks, searching for stored vehicles within 3.
				int strt = lane.isCurve() ? 0 : -range * 2;
				for (int i = strt; i <= lane.length(); i += range) {
					net.minecraft.class_243 checkPos = start.method_1019(dir.method_1021(i));
					List<VDTrackableVehicle> vehicles = VDUtils.trackableVehiclesInRange(vehicle.method_37908(), checkPos, range);
					if (vehicles.isEmpty())
						continue;
					for (VDTrackableVehicle otherVehicle : vehicles) {
						if (otherVehicle.mainUUID.equals(vehicle.mainUUID) || otherVehicle.speed <= 3)
							continue;
						if (gw) return false;
						// On a roundabout, a moving vehicle is ignored only when it signals -1 in
						// left traffic or 1 otherwise; any other signal makes this vehicle wait.
						if (roundaboutCheck && otherVehicle.indicators != (leftTraffic ? -1 : 1)) return false;
						if (lt) return false;
					}
				}
			}
		}

		// unregulated means not a roundabout, no switched-on signalled intersection and no
		// priority sign. intersectionCyclePriority, set when this vehicle won a circular wait,
		// lets it go while the crossing stays unregulated with intersecting lanes. Otherwise the
		// flag is cleared.
		boolean trafficLightControlled = intersectionON && (trafficLight0 || vehicle.intersectionTrafficLightControlled);
		boolean unregulated = !roundabout && !trafficLightControlled && vehicle.prioritySign == null;
		if (vehicle.intersectionCyclePriority) {
			if (unregulated && !intersecting.isEmpty())
				return true;
			vehicle.intersectionCyclePriority = false;
		}

		if (unregulated && !intersecting.isEmpty()) {
			boolean vehicleInside = false;
			if (vd != null) {
				// vehicleInside counts the centre or the point half a length behind it as inside
				// the intersection area.
				net.minecraft.class_243 rearPosition = vehicle.posAhead(-vehicle.length / 2);
				vehicleInside = vd.isInside(vehicle.method_23317(), vehicle.method_23321()) ||
					vd.isInside(rearPosition.field_1352, rearPosition.field_1350);
			}
			boolean vehicleTurning = vehicle.indicators == -1 || vehicle.indicators == 1;
			boolean straightPriority = false;
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle straightPriorityVehicle = null;
			double straightPriorityDistance = Double.MAX_VALUE;
			boolean sidePriority = false;
			boolean opposingTurnConflict = false;
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle sidePriorityVehicle = null;
			double sidePriorityDistance = Double.MAX_VALUE;
			java.util.UUID vehicleUUID = vehicle.mainUUID == null ? vehicle.method_5667() : vehicle.mainUUID;
			java.util.UUID winnerUUID = vehicleUUID;
			java.util.Set<java.util.UUID> checkedVehicles = new HashSet<>();
			java.util.Map<java.util.UUID, com.lanravel.ptm2.objects.entities.vehicle.Vehicle> nearbyVehicleMap = new HashMap<>();

			List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> nearbyVehicles = com.lanravel.ptm2.engine.base.PTMEntity.getDifferentVehicles(80, vehicle);
			if (!vehicleInside && vd != null) {
				// Before entering, a vehicle in front within max(40, length + 20) that moves at 5
				// or less and heads within two Rotation8 steps is waited for. The wait goes
				// through intersectionShouldWaitFor, which may still release this vehicle when it
				// finds a circular wait.
				com.lanravel.ptm2.objects.entities.vehicle.Vehicle routeBlocker = vehicleInFront(vehicle, Math.max(40.0F, vehicle.length + 20.0F));
				if (routeBlocker != null && (
					Math.abs(routeBlocker.speed) > 5.0F ||
					com.lanravel.ptm2.engine.computing.Rotation8.difference(vehicleRot, com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(routeBlocker))) > 2
				))
					routeBlocker = null;
				if (routeBlocker != null) {
					vehicle.intersectionPriorityUntil = 0L;
					if (intersectionShouldWaitFor(vehicle, routeBlocker, "unclear-conflict-route"))
						return false;
					return true;
				}
			}

			for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle section : nearbyVehicles) {
				com.lanravel.ptm2.objects.entities.vehicle.Vehicle other = section.getMainVehicle(section);
				if (other == null)
					other = section;
				java.util.UUID otherUUID = other.mainUUID == null ? other.method_5667() : other.mainUUID;
				// Each other vehicle is handled once, by main UUID, and skipped when removed;
				// nearbyVehicleMap lets the opposing-turn branch find the chosen vehicle later.
				if (otherUUID.equals(vehicleUUID) || !checkedVehicles.add(otherUUID) || other.method_31481())
					continue;
				nearbyVehicleMap.put(otherUUID, other);

				boolean otherInside = false;
				boolean onIntersectingLane = false;
				boolean onVehicleLane = false;
				boolean approachingIntersectingLane = false;
				// A vehicle whose current or next path lane is one of the intersecting lanes
				// counts as on one. This only applies to sections within 32 blocks (squared
				// distance 1024) that overlap in height.
				for (int i = Math.max(0, other.pathLaneIndex); i < Math.min(other.currentPath.size(), other.pathLaneIndex + 2); i++) {
					if (intersecting.contains(other.currentPath.get(i))) {
						approachingIntersectingLane = true;
						break;
					}
				}

				List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> otherSections = com.lanravel.ptm2.engine.base.PTMEntity.getFullVehicle(other);
				if (otherSections.isEmpty())
					otherSections = java.util.Collections.singletonList(other);
				for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle otherSection : otherSections) {
					if (vehicle.method_23318() + vehicle.height <= otherSection.method_23318() ||
						otherSection.method_23318() + otherSection.height <= vehicle.method_23318())
						continue;
					if (vd != null && vd.isInside(otherSection.method_23317(), otherSection.method_23321()))
						otherInside = true;
					if (otherSection.method_5858(vehicle) > 1024)
						continue;

					if (approachingIntersectingLane)
						onIntersectingLane = true;

					for (VDTrafficLane lane : intersecting) {
						if (lane.posOnLine(otherSection.method_19538(), false)) {
							onIntersectingLane = true;
							break;
						}
					}
					if ((nextLanes.getFirst() != null && nextLanes.getFirst().posOnLine(otherSection.method_19538(), false)) ||
						(nextLanes.getSecond() != null && nextLanes.getSecond().posOnLine(otherSection.method_19538(), false)))
						onVehicleLane = true;

					if ((otherInside || onVehicleLane) && onIntersectingLane)
						break;
				}

				if (onIntersectingLane) {
					double otherForwardDistance = other.method_19538().method_1020(vehicle.method_19538())
						.method_1026(com.lanravel.ptm2.engine.computing.Positions.directionVec(vehicleRot));
					// A conflict is ignored in three cases: the other vehicle lies wholly behind
					// this one, it shares this vehicle's lane and heading, or it is outside the
					// area and farther away than three seconds of its travel, at least 6. At 36
					// km/h that distance is 10 * 3 = 30.
					if (otherForwardDistance + Math.max(other.length, other.width) / 2.0D <= -vehicle.length / 2.0D)
						continue;
					if (onVehicleLane && com.lanravel.ptm2.engine.computing.Rotation8.difference(vehicleRot, com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(other))) == 0)
						continue;
					if (!otherInside && vd != null) {
						double minX = Math.min(vd.sbX, vd.fbX);
						double maxX = Math.max(vd.sbX, vd.fbX);
						double minZ = Math.min(vd.sbZ, vd.fbZ);
						double maxZ = Math.max(vd.sbZ, vd.fbZ);
						double distanceX = other.method_23317() < minX ? minX - other.method_23317() : (other.method_23317() > maxX ? other.method_23317() - maxX : 0.0D);
						double distanceZ = other.method_23321() < minZ ? minZ - other.method_23321() : (other.method_23321() > maxZ ? other.method_23321() - maxZ : 0.0D);
						double approachDistance = Math.sqrt(distanceX * distanceX + distanceZ * distanceZ);
						double priorityDistance = Math.max(6.0D, Math.abs(other.speed) * 0.2778D * 3.0D);
						if (approachDistance > priorityDistance)
							continue;
					}
					// Once this vehicle is inside, only vehicles also inside matter.
					if (vehicleInside && !otherInside)
						continue;

					boolean otherTurning = other.indicators == -1 || other.indicators == 1;
					// Right of way, in order: a turning vehicle yields to any vehicle going
					// straight, remembering the nearest. A vehicle still outside waits for one
					// already inside. A straight vehicle ignores turning ones. A vehicle outside
					// waits for one on its own lanes. Otherwise the vehicle Positions.isRightOf
					// reports on the right has priority.
					if (vehicleTurning && !otherTurning) {
						straightPriority = true;
						double distance = vehicle.method_5858(other);
						if (distance < straightPriorityDistance) {
							straightPriorityVehicle = other;
							straightPriorityDistance = distance;
						}
						continue;
					}
					if (otherInside && !vehicleInside) {
						vehicle.intersectionWaitStart = com.lanravel.ptm2.engine.util.TimeHelper.now();
						vehicle.intersectionPriorityUntil = 0L;
						if (intersectionShouldWaitFor(vehicle, other, "occupied-conflict"))
							return false;
						return true;
					}
					if (!vehicleTurning && otherTurning)
						continue;
					if (onVehicleLane && !vehicleInside) {
						vehicle.intersectionWaitStart = com.lanravel.ptm2.engine.util.TimeHelper.now();
						vehicle.intersectionPriorityUntil = 0L;
						if (intersectionShouldWaitFor(vehicle, other, "occupied-conflict"))
							return false;
						return true;
					}

					// Two cross-traffic turners facing opposite ways form an opposing turn
					// conflict. winnerUUID becomes the lowest UUID among this vehicle and every
					// conflicting vehicle that reaches this point.
					if (crossTrafficTurn && other.indicators == (leftTraffic ? 1 : -1) &&
						com.lanravel.ptm2.engine.computing.Rotation8.opposite(com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(other))) == vehicleRot)
						opposingTurnConflict = true;
					if (otherUUID.compareTo(winnerUUID) < 0)
						winnerUUID = otherUUID;
					boolean prioritySide = com.lanravel.ptm2.engine.computing.Positions.isRightOf(vehicle.method_19538(), other.method_19538(), vehicle.method_36454());

					if (prioritySide) {
						sidePriority = true;
						double distance = vehicle.method_5858(other);
						if (distance < sidePriorityDistance) {
							sidePriorityVehicle = other;
							sidePriorityDistance = distance;
						}
					}
				}
			}

			// Straight priority is settled first, then an opposing turn, then right-hand priority;
			// with no conflict at all, every wait field is cleared.
			if (straightPriority) {
				vehicle.intersectionWaitStart = com.lanravel.ptm2.engine.util.TimeHelper.now();
				vehicle.intersectionPriorityUntil = 0L;
				if (intersectionShouldWaitFor(vehicle, straightPriorityVehicle, "straight-priority"))
					return false;
				return true;
			}

			// In an opposing turn the vehicle goes when it holds the lowest UUID, or when
			// intersectionShouldWaitFor releases it from a circular wait with the winner.
			// Otherwise it waits, including when the winner is missing from the map.
			if (opposingTurnConflict && !winnerUUID.equals(vehicleUUID)) {
				vehicle.intersectionWaitStart = com.lanravel.ptm2.engine.util.TimeHelper.now();
				vehicle.intersectionPriorityUntil = 0L;
				com.lanravel.ptm2.objects.entities.vehicle.Vehicle opposingTurnVehicle = nearbyVehicleMap.get(winnerUUID);
				if (opposingTurnVehicle != null && !intersectionShouldWaitFor(vehicle, opposingTurnVehicle, "opposing-turn"))
					return true;
				return false;
			}

			if (!sidePriority) {
				vehicle.intersectionPriorityUntil = 0L;
				vehicle.intersectionWaitStart = 0L;
				vehicle.intersectionWaitingFor = null;
				vehicle.intersectionWaitingReason = "";
				vehicle.intersectionStopProgress = -1.0D;
			} else {
				if (intersectionShouldWaitFor(vehicle, sidePriorityVehicle, "right-hand-priority"))
					return false;
				return true;
			}
		} else {
			vehicle.intersectionWaitStart = 0L;
			vehicle.intersectionPriorityUntil = 0L;
			vehicle.intersectionWaitingFor = null;
			vehicle.intersectionWaitingReason = "";
			vehicle.intersectionStopProgress = -1.0D;
		}

		VDTrafficLane firstLane = nextLanes.getFirst();
		VDTrafficLane secondLane = nextLanes.getSecond();
		// While merging with an indicator on, points 4 to the indicated side of the front axle are
		// checked at 0, 3, 6, 9 and 12 behind it. A stored vehicle faster than 10 there blocks the
		// merge.
		boolean merging = (firstLane != null && firstLane.merging) || (secondLane != null && secondLane.merging);
		if (merging && firstLane != null && secondLane != null) {
			boolean left = vehicle.getIndicators() == -1;
			boolean right = vehicle.getIndicators() == 1;
			if (left || right) {
				int side = left ? 1 : -1;
				for (int i = 0; i <= range * 4; i += range) {
					net.minecraft.class_243 checkPos = position(vehicle, side * 4, -i);
					List<VDTrackableVehicle> vehicles = VDUtils.trackableVehiclesInRange(vehicle.method_37908(), checkPos, range);
					if (vehicles.isEmpty())
						continue;
					for (VDTrackableVehicle otherVehicle : vehicles) {
						if (otherVehicle.mainUUID.equals(vehicle.mainUUID) || otherVehicle.speed <= 10)
							continue;
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Finds the nearest other vehicle ahead within forward, ignoring removed entities and sections
	 * of the same vehicle. Candidates come from getDifferentVehicles with range max(80, 2 *
	 * forward + 20). Track vehicles measure along their planned path, while road vehicles test
	 * points ahead against each candidate's footprint.
	 */
	public static com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicleInFront(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, double forward) {
		if (vehicle.requiresTracks) {
			if (vehicle.currentPath == null || vehicle.currentPath.isEmpty())
				return null;
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle nearest = null;
			double nearestAhead = Double.MAX_VALUE;
			List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> candidates = com.lanravel.ptm2.engine.base.PTMEntity.getDifferentVehicles(Math.max(80, forward * 2 + 20), vehicle);

			for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle candidate : candidates) {
				if (candidate.method_31481() || candidate.mainUUID != null && candidate.mainUUID.equals(vehicle.mainUUID))
					continue;
				double distanceBefore = 0.0D;

				// For each candidate the path is walked from its first lane, summing segment
				// lengths in distanceBefore, so ahead is the arc length from the path start minus
				// pathProgress.
				for (VDTrafficLane lane : vehicle.currentPath) {
					if (lane == null || lane.getStart() == null || lane.getEnd() == null)
						continue;
					List<net.minecraft.class_243> points = new ArrayList<>();
					if (lane.elements != null && !lane.elements.isEmpty()) {
						for (BezierPoint point : lane.elements)
							points.add(new net.minecraft.class_243(point.getX(), point.getY(), point.getZ()));
						if (points.size() > 1) {
							// Bezier points may be stored end to start. When the first point lies
							// nearer the lane end and the last nearer its start, the list is
							// reversed. The lane's endpoints are then added wherever the polyline
							// misses them by more than 1e-6.
							double forwardRadius = points.get(0).method_1022(lane.getEnd()) +
								points.get(points.size() - 1).method_1022(lane.getStart());
							double reverseRadius = points.get(0).method_1022(lane.getStart()) +
								points.get(points.size() - 1).method_1022(lane.getEnd());
							if (forwardRadius < reverseRadius)
								java.util.Collections.reverse(points);
						}
					}
					if (points.isEmpty()) {
						points.add(lane.getStart());
						points.add(lane.getEnd());
					} else {
						if (points.get(0).method_1022(lane.getStart()) > 1e-6D) {
							points.add(0, lane.getStart());
						}
						if (points.get(points.size() - 1).method_1022(lane.getEnd()) > 1e-6D) {
							points.add(lane.getEnd());
						}
					}

					for (int i = 0; i < points.size() - 1; i++) {
						net.minecraft.class_243 start = points.get(i);
						net.minecraft.class_243 end = points.get(i + 1);
						net.minecraft.class_243 direction = end.method_1020(start);
						double lengthSqr = direction.method_1027();
						if (lengthSqr <= 1e-9D)
							continue;
						// The candidate is projected onto the segment. It is not on the segment
						// when the projection is outside 0 to 1, or it lies more than 1.25
						// sideways (1.5625 squared) or 1.5 vertically away. Example: segments 10
						// and 8 long, candidate at 0.5 of the second, pathProgress 6: ahead = 10 +
						// 4 - 6 = 8. That is accepted when at most forward plus half the candidate
						// length.
						double progress = candidate.method_19538().method_1020(start).method_1026(direction) / lengthSqr;
						if (progress < 0.0D || progress > 1.0D) {
							distanceBefore += Math.sqrt(lengthSqr);
							continue;
						}
						net.minecraft.class_243 closest = start.method_1019(direction.method_1021(progress));
						double differenceX = candidate.method_23317() - closest.field_1352;
						double differenceZ = candidate.method_23321() - closest.field_1350;
						double horizontalDistanceSqr = differenceX * differenceX + differenceZ * differenceZ;
						if (horizontalDistanceSqr > 1.5625D || Math.abs(candidate.method_23318() - closest.field_1351) > 1.5D) {
							distanceBefore += Math.sqrt(lengthSqr);
							continue;
						}
						double ahead = distanceBefore + Math.sqrt(lengthSqr) * progress - vehicle.pathProgress;
						if (ahead >= 0.0D && ahead <= forward + candidate.length / 2 && ahead < nearestAhead) {
							nearestAhead = ahead;
							nearest = candidate;
						}
						distanceBefore += Math.sqrt(lengthSqr);
					}
				}
			}

			return nearest;
		}

		com.lanravel.ptm2.objects.entities.vehicle.Vehicle nearest = null;
		double nearestAhead = Double.MAX_VALUE;
		net.minecraft.class_243 vehicleDirection = com.lanravel.ptm2.engine.computing.Positions.directionVec(com.lanravel.ptm2.engine.computing.Rotation8.get(com.lanravel.ptm2.engine.base.PTMEntity.getYaw(vehicle)));
		List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> candidates = com.lanravel.ptm2.engine.base.PTMEntity.getDifferentVehicles(Math.max(80, forward * 2 + 20), vehicle);
		for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle candidate : candidates) {
			if (candidate.method_31481() || candidate.mainUUID != null && candidate.mainUUID.equals(vehicle.mainUUID))
				continue;
			double candidateForwardDistance = candidate.method_19538().method_1020(vehicle.method_19538()).method_1026(vehicleDirection);
			// A candidate whose far edge, using the larger of its length and width, lies behind
			// this vehicle's rear is skipped.
			if (candidateForwardDistance + Math.max(candidate.length, candidate.width) / 2.0D <= -vehicle.length / 2.0D)
				continue;

			double rotation = Math.toRadians(candidate.method_36454());
			net.minecraft.class_243 right = new net.minecraft.class_243(Math.cos(rotation), 0, Math.sin(rotation));
			net.minecraft.class_243 direction = new net.minecraft.class_243(-Math.sin(rotation), 0, Math.cos(rotation));
			// Sample points run from max(1, half the length) to forward in steps of 1. The first
			// point inside the candidate's footprint gives its distance; the footprint is widened
			// by this vehicle's half width plus 0.5 sideways and by 0.5 lengthwise. The smallest
			// distance wins.
			double halfWidth = candidate.width / 2.0 + vehicle.width / 2.0 + 0.5;
			double halfLength = candidate.length / 2.0 + 0.5;
			for (double i = Math.max(1.0, vehicle.length / 2.0); i <= forward; i++) {
				net.minecraft.class_243 aheadBase = vehicle.posAhead(i);
				if (aheadBase.field_1351 + vehicle.height <= candidate.method_23318() ||
					candidate.method_23318() + candidate.height <= aheadBase.field_1351)
					continue;
				net.minecraft.class_243 offset = aheadBase.method_1020(candidate.method_19538());
				if (Math.abs(offset.method_1026(right)) <= halfWidth && Math.abs(offset.method_1026(direction)) <= halfLength) {
					if (i < nearestAhead) {
						nearestAhead = i;
						nearest = candidate;
					}
					break;
				}
			}
		}

		return nearest;
	}

	/**
	 * Returns a point offset left and forward from the front wheels in the vehicle's frame, at the
	 * wheels' height, or the vehicle position when there are no front wheels. At yaw 0, left maps
	 * to +x and forward to +z.
	 */
	public static net.minecraft.class_243 position(com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle, double left, double forward) {
		double yaw = Math.toRadians(vehicle.method_36454());
		double sinYaw = Math.sin(yaw), cosYaw = Math.cos(yaw);
		WheelLocation axis0 = vehicle.getFrontWheels();

		if (axis0 == null)
			return vehicle.method_19538();

		double x = axis0.getX() + (left * cosYaw - forward * sinYaw);
		double z = axis0.getZ() + (left * sinYaw + forward * cosYaw);
		return new net.minecraft.class_243(x, axis0.getY(), z);
	}

	/**
	 * Routes a click to a vehicle; returns true only when interactionBy was called. On a server
	 * level, live vehicles in the player's box stretched by reach along the look ray and grown by
	 * 8 are ray tested. The nearest hit gets the click unless it was clicked within the last 500
	 * ms. Otherwise every TRACKABLE_VEHICLE record is ray tested and the first hit is resolved by
	 * UUID; on other levels the first hit returns false.
	 */
	public static boolean mouseClick(net.minecraft.class_1657 player, net.minecraft.class_1937 level, int button, net.minecraft.class_243 pos, net.minecraft.class_243 lookDirection, boolean shift, boolean alt) {
		final double reach = PlatformReach.block(player);
		if (level instanceof net.minecraft.class_3218) {
			net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) level;
			net.minecraft.class_243 eyePos = new net.minecraft.class_243(player.method_23317(), player.method_23318() + player.method_5751(), player.method_23321());
			net.minecraft.class_238 searchBox = player.method_5829().method_18804(lookDirection.method_1021(reach)).method_1014(8);
			List<com.lanravel.ptm2.objects.entities.vehicle.Vehicle> vehicles = new ArrayList<>(serverLevel.method_18467(com.lanravel.ptm2.objects.entities.vehicle.Vehicle.class, searchBox));
			com.lanravel.ptm2.objects.entities.vehicle.Vehicle target = null;
			double targetDistance = Double.MAX_VALUE;
			for (com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle : vehicles) {
				if (vehicle.method_31481())
					continue;
				net.minecraft.class_243 vehiclePos = vehicle.method_19538();
				double halfWidth = vehicle.width / 2.0, halfHeight = vehicle.height / 2.0, halfLength = vehicle.length / 2.0, rotation = Math.toRadians(vehicle.method_36454());
				if (rayIntersectsBoundingBox(eyePos, lookDirection, vehiclePos, halfWidth, halfHeight, halfLength, rotation, reach)) {
					double distance = player.method_5858(vehicle);
					if (distance < targetDistance) {
						targetDistance = distance;
						target = vehicle;
					}
				}
			}
			if (target != null) {
				long now = com.lanravel.ptm2.engine.util.TimeHelper.now();
				if (now - target.lastClickS < 500)
					return false;
				double rotation = Math.toRadians(target.method_36454());
				// The click point is converted into the vehicle's frame and passed as (negated
				// side offset, height, forward distance). At rotation 0, a click 3 ahead in z
				// gives rotatedX -3 and rotatedZ 0, so interactionBy receives 0, dy and 3.
				double dx = pos.method_10216() - target.method_23317(), dz = pos.method_10215() - target.method_23321();
				double rotatedX = -(dx * Math.sin(-rotation) + dz * Math.cos(-rotation));
				double rotatedY = pos.method_10214() - target.method_23318();
				double rotatedZ = -(dx * Math.cos(-rotation) - dz * Math.sin(-rotation));
				target.interactionBy(player, rotatedZ, rotatedY, -rotatedX, button, shift, alt);
				target.lastClickS = now;
				return true;
			}
		}

		for (Map.Entry<String, String> entry : VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE).entrySet()) {
			VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
			net.minecraft.class_243 vehiclePos = vehicle.position;
			double halfWidth = vehicle.width / 2.0, halfHeight = vehicle.height / 2.0, halfLength = vehicle.length / 2.0, rotation = Math.toRadians(vehicle.rotation);
			net.minecraft.class_243 eyePos = new net.minecraft.class_243(player.method_23317(), player.method_23318() + player.method_5751(), player.method_23321());
			if (rayIntersectsBoundingBox(eyePos, lookDirection, vehiclePos, halfWidth, halfHeight, halfLength, rotation, reach)) {
				double dx = pos.method_10216() - vehiclePos.field_1352, dz = pos.method_10215() - vehiclePos.field_1350;
				double rotatedX = -(dx * Math.sin(-rotation) + dz * Math.cos(-rotation));
				double rotatedY = pos.method_10214() - vehiclePos.field_1351;
				double rotatedZ = -(dx * Math.cos(-rotation) - dz * Math.sin(-rotation));
				if (level instanceof net.minecraft.class_3218) {
					net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) level;
					net.minecraft.class_1297 entity = serverLevel.method_14190(java.util.UUID.fromString(entry.getKey()));
					if (entity instanceof com.lanravel.ptm2.objects.entities.vehicle.Vehicle) {
						com.lanravel.ptm2.objects.entities.vehicle.Vehicle veh = (com.lanravel.ptm2.objects.entities.vehicle.Vehicle) entity;
						long now = com.lanravel.ptm2.engine.util.TimeHelper.now();
						if (com.lanravel.ptm2.engine.base.PTMWorld.isClient(veh.method_37908()) && now - veh.lastClickC < 500) return false;
						if (com.lanravel.ptm2.engine.base.PTMWorld.isServer(veh.method_37908()) && now - veh.lastClickS < 500) return false;
						veh.interactionBy(player, rotatedZ, rotatedY, -rotatedX, button, shift, alt);
						if (com.lanravel.ptm2.engine.base.PTMWorld.isServer(veh.method_37908()))
							veh.lastClickS = now;
						else veh.lastClickC = now;
						return true;
					}
				} else return false;
			}
		}
		return false;
	}

	/**
	 * Ray test against the box enclosing the vehicle. The box's base is at boxCenter's y and its
	 * height is 2 * halfHeight; its eight corners are rotated and their x, y and z extremes kept,
	 * then the ray is sampled every 0.5 up to reach. Example: width 2, length 4 at 90 degrees
	 * gives x from -2 to 2 and z from -1 to 1 around the centre. reach is a distance only when
	 * rayDirection has length 1.
	 */
	public static boolean rayIntersectsBoundingBox(net.minecraft.class_243 rayOrigin, net.minecraft.class_243 rayDirection, net.minecraft.class_243 boxCenter, double halfWidth, double halfHeight, double halfLength, double rotation, double reach) {
		double sinRotation = Math.sin(rotation), cosRotation = Math.cos(rotation);
		net.minecraft.class_243[] corners = {
			new net.minecraft.class_243(-halfWidth, 0, -halfLength),
			new net.minecraft.class_243(halfWidth, 0, -halfLength),
			new net.minecraft.class_243(-halfWidth, halfHeight * 2, -halfLength),
			new net.minecraft.class_243(halfWidth, halfHeight * 2, -halfLength),
			new net.minecraft.class_243(-halfWidth, 0, halfLength),
			new net.minecraft.class_243(halfWidth, 0, halfLength),
			new net.minecraft.class_243(-halfWidth, halfHeight * 2, halfLength),
			new net.minecraft.class_243(halfWidth, halfHeight * 2, halfLength)
		};
		double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
		double minZ = Double.POSITIVE_INFINITY, maxZ = Double.NEGATIVE_INFINITY;
		for (net.minecraft.class_243 corner : corners) {
			net.minecraft.class_243 rotatedCorner = new net.minecraft.class_243(corner.field_1352 * cosRotation - corner.field_1350 * sinRotation, corner.field_1351, corner.field_1352 * sinRotation + corner.field_1350 * cosRotation).method_1019(boxCenter);
			minX = Math.min(minX, rotatedCorner.field_1352);
			maxX = Math.max(maxX, rotatedCorner.field_1352);
			minY = Math.min(minY, rotatedCorner.field_1351);
			maxY = Math.max(maxY, rotatedCorner.field_1351);
			minZ = Math.min(minZ, rotatedCorner.field_1350);
			maxZ = Math.max(maxZ, rotatedCorner.field_1350);
		}
		for (double i = 0; i <= reach; i += 0.5) {
			net.minecraft.class_243 pos = rayOrigin.method_1019(rayDirection.method_1021(i));
			if (pos.method_10216() >= minX && pos.method_10216() <= maxX &&
				pos.method_10214() >= minY && pos.method_10214() <= maxY &&
				pos.method_10215() >= minZ && pos.method_10215() <= maxZ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tests whether the player stands within the vehicle in its own frame: within half the width
	 * sideways, from 2 below to height above the vehicle's y, and inside the forward range or any
	 * floor's range. The range is plus or minus half the length, unless a back connection or front
	 * edge moves it. Example: length 10, frontEdgeDistance 6, no back connection gives -4 to 6; a
	 * back connection at -7 alone gives -7 to 3.
	 */
	public static boolean isPlayerInVehiclesRotatedAABB(net.minecraft.class_1657 player, com.lanravel.ptm2.objects.entities.vehicle.Vehicle vehicle) {
		if (vehicle == null || player == null) return false;
		net.minecraft.class_243 playerPos = player.method_19538();
		net.minecraft.class_243 vehiclePos = vehicle.method_19538();
		double halfWidth = vehicle.width / 2.0, halfLength = vehicle.length / 2.0;
		double forwardStart = -halfLength, forwardEnd = halfLength;
		boolean hasBackConnection = vehicle.getBackConnection() != null && vehicle.getBackConnection().getForwardOffset() != 0;
		if (hasBackConnection) {
			forwardStart = vehicle.getBackConnection().getForwardOffset();
			forwardEnd = forwardStart + vehicle.length;
		}

		if (vehicle.frontEdgeDistance != 0) {
			forwardEnd = vehicle.frontEdgeDistance;
			if (!hasBackConnection)
				forwardStart = forwardEnd - vehicle.length;
		}

		double rotation = Math.toRadians(vehicle.method_36454());
		double dx = playerPos.field_1352 - vehiclePos.field_1352, dz = playerPos.field_1350 - vehiclePos.field_1350;
		// rotatedX is the offset along the side direction (cos, sin) and rotatedZ the offset along
		// the forward direction (-sin, cos).
		double rotatedX = dx * Math.cos(-rotation) - dz * Math.sin(-rotation);
		double rotatedZ = dx * Math.sin(-rotation) + dz * Math.cos(-rotation);
		double dy = playerPos.field_1351 - vehiclePos.field_1351;

		if (rotatedX < -halfWidth || rotatedX > halfWidth || dy < -2 || dy > vehicle.height) return false;
		if (rotatedZ >= forwardStart && rotatedZ <= forwardEnd) return true;
		for (FloorObject floor : vehicle.floors) {
			if (rotatedZ >= floor.forwardStart && rotatedZ <= floor.forwardEnd) return true;
		}
		return false;
	}
}
