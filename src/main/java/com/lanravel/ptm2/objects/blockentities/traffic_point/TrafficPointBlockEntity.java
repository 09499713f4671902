package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The block entity of a traffic point. It holds no data of its own, the point lives in the virtual
 * storage; it lets TrafficPointRenderer draw the point's arrow.
 */
public class TrafficPointBlockEntity extends PlatformBlockEntity {

    public TrafficPointBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TRAFFIC_POINT_ENTITY.get(), pos, state);
    }
}
