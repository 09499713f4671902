/*
 * Platform-edge road marking on RoadMarkingVertical that creates a
 * RoadMarkingPlatformLineBlockEntity per position. When the block at a position is replaced by
 * another block, it removes the matching entity there and then calls method_8455 with this block.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.platform_edge;

import com.lanravel.ptm2.objects.blockentities.road_marking.RoadMarkingVertical;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class RoadMarkingPlatformLine extends RoadMarkingVertical implements class_2343 {

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RoadMarkingPlatformLineBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Superclass handling comes first, followed by the block entity cleanup.
        super.method_9536(oldState, level, pos, newState, isMoving);
        // Only a real change of block removes the entity; a new state of the same block keeps it.
        if (oldState.method_26204() != newState.method_26204()) {
            class_2586 tileEntity = level.method_8321(pos);
            // A null result or an entity of another type fails this check, so nothing is removed.
            if (tileEntity instanceof RoadMarkingPlatformLineBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
