/*
 * Half-line road marking built on RoadMarkingVertical; each position gets a
 * RoadMarkingHalfLineBlockEntity. When the block there is swapped for a different one, method_9536
 * removes that entity and calls method_8455 with the position and this block.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.half_line;

import com.lanravel.ptm2.objects.blockentities.road_marking.RoadMarkingVertical;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class RoadMarkingHalfLine extends RoadMarkingVertical implements class_2343 {

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RoadMarkingHalfLineBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // The inherited logic runs first; the removal is layered after it.
        super.method_9536(oldState, level, pos, newState, isMoving);
        // Entities survive state changes that keep the same block; only a different block triggers
        // removal.
        if (oldState.method_26204() != newState.method_26204()) {
            class_2586 tileEntity = level.method_8321(pos);
            // Removal happens only when the entity found is the type this block creates.
            if (tileEntity instanceof RoadMarkingHalfLineBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
