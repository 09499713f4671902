package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The block entity of a transport point, the traffic point that only public transport follows. Like
 * TrafficPointBlockEntity it only carries the renderer.
 */
public class TransportPointBlockEntity extends PlatformBlockEntity {

    public TransportPointBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TRANSPORT_POINT_ENTITY.get(), pos, state);
    }
}
