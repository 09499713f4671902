/*
 * Spawns pedestrians around every player and answers the location queries pedestrians rely on:
 * parks, squares, open platforms, pedestrian traffic lights, and nearby elevators, scooters and
 * benches. tick works out a target count for each player from district or level density and world
 * busyness. It then takes cached sidewalk spawn points within range, counts live non-passenger
 * pedestrians, and spawns either a batch or a single pedestrian. Records from VDStorageHandler are
 * parsed into static caches shared by every caller regardless of level. A cache is rebuilt when
 * its recorded count is zero, when the stored count changes, or when storage reports an update
 * within ten seconds.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.properties.RestrictionTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDDistrict;
import com.lanravel.ptm2.dimension.virtual.types.VDParkZone;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRestrictionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDSidewalkBlock;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.WorldSession;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.sittable.BenchEntity;
import com.lanravel.ptm2.objects.entities.vehicle.scooter.Scooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_5575;

public class PedestrianManager {
	/**
	 * Only static methods are used, so no instance is ever created.
	 */
	private PedestrianManager() {}

	// Cache
	private static final Map<VDDistrict, Float> districtDensityCache = new HashMap<>();
	/**
	 * Holds only lights whose record has the pedestrian flag, keyed by block position.
	 */
	private static Map<class_2338, VDTrafficLight> trafficLightsCache = new HashMap<>();
	/**
	 * Holds only restriction zones whose restricted list includes the pedestrian restriction ID.
	 */
	private static List<VDRestrictionZone> restrictionZonesCache = new ArrayList<>();
	private static List<VDPlatform> platformZonesCache = new ArrayList<>();
	private static List<VDParkZone> parkZonesCache = new ArrayList<>();
	/**
	 * Holds a thinned set of standing positions, one block above full sidewalk blocks and half a
	 * block above slabs, built by spawnLocations.
	 */
	private static List<class_243> spawnLocationsCache = new ArrayList<>();

	/**
	 * Stored record counts from the last refill of each cache; a count of zero forces a refill, so
	 * an empty store is re-read on every call.
	 */
	private static int sidewalkBlocksCount = 0, restrictionZonesCount = 0, parkZonesCount = 0, platformZonesCount = 0,
			trafficLightsCount = 0;

	/**
	 * Returns early when pedestrian spawning is off, while the world session is still loading, or
	 * when there are no players; otherwise runs one spawn pass per player.
	 */
	public static void tick(class_1937 level) {
		// Settings
		if (!PTM.DATA.get(level).SPAWN_PEDESTRIANS) {
			return;
		}

		if (WorldSession.stillLoading(level)) {
			return;
		}

		List<class_1657> players = new ArrayList<>(PTMWorld.getPlayers(level));
		if (players.isEmpty()) {
			return;
		}

		// Spawn pedestrians around each player
		for (class_1657 player : players) {
			// The truncated block coordinates are used for the spawn-point radius, the target
			// count and the pedestrian count box.
			int x = (int) PTMEntity.getX(player);
			int y = (int) PTMEntity.getY(player);
			int z = (int) PTMEntity.getZ(player);
			// The range is both the search radius and the base target; with busyness and density
			// multipliers of 1.0, requiredPedestrians returns 192.
			int range = 192;

			// Spawn distribution
			List<class_243> spawnLocations = spawnLocations(level, range, x, z);
			int reqCount = requiredPedestrians(level, range, x, z);
			// Counts pedestrians in a cube 384 blocks wide centred on the player, so it reaches
			// 192 blocks in each direction. Removed pedestrians and those in the PASSENGER state
			// are ignored.
			int pdtCount = level.method_8390(Pedestrian.class,
					class_238.method_30048(new class_243(x, y, z), range * 2, range * 2, range * 2),
					pedestrian -> !pedestrian.method_31481() && !pedestrian.currentState.equals(Pedestrian.State.PASSENGER)
			).size();

			// Spawning
			Collections.shuffle(spawnLocations);
			if (pdtCount < reqCount) {
				// The result is always the truncated 75% of the deficit; a deficit of 10 gives 7,
				// and a deficit of 1 gives 0.
				int toSpawn = Math.min(reqCount - pdtCount, (int) ((reqCount - pdtCount) * 0.75));
				Iterator<class_243> iterator = new ArrayList<>(spawnLocations).iterator();
				// When massSpawn accepts these counts, up to toSpawn points are filled. Otherwise
				// the else branch spawns at most one pedestrian for this player this tick.
				if (VDUtils.massSpawn(pdtCount, reqCount, 70)) {
					// i advances only on a successful spawn, so occupied points do not use up the
					// quota, and the loop also ends when the points run out.
					for (int i = 0; i < toSpawn && iterator.hasNext(); ) {
						class_243 pos = iterator.next();
						double sx = pos.method_10216(), sy = pos.method_10214(), sz = pos.method_10215();
						// Skip locations already occupied by a pedestrian
						if (!PTMEntity.exists(Pedestrian.class, 2.0, level, sx, sy, sz)) {
							spawnPedestrian(level, sx, sy, sz);
							i++;
						}
					}
				} else {
					while (iterator.hasNext()) {
						class_243 pos = iterator.next();
						double sx = pos.method_10216(), sy = pos.method_10214(), sz = pos.method_10215();
						// Skip locations already occupied by a pedestrian
						if (!PTMEntity.exists(Pedestrian.class, 2.0, level, sx, sy, sz)) {
							spawnPedestrian(level, sx, sy, sz);
							break;
						}
					}
				}
			}
		}
	}

	// Returns the required number of pedestrians (multiplied by a district multiplier, the server's multiplier, and a
	// final multiplier based on the current time) depending on the radius
	private static int requiredPedestrians(class_1937 level, int range, int x, int z) {
		// Starts at 1.0 and is then scaled by the level's pedestrian density setting.
		float densityFactor = 1.0f;

		// Fill the district cache if the districts in the world have changed
		if (VDStorageHandler.count(level, VDMemoryIDs.DISTRICT) != districtDensityCache.size()
				|| VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.DISTRICT, TimeHelper.seconds(10.0))) {
			for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.DISTRICT).entrySet()) {
				VDDistrict district = new VDDistrict(entry.getValue());
				float density = VDUtils.densityMultiplier(district.pedestrians);
				districtDensityCache.put(district, density);
			}
		}

		// Get the density factor from the level data
		densityFactor *= VDUtils.densityMultiplier(PTM.DATA.get(level).PEDESTRIAN_DENSITY);

		// A district containing the position replaces the level density factor
		for (Map.Entry<VDDistrict, Float> entry : districtDensityCache.entrySet()) {
			VDDistrict district = entry.getKey();
			if (VDUtils.inZone(x, z, district.sbX, district.sbZ, district.fbX, district.fbZ)) {
				densityFactor = entry.getValue();
				break;
			}
		}

		// Get the density factor from the busyness of the world
		float busynessStateModifier = VDUtils.densityMultiplier(TimeHelper.worldBusynessState(level));

		// Done, return resulting number
		return Math.round(range * busynessStateModifier * densityFactor);
	}

	private static void spawnPedestrian(class_1937 level, double x, double y, double z) {
		// Styling needs the entity, so the spawn is followed by a lookup within 1 block. If no
		// pedestrian is found there, no style is set.
		PTMEntity.spawnEntity(ModEntities.PEDESTRIAN.get(), level, x, y, z, 0.0F, "pedestrian");
		if (PTMEntity.exists(Pedestrian.class, 1.0, level, x, y, z)) {
			Pedestrian pedestrian = (Pedestrian) PTMEntity.getNearest(Pedestrian.class, 1.0, level, x, y, z);
			pedestrian.setCurrentStyle(Maths.rndInt(1, 50));
		}
	}

	// Returns the sidewalk block spawn locations in the specified range
	public static List<class_243> spawnLocations(class_1937 level, int range, int x, int z) {
		int currentSidewalkBlockCount = VDStorageHandler.count(level, VDMemoryIDs.SIDEWALK_BLOCK);

		// Re-fill the cache
		if (sidewalkBlocksCount == 0 || sidewalkBlocksCount != currentSidewalkBlockCount
				|| VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.SIDEWALK_BLOCK, TimeHelper.seconds(10.0))) {
			sidewalkBlocksCount = currentSidewalkBlockCount;
			int i = 0;
			List<class_243> spLocs = new ArrayList<>();
			List<VDRestrictionZone> restrictionZones = restrictionZones(level);

			// Fill required locations
			for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, VDMemoryIDs.SIDEWALK_BLOCK)
					.entrySet()) {
				// i advances on skipped entries and on accepted ones, but not on rejected ones.
				// After each accepted point the next nine blocks are skipped, and any rejected
				// block is followed straight away by a test of the next one.
				if (i % 10 != 0) {
					i++;
					continue;
				}

				// Decode pos and data
				class_2338 pos = entry.getKey();
				int x1 = pos.method_10263(), y1 = pos.method_10264(), z1 = pos.method_10260();
				VDSidewalkBlock sidewalkBlock = new VDSidewalkBlock(entry.getValue());

				// Spawn pos where the pedestrian will go
				boolean slab = sidewalkBlock.slab;
				// Example: a slab at (10, 64, -3) gives (10.5, 64.5, -2.5), and a full block at
				// the same place gives (10.5, 65.0, -2.5).
				class_243 dirPos = new class_243(x1 + 0.5, y1 + (slab ? 0.5 : 1.0), z1 + 0.5);

				// Check if this location is in any pedestrian restriction zone
				boolean restricted = restrictionZones.stream().anyMatch(
						zone -> VDUtils.inZone(x1, z1, zone.sbX, zone.sbZ, zone.fbX, zone.fbZ));
				// A point is kept only if its block is top-layer and its x,z lies outside every
				// pedestrian restriction zone.
				if (!restricted && sidewalkBlock.topLayer) {
					spLocs.add(dirPos);
					i++;
				}
			}
			spawnLocationsCache = new ArrayList<>(spLocs);
		}

		// Fetch relevant locations and return them
		List<class_243> result = new ArrayList<>();
		for (class_243 pos : spawnLocationsCache) {
			// Filters by horizontal distance only. A player at (0, 0) excludes (120.5, 150.5),
			// whose distance of about 192.8 exceeds 192.
			if (Math.hypot(x - pos.method_10216(), z - pos.method_10215()) <= range) {
				result.add(pos);
			}
		}

		return result;
	}

	// Returns restriction zones that will prevent pedestrian spawning
	private static List<VDRestrictionZone> restrictionZones(class_1937 level) {
		int count = VDStorageHandler.count(level, VDMemoryIDs.RESTRICTION_ZONE);

		// Re-fill the cache
		if (restrictionZonesCount == 0 || restrictionZonesCount != count
				|| VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.RESTRICTION_ZONE, TimeHelper.seconds(10.0))) {
			List<VDRestrictionZone> zones = new ArrayList<>();

			// Add zone to queue if it is restricted to this
			for (String zoneData : VDStorageHandler.getAll(level, VDMemoryIDs.RESTRICTION_ZONE).values()) {
				VDRestrictionZone zone = new VDRestrictionZone(zoneData);
				// Zones restricting other things are dropped here, so spawnLocations only ever
				// tests pedestrian restrictions.
				if (zone.restricted.contains(RestrictionTypes.PEDESTRIANS.getID())) {
					zones.add(zone);
				}
			}
			restrictionZonesCache = zones;
			restrictionZonesCount = count;
		}

		return restrictionZonesCache;
	}

	// Returns parks
	private static List<VDParkZone> parkZones(class_1937 level) {
		int count = VDStorageHandler.count(level, VDMemoryIDs.PARK);

		// Re-fill the cache
		if (parkZonesCount == 0 || parkZonesCount != count
				|| VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.PARK, TimeHelper.seconds(10.0))) {
			// Every park record is parsed, squares included; inPark and onSquare tell the two
			// apart by the square flag.
			parkZonesCache = VDStorageHandler.getAll(level, VDMemoryIDs.PARK).values().stream().map(VDParkZone::new)
					.toList();
			parkZonesCount = count;
		}

		return parkZonesCache;
	}

	// Returns platforms
	private static List<VDPlatform> platformZones(class_1937 level) {
		int count = VDStorageHandler.count(level, VDMemoryIDs.PLATFORM);

		// Re-fill the cache
		if (platformZonesCount == 0 || platformZonesCount != count
				|| VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.PLATFORM, TimeHelper.seconds(10.0))) {
			platformZonesCache = VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).values().stream()
					.map(VDPlatform::new).toList();
			platformZonesCount = count;
		}

		return platformZonesCache;
	}

	// Returns if an entity is in a park
	public static boolean inPark(class_1297 entity) {
		// The park rectangle is widened by 32 blocks on each side; a park spanning x 0..50
		// therefore matches x from -32 to 82. Squares never match here.
		int bfr = 32;
		int x = (int) entity.method_23317();
		int z = (int) entity.method_23321();

		for (VDParkZone zone : parkZones(entity.method_37908())) {
			if (VDUtils.inZone(x, z, zone.sbX - bfr, zone.sbZ - bfr, zone.fbX + bfr, zone.fbZ + bfr) && !zone.square) {
				return true;
			}
		}

		return false;
	}

	// Returns if an entity is in a square
	public static boolean onSquare(class_1297 entity) {
		int x = (int) entity.method_23317();
		int z = (int) entity.method_23321();

		for (VDParkZone zone : parkZones(entity.method_37908())) {
			// Squares use their exact rectangle, with no buffer.
			if (VDUtils.inZone(x, z, zone.sbX, zone.sbZ, zone.fbX, zone.fbZ) && zone.square) {
				return true;
			}
		}

		return false;
	}

	// Returns if a location is on a square
	public static boolean onSquare(class_1937 level, double x, double z) {
		for (VDParkZone zone : parkZones(level)) {
			// Coordinates are rounded here, unlike the truncation in the entity overload; x = -0.6
			// becomes -1 here but 0 there.
			if (VDUtils.inZone((int) Math.round(x), (int) Math.round(z), zone.sbX, zone.sbZ, zone.fbX, zone.fbZ) && zone.square) {
				return true;
			}
		}

		return false;
	}

	// Returns if an entity is on an opened platform
	public static boolean onOpenPlatform(class_1297 entity) {
		int x = (int) entity.method_23317();
		int z = (int) entity.method_23321();

		List<VDPlatform> zones = platformZones(entity.method_37908());
		if (zones == null) {
			return false;
		}

		for (VDPlatform zone : zones) {
			// A platform allows waiting only when passengerMovement is none of 2, 3 or 4 and the
			// platform is not closed.
			boolean passengerWaitingAllowed = zone.passengerMovement != 2 && zone.passengerMovement != 3
					&& zone.passengerMovement != 4;
			if (VDUtils.inZone(x, z, zone.sbX, zone.sbZ, zone.fbX, zone.fbZ) && !zone.closed && passengerWaitingAllowed) {
				return true;
			}
		}

		return false;
	}

	// Returns the nearest elevator button
	public static class_2338 elevatorButton(class_1297 entity) {
		int x = (int) entity.method_23317();
		int y = (int) entity.method_23318();
		int z = (int) entity.method_23321();
		class_1937 level = entity.method_37908();
		// A single button within 4 blocks takes precedence over a double one. With neither found,
		// the class_2338.field_10980 constant is returned instead of null.
		class_2338 p1 = PTMBlock.findInLevel(ModBlocks.SINGLE_ELEVATOR_BUTTON.get(), 4, level, x, y, z);
		class_2338 p2 = PTMBlock.findInLevel(ModBlocks.DOUBLE_ELEVATOR_BUTTON.get(), 4, level, x, y, z);

		return Objects.requireNonNullElseGet(p1, () -> Objects.requireNonNullElse(p2, class_2338.field_10980));
	}

	// Returns the nearest elevator
	public static Elevator elevator(class_1297 entity) {
		int x = (int) entity.method_23317();
		int y = (int) entity.method_23318();
		int z = (int) entity.method_23321();

		class_1297 ent = PTMEntity.getNearestLeveled(Elevator.class, 4.0, entity.method_37908(), x, y, z);

		// The instanceof test also covers a null lookup result, which yields null.
		if (ent instanceof Elevator) {
			return (Elevator) ent;
		}

		return null;
	}

	// Returns a scooter in the entity's vicinity
	public static Scooter scooter(class_1297 entity) {
		int x = (int) entity.method_23317();
		int y = (int) entity.method_23318();
		int z = (int) entity.method_23321();

		class_1297 ent = PTMEntity.getNearestLeveled(Scooter.class, 2.0, entity.method_37908(), x, y, z);

		if (ent instanceof Scooter) {
			Scooter scooter = (Scooter) ent;
			// Only the nearest scooter within 2 blocks is considered. It is returned only if it is
			// not ridden, not in water and not on fire, otherwise null.
			if (!PTMEntity.isBeingRidden(scooter) && !PTMEntity.isInWater(scooter) && !PTMEntity.isOnFire(scooter)) {
				return scooter;
			}
		}

		return null;
	}

	// Returns an empty bench in the entity's vicinity
	public static class_1297 emptyBench(class_1297 entity) {
		int x = (int) entity.method_23317();
		int y = (int) entity.method_23318();
		int z = (int) entity.method_23321();
		class_1937 level = entity.method_37908();

		int range = 3;
		// The box spans 3 blocks horizontally and from one block below to two above the entity;
		// the first bench with no passengers is returned.
		List<BenchEntity> entities = level.method_18023((class_5575) ModEntities.BENCH_ENTITY.get(),
				new class_238(x - range, y - 1, z - range, x + range, y + 2, z + range), chair -> true);
		for (BenchEntity bench : entities) {
			if (bench.method_5685().isEmpty()) {
				return bench;
			}
		}

		return null;
	}

	// Returns the nearest traffic light to the point given
	public static VDTrafficLight nearestTrafficLight(class_1937 level, class_2338 origin, int rot8) {
		VDTrafficLight nearestLight = null;
		double nearestDistance = Double.MAX_VALUE;

		for (Map.Entry<class_2338, VDTrafficLight> cachedLight : trafficLights(level).entrySet()) {
			class_2338 pos = cachedLight.getKey();
			VDTrafficLight light = cachedLight.getValue();

			// Only lights facing the requested rot8 value are candidates.
			if (light.rot8 == rot8) {
				int diffX = Math.abs(pos.method_10263() - origin.method_10263());
				int diffZ = Math.abs(pos.method_10260() - origin.method_10260());
				double distance = pos.method_10262(origin);
				// A light must lie within 3 blocks on the x axis or on the z axis. For an origin
				// at (0, 0), a light at (2, 50) qualifies, while one at (5, 5) does not.
				if (distance < nearestDistance && (diffX <= 3 || diffZ <= 3)) {
					nearestDistance = distance;
					nearestLight = light;
				}
			}
		}

		return nearestLight;
	}

	// Returns the pedestrian traffic lights by position
	private static Map<class_2338, VDTrafficLight> trafficLights(class_1937 level) {
		int count = VDStorageHandler.count(level, VDMemoryIDs.TRAFFIC_LIGHT);

		// Re-fill the cache
		if (trafficLightsCount == 0 || trafficLightsCount != count
				|| VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRAFFIC_LIGHT, TimeHelper.seconds(10.0))) {
			Map<class_2338, VDTrafficLight> lights = new HashMap<>();
			for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_LIGHT)
					.entrySet()) {
				VDTrafficLight light = new VDTrafficLight(entry.getValue());
				// Non-pedestrian lights are left out, although the stored count used for refresh
				// checks includes them.
				if (light.pedestrian) {
					lights.put(entry.getKey(), light);
				}
			}

			trafficLightsCache = lights;
			trafficLightsCount = count;
		}

		return trafficLightsCache;
	}
}
