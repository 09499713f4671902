/*
 * A block that sits 0.5 lower on a slab, breaks when the space under it is air, and records itself
 * as a TRAFFIC_CONE obstacle in VDStorageHandler. Placement sets SLAB from the block below, and
 * both shapes read SLAB. method_9615 writes the obstacle entry, which method_9536 removes once the
 * position holds a different block.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.ObstacleTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDObstacle;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3726;

public class Cone extends class_2248 {
    public static final class_2746 SLAB = class_2746.method_11825("slab");

    public Cone() {
        super(PlatformBlock.properties(class_2246.field_10340)
                .method_9626(class_2498.field_11547)
                .method_9629(1f, 10.0F));

        method_9590(field_10647.method_11664().method_11657(SLAB, false));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();

        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();

        // Checks the block one below the placement at y - 1, passing true as PTMBlock.isSlab's
        // flag.
        boolean slab = PTMBlock.isSlab(level, x, y - 1, z, true);

        return this.method_9564().method_11657(SLAB, slab);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SLAB);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 blockIn, class_2338 fromPos, boolean isMoving) {
        // Any neighbour update re-checks the position given by method_10074. If
        // PTMBlock.isAirBlock reports air there, the cone is destroyed with the flag set to true.
        if (PTMBlock.isAirBlock(world, pos.method_10074())) {
            PTMBlock.destroy(world, pos, true);
        }
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // The outline box spans 3..13 on x and z and is 10 high, moved down by 0.5 when SLAB is
        // set.
        if (state.method_11654(SLAB)) {
            return PTMBlock.box(3, 0, 3, 13, 10, 13, new class_243(0, -0.5, 0));
        }

        return PTMBlock.box(3, 0, 3, 13, 10, 13, new class_243(0, 0, 0));
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // The collision box is shorter than the outline, 6 high against 10, on the same footprint
        // and with the same offset.
        if (state.method_11654(SLAB)) {
            return PTMBlock.box(3, 0, 3, 13, 6, 13, new class_243(0, -0.5, 0));
        }

        return PTMBlock.box(3, 0, 3, 13, 6, 13, new class_243(0, 0, 0));
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
        // Stores the obstacle under this position as the string form of a new VDObstacle.
        VDStorageHandler.update(world, pos, new VDObstacle(ObstacleTypes.TRAFFIC_CONE).toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moving) {
        // A state change that keeps this block, such as SLAB flipping, keeps the stored obstacle.
        // Only a different block removes the OBSTACLE entry.
        if (state.method_26204() == newState.method_26204())
            return;

        VDStorageHandler.remove(world, pos, VDMemoryIDs.OBSTACLE);
    }
}
