/*
 * Renders map tiles for one layer into per-region image files of 512 by 512 pixels. Each pixel is
 * one block column, and each region covers 32 by 32 chunks. A task drains the shared pending-chunk
 * queue and adds the regions around its centre position. For each region it loads the stored
 * pixels into a per-thread buffer, paints the columns of every available chunk within the view
 * radius, and overlays bezier track points on the surface layer. It writes the file back when
 * something changed or the file did not exist. Column data comes from a static cache of per-chunk
 * snapshots, and chunks that are not yet available are queued for a later task.
 */
package com.lanravel.ptm2.client.map.engine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorage;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.PrecisePoint;
import com.lanravel.ptm2.engine.graphics.Colors;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Each instance carries one layer, centre position and force flag. The static queue, set and cache
 * are shared by every instance and every thread that runs one.
 */
public class MapMapper implements Runnable {
    /**
     * Keeps retry order for chunks that could not be read. pendingChunkSet mirrors it so that
     * queueChunk can refuse a chunk already waiting.
     */
    private static final ConcurrentLinkedQueue<class_1923> pendingChunks =
            new ConcurrentLinkedQueue<>();
    private static final Set<class_1923> pendingChunkSet = ConcurrentHashMap.newKeySet();
    /**
     * Column snapshots keyed by chunkKey. An entry is reused until a forced update, a heightmap
     * mismatch, or a load or unload event for that chunk replaces or drops it.
     */
    private static final ConcurrentHashMap<Long, ChunkColumnSnapshot> chunkCache = new ConcurrentHashMap<>();
    /**
     * Overlay colours for the bezier stores. drawBezierCurves paints them in declaration order, so
     * where points share a pixel the later store's colour wins.
     */
    private static final int TROLLEYBUS_WIRE_RGB = Colors.rgb(0, 95, 225);
    private static final int SKYWAY_RAIL_RGB = Colors.rgb(0, 255, 225);
    private static final int TRAM_TRACKS_RGB = Colors.rgb(225, 10, 10);
    private static final int RAIL2_RGB = Colors.rgb(70, 225, 100);
    private static final int RAIL3_RGB = Colors.rgb(70, 225, 100);
    private static final int RAIL4_RGB = Colors.rgb(255, 110, 0);
    /**
     * One buffer per executing thread, reused for every region. It holds 512 by 512 pixels because
     * a region spans 32 chunks of 16 blocks, and loadMapPixels loads it before each region is
     * drawn.
     */
    private static final ThreadLocal<int[]> imageBuffer = ThreadLocal.withInitial(() -> new int[512 * 512]);
    private final MapLayerType layerType;
    private final class_2338 pos;
    private final boolean forcedUpdate;

    public MapMapper(MapLayerType layerType, class_2338 pos, boolean forcedUpdate) {
        this.layerType = layerType;
        this.pos = pos;
        this.forcedUpdate = forcedUpdate;
    }

    @Override
    public void run() {
        saveTerrainImage(layerType, pos, forcedUpdate);
    }

