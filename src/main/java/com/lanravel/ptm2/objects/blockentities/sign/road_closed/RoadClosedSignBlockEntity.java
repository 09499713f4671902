/*
 * Block entity for the road-closed sign that adds nothing of its own and only passes its
 * registered entity type, position and state to PlatformBlockEntity.
 */
package com.lanravel.ptm2.objects.blockentities.sign.road_closed;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RoadClosedSignBlockEntity extends PlatformBlockEntity {

    public RoadClosedSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.ROAD_CLOSED_SIGN_ENTITY.get(), position, state);
    }

}
