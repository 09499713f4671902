/*
 * Holds one chunk's per-column data in parallel arrays: the surface block and its Y, an
 * underground block, and two sets of heights. It also keeps the two raw long arrays the data was
 * built from. The constructor keeps every given array by reference, so later changes to those
 * arrays show through the snapshot.
 */
package com.lanravel.ptm2.client.map.engine;

import java.util.Arrays;

import net.minecraft.class_2248;

public final class ChunkColumnSnapshot {
    final class_2248[] surfaceBlocks;
    public final int[] surfaceBlockY;
    final class_2248[] undergroundBlocks;
    final int[] worldSurfaceHeights;
    final int[] motionBlockingHeights;
    final long[] worldSurfaceRaw;
    final long[] motionBlockingRaw;

    ChunkColumnSnapshot(class_2248[] surfaceBlocks, int[] surfaceBlockY, class_2248[] undergroundBlocks,
                        int[] worldSurfaceHeights, int[] motionBlockingHeights,
                        long[] worldSurfaceRaw, long[] motionBlockingRaw) {
        this.surfaceBlocks = surfaceBlocks;
        this.surfaceBlockY = surfaceBlockY;
        this.undergroundBlocks = undergroundBlocks;
        this.worldSurfaceHeights = worldSurfaceHeights;
        this.motionBlockingHeights = motionBlockingHeights;
        this.worldSurfaceRaw = worldSurfaceRaw;
        this.motionBlockingRaw = motionBlockingRaw;
    }

    /**
     * Returns true only when both raw arrays equal the stored ones element by element, so a caller
     * can reuse this snapshot instead of rebuilding it. Arrays.equals also treats two null arrays
     * as equal.
     */
    boolean matches(long[] worldSurfaceRaw, long[] motionBlockingRaw) {
        return Arrays.equals(this.worldSurfaceRaw, worldSurfaceRaw)
                && Arrays.equals(this.motionBlockingRaw, motionBlockingRaw);
    }
}
