/*
 * Block entity for the stop sign block; it holds no data of its own and only binds the
 * STOP_SIGN_ENTITY type to the inherited platform behaviour.
 */
package com.lanravel.ptm2.objects.blockentities.sign.stop_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class StopSignBlockEntity extends PlatformBlockEntity {
	public StopSignBlockEntity(class_2338 position, class_2680 state) {
		super(ModBlockEntities.STOP_SIGN_ENTITY.get(), position, state);
	}
}
