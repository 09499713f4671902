/*
 * Block entity for the steep ascent sign. It passes STEEP_ASCENT_SIGN_ENTITY as its type to the
 * shared base, which holds all of the text handling.
 */
package com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class SteepAscentSignBlockEntity extends SteepChangeSignBlockEntityBase {
    public SteepAscentSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.STEEP_ASCENT_SIGN_ENTITY.get(), position, state);
    }
}
