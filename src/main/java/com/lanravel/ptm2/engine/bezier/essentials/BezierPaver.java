package com.lanravel.ptm2.engine.bezier.essentials;

import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

/**
 * Lays pavement under track: a band of blocks on one level, centred on the track line and
 * reaching width blocks out to each side.
 */
public class BezierPaver {
    private BezierPaver() {
    }

    /**
     * Paves the band under a straight piece of track that starts at start (the block under the
     * track) and runs length blocks along axis. With simulate nothing is placed and the number of
     * blocks the band would take is returned; otherwise the number actually placed. Positions in
     * visited are skipped and every position handled is added, so bands of several axes do not
     * pave or count one spot twice.
     * <p>
     * A spot is paved unless it already holds the pavement block, holds a block entity or track,
     * cannot be broken, or may not be changed by the player.
     */
    public static int paveStraight(class_1937 level, class_2338 start, class_243 axis, int length, class_2248 block, int width,
                                   boolean simulate, Set<class_2338> visited, class_1657 player) {
        class_243 direction = new class_243(axis.field_1352, 0, axis.field_1350);
        if (direction.method_1027() < 1.0E-9)
            return 0;
        // Along a diagonal one step covers √2 blocks.
        double stepLength = direction.method_1033();
        direction = direction.method_1029();
        class_243 across = new class_243(-direction.field_1350, 0, direction.field_1352);
        class_243 origin = new class_243(start.method_10263() + .5, 0, start.method_10260() + .5);
        double reachAlong = (length - 1) * stepLength;
        double reachAcross = width + .5;
        int radius = (int) Math.ceil(reachAlong + reachAcross) + 1;

        int count = 0;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                class_2338 spot = start.method_10069(dx, 0, dz);
                class_243 offset = new class_243(spot.method_10263() + .5, 0, spot.method_10260() + .5).method_1020(origin);
                double along = offset.method_1026(direction);
                double side = offset.method_1026(across);
                if (along < -.5 || along > reachAlong + .5 || Math.abs(side) > reachAcross)
                    continue;
                if (!visited.add(spot))
                    continue;
                if (!canPave(level, spot, block, player))
                    continue;
                count++;
                if (!simulate)
                    level.method_8652(spot, block.method_9564(), 3);
            }
        }
        return count;
    }

    private static boolean canPave(class_1937 level, class_2338 spot, class_2248 block, class_1657 player) {
        class_2680 state = level.method_8320(spot);
        if (state.method_27852(block) || state.method_31709() || state.method_26204() instanceof IBezierBlock)
            return false;
        if (state.method_26214(level, spot) < 0)
            return false;
        return player == null || level.method_8505(player, spot);
    }
}
