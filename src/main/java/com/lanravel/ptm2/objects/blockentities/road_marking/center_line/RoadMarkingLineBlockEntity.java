/*
 * Block entity for centre-line markings. It holds no state of its own and only passes the
 * registered ROAD_MARKING_LINE_ENTITY type, with the position and state, to PlatformBlockEntity.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.center_line;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RoadMarkingLineBlockEntity extends PlatformBlockEntity {

    public RoadMarkingLineBlockEntity(class_2338 pos, class_2680 state) {
        super(
                ModBlockEntities.ROAD_MARKING_LINE_ENTITY.get(),
                pos,
                state
        );
    }

}
