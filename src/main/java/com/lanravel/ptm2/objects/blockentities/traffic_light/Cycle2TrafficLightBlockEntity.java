/*
 * Ties the shared traffic-light block entity to the TRAFFIC_TIMER_CYCLE2_ENTITY type; the renderer
 * raises the countdown digits for this kind.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_light;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class Cycle2TrafficLightBlockEntity extends TrafficLightBlockEntity {
    public Cycle2TrafficLightBlockEntity(class_2338 position, class_2680 state)
    {
        super(ModBlockEntities.TRAFFIC_TIMER_CYCLE2_ENTITY.get(), position, state);
    }
}
