package com.lanravel.ptm2.objects.blockentities.sign.city_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The name of the place on a sign for traffic entering it, set in CitySignScreen.
 */
public class CityInSignBlockEntity extends CitySignBlockEntityBase {

    public CityInSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.CITY_IN_SIGN_ENTITY.get(), position, state);
    }
}
