package com.lanravel.ptm2.objects.blockentities.road_marking.half_line;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RoadMarkingHalfLineBlockEntity extends PlatformBlockEntity {

    /**
     * Binds to the registered half line entity type. That registry entry must be resolved before any
     * instance is constructed.
     */
    public RoadMarkingHalfLineBlockEntity(class_2338 pos, class_2680 state) {
        super(
                ModBlockEntities.ROAD_MARKING_HALF_LINE_ENTITY.get(),
                pos,
                state
        );
    }

}
