/*
 * Road marking block built on RoadMarkingVertical that creates a RoadMarkingLineBlockEntity for
 * each position it occupies. When the block at a position turns into a different block, it removes
 * that entity and calls method_8455 with this block.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.center_line;

import com.lanravel.ptm2.objects.blockentities.road_marking.RoadMarkingVertical;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class RoadMarkingLine extends RoadMarkingVertical implements class_2343 {

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RoadMarkingLineBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Parent handling runs first; the block entity check below comes after it.
        super.method_9536(oldState, level, pos, newState, isMoving);
        // A change that keeps the same block, such as a new property value, keeps the block
        // entity; only a switch to another block clears it.
        if (oldState.method_26204() != newState.method_26204()) {
            class_2586 tileEntity = level.method_8321(pos);
            if (tileEntity instanceof RoadMarkingLineBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
