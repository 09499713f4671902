/*
 * A road-marking block variant that keeps all RoadMarking behaviour but returns one fixed
 * render-type constant for every block state.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking;

import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_2464;
import net.minecraft.class_2680;

public class RoadMarkingVertical extends RoadMarking {
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }
}
