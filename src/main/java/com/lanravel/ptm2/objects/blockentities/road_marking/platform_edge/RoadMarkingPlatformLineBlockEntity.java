package com.lanravel.ptm2.objects.blockentities.road_marking.platform_edge;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RoadMarkingPlatformLineBlockEntity extends PlatformBlockEntity {

    /**
     * Binds to the registered platform edge line entity type. That registry entry must be resolved before any
     * instance is constructed.
     */
    public RoadMarkingPlatformLineBlockEntity(class_2338 pos, class_2680 state) {
        super(
                ModBlockEntities.ROAD_MARKING_PLATFORM_EDGE_LINE_ENTITY.get(),
                pos,
                state
        );
    }

}
