/*
 * A minimum speed end sign block entity bound to its own entity type, with storage and syncing
 * coming from the shared base class.
 */
package com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class MinimumSpeedEndSignBlockEntity extends MinimumSpeedSignBlockEntityBase {
    public MinimumSpeedEndSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.MINIMUM_SPEED_END_SIGN_ENTITY.get(), position, state);
    }
}
