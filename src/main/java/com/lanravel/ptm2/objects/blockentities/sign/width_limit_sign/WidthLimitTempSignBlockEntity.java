/*
 * Temporary width limit sign block entity bound to the WIDTH_LIMIT_TEMP_SIGN_ENTITY type. It
 * shares every display and sync rule of WidthLimitSignBlockEntityBase, and its instances pass the
 * packet's check for that base class.
 */
package com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class WidthLimitTempSignBlockEntity extends WidthLimitSignBlockEntityBase {
	public WidthLimitTempSignBlockEntity(class_2338 position, class_2680 state) {
		super(ModBlockEntities.WIDTH_LIMIT_TEMP_SIGN_ENTITY.get(), position, state);
	}
}
