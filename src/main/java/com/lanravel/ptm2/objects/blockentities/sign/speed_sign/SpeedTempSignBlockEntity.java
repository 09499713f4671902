/*
 * Block entity for the temporary speed sign, which hands its registered type, position and state
 * to the shared speed-sign base unchanged.
 */
package com.lanravel.ptm2.objects.blockentities.sign.speed_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class SpeedTempSignBlockEntity extends SpeedSignBlockEntityBase {
	public SpeedTempSignBlockEntity(class_2338 position, class_2680 state) {
		super(ModBlockEntities.SPEED_TEMP_SIGN_ENTITY.get(), position, state);
	}
}
