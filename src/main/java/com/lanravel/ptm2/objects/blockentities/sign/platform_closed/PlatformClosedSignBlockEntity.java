/*
 * Block entity for the platform-closed sign; it adds no fields or behaviour and only passes its
 * registered entity type, position and state to PlatformBlockEntity.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_closed;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class PlatformClosedSignBlockEntity extends PlatformBlockEntity {

    public PlatformClosedSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.PLATFORM_CLOSED_SIGN_ENTITY.get(), position, state);
    }

}
