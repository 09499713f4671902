package com.lanravel.ptm2.objects.blockentities.road_marking.half_double;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RoadMarkingHalfDoubleLineBlockEntity extends PlatformBlockEntity {

    /**
     * Binds to the registered half double line entity type. That registry entry must be resolved before any
     * instance is constructed.
     */
    public RoadMarkingHalfDoubleLineBlockEntity(class_2338 pos, class_2680 state) {
        super(
                ModBlockEntities.ROAD_MARKING_HALF_DOUBLE_LINE_ENTITY.get(),
                pos,
                state
        );
    }

}
