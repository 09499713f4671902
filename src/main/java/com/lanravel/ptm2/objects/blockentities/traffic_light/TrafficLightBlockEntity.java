package com.lanravel.ptm2.objects.blockentities.traffic_light;

import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public class TrafficLightBlockEntity extends PlatformBlockEntity {
    public TrafficLightBlockEntity(class_2591 blockEntity, class_2338 position, class_2680 state)
    {
        super(blockEntity, position, state);
    }
}
