package com.lanravel.ptm2.objects.blockentities.road_marking.double_line;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RoadMarkingDoubleLineBlockEntity extends PlatformBlockEntity {

    /**
     * Binds to the registered double line entity type. That registry entry must be resolved before any
     * instance is constructed.
     */
    public RoadMarkingDoubleLineBlockEntity(class_2338 pos, class_2680 state) {
        super(
                ModBlockEntities.ROAD_MARKING_DOUBLE_LINE_ENTITY.get(),
                pos,
                state
        );
    }

}
