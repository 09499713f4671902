/*
 * Concrete block entity for the advisory speed sign, which binds the shared base to its registered
 * ADVISORY_SPEED_SIGN_ENTITY type.
 */
package com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class AdvisorySpeedSignBlockEntity extends AdvisorySpeedSignBlockEntityBase {

    public AdvisorySpeedSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.ADVISORY_SPEED_SIGN_ENTITY.get(), position, state);
    }
}
