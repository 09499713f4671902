/*
 * Ties the shared traffic-light block entity to the TRAFFIC_TIMER_PEDESTRIAN3_ENTITY type; the
 * renderer keeps this kind's countdown digits at base height, as for Cycle3.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_light;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class Pedestrian3TrafficLightBlockEntity extends TrafficLightBlockEntity {
    public Pedestrian3TrafficLightBlockEntity(class_2338 position, class_2680 state)
    {
        super(ModBlockEntities.TRAFFIC_TIMER_PEDESTRIAN3_ENTITY.get(), position, state);
    }
}
