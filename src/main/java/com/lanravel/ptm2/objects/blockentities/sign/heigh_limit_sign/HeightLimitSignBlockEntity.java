/*
 * Binds the shared height limit sign storage and sync in the base class to the
 * HEIGHT_LIMIT_SIGN_ENTITY type. The base class supplies all of its behaviour.
 */
package com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class HeightLimitSignBlockEntity extends HeightLimitSignBlockEntityBase {

    public HeightLimitSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.HEIGHT_LIMIT_SIGN_ENTITY.get(), position, state);
    }

}
