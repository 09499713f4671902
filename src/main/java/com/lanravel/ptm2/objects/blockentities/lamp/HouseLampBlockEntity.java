package com.lanravel.ptm2.objects.blockentities.lamp;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The lamp data of the house lamp and of its fake glass: on, the light switch it is linked to and
 * the time of its last change, all kept by LampBlockEntity.
 */
public class HouseLampBlockEntity extends LampBlockEntity {

    public HouseLampBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.HOUSE_LAMP_ENTITY.get(), position, state);
    }
}