    /**
     * Collects region coordinates from the retry queue and from the view square around pos, then
     * renders each distinct region once. Regions with no usable chunk are neither read nor
     * written.
     */
    private static void saveTerrainImage(final MapLayerType layerType, final class_2338 pos, final boolean forcedUpdate) {
        // The client is looked up when the task runs, not kept from the first one.
        final class_310 mc = class_310.method_1551();
        final class_1937 level = mc.field_1687;
        if (level == null) return;
        if (!MapFileHandler.hasWorldID(level)) return;
        // The option value minus one, capped at 16, then converted to blocks: a value of 12 gives
        // 11 * 16 = 176, and any value of 17 or more gives 256.
        final int viewDistance = Math.min(mc.field_1690.method_42503().method_41753() - 1, 16) * 16;
        final int startX = pos.method_10263() - viewDistance;
        final int startZ = pos.method_10260() - viewDistance;
        final int endX = pos.method_10263() + viewDistance;
        final int endZ = pos.method_10260() + viewDistance;
        final List<PrecisePoint> regionsToProcess = new ArrayList<>();
        final List<class_1923> revisitChunks = new ArrayList<>();
        class_1923 chunkToProcess;
        // Each polled chunk leaves the set so it can be queued again. Chunks that still fail the
        // check are collected and queued only after the loop, because offering them inside it
        // would make poll return them again and never end.
        while ((chunkToProcess = pendingChunks.poll()) != null) {
            pendingChunkSet.remove(chunkToProcess);
            if (!level.method_22340(new class_2338(chunkToProcess.method_8326(), 0, chunkToProcess.method_8328()))) {
                revisitChunks.add(chunkToProcess);
                continue;
            }
            regionsToProcess.add(toRegion(new PrecisePoint(chunkToProcess.method_8326(), chunkToProcess.method_8328())));
        }
        for (class_1923 chunkPos : revisitChunks) {
            queueChunk(chunkPos);
        }
        // The view square is at most 512 blocks across, one region's width, so the regions of its
        // centre and four corners include every region it can overlap.
        regionsToProcess.add(toRegion(new PrecisePoint(pos.method_10263(), pos.method_10260())));
        regionsToProcess.add(toRegion(new PrecisePoint(startX, startZ)));
        regionsToProcess.add(toRegion(new PrecisePoint(startX, endZ)));
        regionsToProcess.add(toRegion(new PrecisePoint(endX, startZ)));
        regionsToProcess.add(toRegion(new PrecisePoint(endX, endZ)));
        // Guards against the same region being listed several times, for example by several queued
        // chunks and a corner, as judged by PrecisePoint equality.
        final Set<PrecisePoint> doneRegions = new HashSet<>();
        List<PrecisePoint> copy = new ArrayList<>(regionsToProcess);
        int[] image = imageBuffer.get();
        for (PrecisePoint region : copy) {
            if (!doneRegions.add(region)) continue;
            final int regionX = (int) region.getX();
            final int regionZ = (int) region.getZ();
            // Region coordinates times 32 give the first chunk of the region: region -1 gives csx
            // -32 and cex 0, covering chunks -32 through -1.
            final int csx = regionX * 32;
            final int csz = regionZ * 32;
            final int cex = csx + 32;
            final int cez = csz + 32;
            final List<class_2818> chunks = new ArrayList<>();
            for (int chunkRX = csx; chunkRX < cex; chunkRX++) {
                for (int chunkRZ = csz; chunkRZ < cez; chunkRZ++) {
                    // Only chunks whose centre lies inside the circle of radius viewDistance are
                    // repainted. Other pixels keep what the file held.
                    if (isChunkInViewDistance(pos.method_10263(), pos.method_10260(), chunkRX, chunkRZ, viewDistance)) {
                        final class_1923 chunkPos = new class_1923(chunkRX, chunkRZ);
                        final class_2338 chunkOrigin = new class_2338(chunkPos.method_8326(), 0, chunkPos.method_8328());
                        // A chunk that fails either check is queued, and the next task's drain
                        // puts its region back into processing.
                        if (!level.method_22340(chunkOrigin)) {
                            queueChunk(chunkPos);
                            continue;
                        }
                        final class_2818 chunk = (class_2818) level.method_8402(chunkPos.field_9181, chunkPos.field_9180,
                                class_2806.field_12803, false);
                        if (chunk == null) {
                            queueChunk(chunkPos);
                            continue;
                        }
                        chunks.add(chunk);
                    }
                }
            }
            if (chunks.isEmpty()) continue;
            final String fileName = MapFileHandler.fileName(regionX, regionZ, layerType);
            File file = new File(MapFileHandler.getWorldMapDir(layerType, level), fileName);
            // Captured before loading so that a region seen for the first time is written even
            // when no pixel differs from the loaded buffer.
            boolean newFile = !file.exists();
            MapFileHandler.loadMapPixels(file, image);
            boolean changed = false;
            for (class_2818 chunk : chunks) {
                int chunkRX = chunk.method_12004().field_9181;
                int chunkRZ = chunk.method_12004().field_9180;
                ChunkColumnSnapshot snapshot = getChunkSnapshot(chunk, forcedUpdate);
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        int index = columnIndex(x, z);
                        int color = (layerType == MapLayerType.SURFACE)
                                ? MapColors.getSurfaceRGB(snapshot, index)
                                : MapColors.getUndergroundRGB(snapshot, index);
                        // On the surface layer a column resolving to Colors.BLACK leaves the
                        // stored pixel untouched. The underground layer writes every column.
                        if (layerType == MapLayerType.SURFACE && color == Colors.BLACK) {
                            continue;
                        }
                        // Chunk offset within the region times 16 plus the column: chunk -1 in
                        // region -1 (csx -32) with x 3 gives 31 * 16 + 3 = 499. The index is
                        // row-major with 512 pixels per row.
                        int imageX = (chunkRX - csx) * 16 + x;
                        int imageZ = (chunkRZ - csz) * 16 + z;
                        int imageIndex = (imageZ * 512) + imageX;
                        if (image[imageIndex] != color) {
                            image[imageIndex] = color;
                            changed = true;
                        }
                    }
                }
            }
            if (layerType == MapLayerType.SURFACE) {
                // The call comes before the || so curves are drawn even when changed is already
                // true. A null storage from VD_STORAGE makes drawBezierCurves return false.
                changed = drawBezierCurves(image, PTM.VD_STORAGE.get(level), csx, csz) || changed;
            }
            if (!changed && !newFile) {
                continue;
            }
            try {
                MapFileHandler.writeLocalMapFile(image, fileName, layerType, level);
            } catch (IOException e) {
                PTMLogger.error("Error writing image to file: " + e.getMessage());
            }
        }
    }

    /**
     * With forcedUpdate a fresh snapshot always replaces the cached one. Otherwise a cached
     * snapshot is reused unless matches rejects the chunk's current raw heightmap arrays; in that
     * case it is dropped and rebuilt.
     */
    public static ChunkColumnSnapshot getChunkSnapshot(class_2818 chunk, boolean forcedUpdate) {
        class_2902 worldSurfaceHeightmap = chunk.method_12032(class_2902.class_2903.field_13202);
        class_2902 motionBlockingHeightmap = chunk.method_12032(class_2902.class_2903.field_13197);
        long key = chunkKey(chunk);
        if (forcedUpdate) {
            ChunkColumnSnapshot snapshot = createSnapshot(chunk, worldSurfaceHeightmap, motionBlockingHeightmap);
            chunkCache.put(key, snapshot);
            return snapshot;
        }
        ChunkColumnSnapshot snapshot = chunkCache.get(key);
        if (snapshot != null
                && !snapshot.matches(
                worldSurfaceHeightmap.method_12598(),
                motionBlockingHeightmap.method_12598()
        )) {
            chunkCache.remove(key);
            snapshot = null;
        }
        if (snapshot == null) {
            snapshot = createSnapshot(chunk, worldSurfaceHeightmap, motionBlockingHeightmap);
            chunkCache.put(key, snapshot);
        }
        return snapshot;
    }

    /**
     * Records, for each of the 256 columns, both heightmap values, the first non-empty block at or
     * below the world-surface height, and an underground block for the underground layer.
     */
    private static ChunkColumnSnapshot createSnapshot(class_2818 chunk, class_2902 worldSurfaceHeightmap,
                                                      class_2902 motionBlockingHeightmap) {
        int size = 16 * 16;
        class_2248[] surfaceBlocks = new class_2248[size];
        int[] surfaceBlockY = new int[size];
        class_2248[] undergroundBlocks = new class_2248[size];
        int[] worldSurfaceHeights = new int[size];
        int[] motionBlockingHeights = new int[size];
        // Copies are kept so that later changes to the chunk's live arrays show up as a mismatch
        // in getChunkSnapshot.
        long[] worldSurfaceRaw = worldSurfaceHeightmap.method_12598().clone();
        long[] motionBlockingRaw = motionBlockingHeightmap.method_12598().clone();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int index = columnIndex(x, z);
                worldSurfaceHeights[index] = worldSurfaceHeightmap.method_12603(x, z);
                motionBlockingHeights[index] = motionBlockingHeightmap.method_12603(x, z);
            }
        }
        class_1937 level = chunk.method_12200();
        int minY = chunk.method_31607();
        int minX = chunk.method_12004().method_8326();
        int minZ = chunk.method_12004().method_8328();
        class_2338.class_2339 topPos = new class_2338.class_2339();
        class_2338.class_2339 searchPos = new class_2338.class_2339();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int index = columnIndex(x, z);
                int height = worldSurfaceHeights[index];
                int worldX = minX + x;
                int worldZ = minZ + z;
                int y = height;
                topPos.method_10103(worldX, y, worldZ);
                class_2680 state = chunk.method_8320(topPos);
                // Steps down until a state that is not method_26215 is found. It stops at minY, so
                // y never goes below it.
                while (y > minY && state.method_26215()) {
                    y--;
                    topPos.method_33098(y);
                    state = chunk.method_8320(topPos);
                }
                if (!state.method_26215()) {
                    surfaceBlocks[index] = state.method_26204();
                    surfaceBlockY[index] = y;
                } else {
                    // A column empty all the way down records field_9987 at Y 0.
                    surfaceBlocks[index] = class_2246.field_9987;
                    surfaceBlockY[index] = 0;
                }
                class_2248 undergroundBlock = null;
                if (level != null) {
                    // Starts six blocks under the surface height and takes the first y whose
                    // method_8314 value for field_9282 exceeds 6. Without level, or when no y
                    // qualifies, the column's underground block stays null.
                    for (int yPos = height - 6; yPos > minY; yPos--) {
                        searchPos.method_10103(worldX, yPos, worldZ);
                        if (level.method_8314(class_1944.field_9282, searchPos) <= 6) continue;
                        int currentY = yPos;
                        class_2680 undergroundState;
                        // The do-while steps down at least once, so the block recorded lies below
                        // the qualifying y. At minY the state found is recorded even if it is
                        // still empty.
                        do {
                            currentY--;
                            searchPos.method_33098(currentY);
                            undergroundState = level.method_8320(searchPos);
                        } while (undergroundState.method_26215() && currentY > minY);
                        undergroundBlock = undergroundState.method_26204();
                        break;
                    }
                }
                undergroundBlocks[index] = undergroundBlock;
            }
        }
        return new ChunkColumnSnapshot(
                surfaceBlocks, surfaceBlockY, undergroundBlocks,
                worldSurfaceHeights, motionBlockingHeights,
                worldSurfaceRaw, motionBlockingRaw
        );
    }

    /**
     * Row-major index by z: x 3, z 2 gives 35. For x and z in 0..15 the range is 0..255.
     */
    private static int columnIndex(int x, int z) {
        return (z * 16) + x;
    }

    private static void invalidateChunk(long key) {
        chunkCache.remove(key);
    }

    /**
     * Without a level the packed chunk position alone is the key.
     */
    private static long chunkKey(class_2818 chunk) {
        class_1937 level = chunk.method_12200();
        long base = chunk.method_12004().method_8324();
        if (level == null) {
            return base;
        }
        // Mix the dimension into the key so chunks of different dimensions don't share cache entries
        class_2960 dimension = level.method_27983().method_29177();
        // The dimension id's hash is shifted into the upper 32 bits and XORed with the position
        // key.
        return base ^ ((long) dimension.hashCode() << 32);
    }

    /**
     * Dropping the entry makes the next render of this chunk build a new snapshot.
     */
    public static void onChunkLoad(class_2818 chunk) {
        invalidateChunk(chunkKey(chunk));
    }

    public static void onChunkUnload(class_2818 chunk) {
        invalidateChunk(chunkKey(chunk));
    }

    /**
     * Compares squared distances from pos to the chunk's centre block. With pos at 0,0 and
     * viewDistance 176, chunk 10 (centre 168) is inside and chunk 11 (centre 184) is not.
     */
    private static boolean isChunkInViewDistance(int playerX, int playerZ, int chunkX, int chunkZ, int viewDistance) {
        int chunkCenterX = chunkX * 16 + 8;
        int chunkCenterZ = chunkZ * 16 + 8;
        int deltaX = playerX - chunkCenterX;
        int deltaZ = playerZ - chunkCenterZ;
        return deltaX * deltaX + deltaZ * deltaZ <= viewDistance * viewDistance;
    }

    /**
     * Floor division keeps negative coordinates in the right region: -1 gives region -1, 511 gives
     * 0 and 512 gives 1, where integer division would put -1 in region 0.
     */
    private static PrecisePoint toRegion(final PrecisePoint blockLoc) {
        final int regionX = (int) Math.floor(blockLoc.getX() / 512.0);
        final int regionZ = (int) Math.floor(blockLoc.getZ() / 512.0);
        return new PrecisePoint(regionX, regionZ);
    }

    /**
     * The set's add decides, so a chunk already waiting is not offered twice.
     */
    private static void queueChunk(final class_1923 chunkPos) {
        if (pendingChunkSet.add(chunkPos)) {
            pendingChunks.offer(chunkPos);
        }
    }

    /**
     * Turns the region's first chunk into block bounds: regionChunkX -32 gives minX -512 and maxX
     * 0. Each store is drawn before the || so that all six are painted.
     */
    private static boolean drawBezierCurves(int[] image, VDStorage storage, int regionChunkX, int regionChunkZ) {
        if (image == null || storage == null) return false;
        int minX = regionChunkX * 16;
        int minZ = regionChunkZ * 16;
        int maxX = minX + 512;
        int maxZ = minZ + 512;
        boolean changed = false;

        changed = drawBezierMap(image, storage.TROLLEYBUS_WIRES, TROLLEYBUS_WIRE_RGB, minX, minZ, maxX, maxZ) || changed;
        changed = drawBezierMap(image, storage.SKYWAY_RAILS, SKYWAY_RAIL_RGB, minX, minZ, maxX, maxZ) || changed;
        changed = drawBezierMap(image, storage.TRAM_TRACKS, TRAM_TRACKS_RGB, minX, minZ, maxX, maxZ) || changed;
        changed = drawBezierMap(image, storage.RAILS2, RAIL2_RGB, minX, minZ, maxX, maxZ) || changed;
        changed = drawBezierMap(image, storage.RAILS3, RAIL3_RGB, minX, minZ, maxX, maxZ) || changed;
        changed = drawBezierMap(image, storage.RAILS4, RAIL4_RGB, minX, minZ, maxX, maxZ) || changed;

        return changed;
    }

    /**
     * Parses every stored string into a VDBezier and paints only its element points, rounded to
     * the nearest block, that fall inside the half-open bounds. Empty strings and tracks that are
     * not curves are skipped. Points are not joined, so gaps between elements stay unpainted.
     */
    private static boolean drawBezierMap(int[] image, ConcurrentHashMap<class_2338, String> map, int color, int minX, int minZ, int maxX, int maxZ) {
        if (map == null || map.isEmpty()) return false;

        boolean changed = false;
        for (Map.Entry<class_2338, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (value == null || value.isEmpty()) continue;

            VDBezier track = new VDBezier(value);
            if (!track.isCurve() || track.elements == null || track.elements.isEmpty()) continue;

            for (BezierPoint point : track.elements) {
                if (point == null) continue;
                int x = (int) Math.round(point.getX());
                int z = (int) Math.round(point.getZ());
                if (x < minX || z < minZ || x >= maxX || z >= maxZ) continue;

                // With minX -512, a point at x -3.6 rounds to -4 and lands at imageX 508.
                int imageX = x - minX;
                int imageZ = z - minZ;
                int imageIndex = (imageZ * 512) + imageX;
                if (image[imageIndex] != color) {
                    image[imageIndex] = color;
                    changed = true;
                }
            }
        }

        return changed;
    }
}
