/*
 * Caches, per level, whether a traffic path exists between two platforms for a vehicle type, for
 * up to 30 seconds. Each lookup first runs clean, which at most every 500 ms checks whether lane,
 * point, marker, tram track or platform storage was updated recently. If any was, it discards the
 * whole level's cache.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;

public class VDTrafficPathCache {
    private static final long CLEAN_INTERVAL_MS = 500;
    private static final long ENTRY_TTL_MS = 30000;

    private static final Map<class_1937, Map<PathKey, CacheEntry>> CACHE = new ConcurrentHashMap<>();
    private static final Map<class_1937, Long> CLEAN_TIMESTAMPS = new ConcurrentHashMap<>();

    // Storage types whose changes invalidate cached paths
    private static final List<VDMemoryIDs> TRIGGERS = Arrays.asList(
            VDMemoryIDs.TRAFFIC_LANE,
            VDMemoryIDs.TRAFFIC_POINT,
            VDMemoryIDs.TRAFFIC_MARKER,
            VDMemoryIDs.TRAM_TRACKS,
            VDMemoryIDs.PLATFORM
    );

    private VDTrafficPathCache() {}

    public static boolean hasPath(class_1937 level, int fromPlatformID, int toPlatformID) {
        return hasPath(level, fromPlatformID, toPlatformID, VehicleTypes.BUS);
    }

    public static boolean hasPath(class_1937 level, int fromPlatformID, int toPlatformID, VehicleTypes vehicleType) {
        if (level == null) return false;
        clean(level);

        long now = System.currentTimeMillis();
        Map<PathKey, CacheEntry> cache = CACHE.computeIfAbsent(level, k -> new ConcurrentHashMap<>());
        // A null vehicle type is keyed as type -1.
        PathKey key = new PathKey(fromPlatformID, toPlatformID, vehicleType == null ? -1 : vehicleType.getID());
        CacheEntry cached = cache.get(key);

        if (cached != null) {
            if (now - cached.timestamp < ENTRY_TTL_MS) return cached.hasPath;
            // The two-argument remove deletes only this expired entry, so a newer entry that
            // another thread stored in the meantime is kept.
            cache.remove(key, cached);
        }

        VDPlatform from = VDUtils.getPlatform(level, fromPlatformID);
        VDPlatform to = VDUtils.getPlatform(level, toPlatformID);
        if (from == null || to == null) {
            // A missing platform is cached as no path, so repeated lookups skip the platform reads
            // until the entry expires or the cache is cleared.
            cache.put(key, new CacheEntry(false, now));
            return false;
        }

        boolean hasPath = VDUtils.hasTrafficPath(level, from, to, vehicleType);
        cache.put(key, new CacheEntry(hasPath, now));
        return hasPath;
    }

    private static void clean(class_1937 level) {
        long now = System.currentTimeMillis();
        Long last = CLEAN_TIMESTAMPS.get(level);

        // Limits the storage checks to once per CLEAN_INTERVAL_MS for each level.
        if (last != null && now - last < CLEAN_INTERVAL_MS) return;
        CLEAN_TIMESTAMPS.put(level, now);

        for (VDMemoryIDs trigger : TRIGGERS) {
            if (VDStorageHandler.hasBeenUpdated(level, trigger, TimeHelper.seconds(1.0))) {
                // Removing the timestamp as well makes the next call check again at once, so while
                // the triggers keep reporting updates, every lookup recomputes its path.
                CACHE.remove(level);
                CLEAN_TIMESTAMPS.remove(level);
                return;
            }
        }
    }

    /**
     * Holds a path result together with the time it was computed, in milliseconds.
     */
    private static class CacheEntry {
        private final boolean hasPath;
        private final long timestamp;

        private CacheEntry(boolean hasPath, long timestamp) {
            this.hasPath = hasPath;
            this.timestamp = timestamp;
        }
    }

    private static class PathKey {
        private final int from;
        private final int to;
        private final int type;

        private PathKey(int from, int to, int type) {
            this.from = from;
            this.to = to;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PathKey pathKey = (PathKey) o;
            return from == pathKey.from && to == pathKey.to && type == pathKey.type;
        }

        @Override
        public int hashCode() {
            // Combines the three IDs with a 31-based hash, e.g. from 1, to 2, type 0 gives 31 * 33
            // + 0 = 1023.
            return 31 * (31 * from + to) + type;
        }
    }
}
