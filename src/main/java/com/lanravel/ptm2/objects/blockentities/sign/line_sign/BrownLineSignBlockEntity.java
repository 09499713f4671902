/*
 * Brown variant of LineSignBlockEntity, differing only in its registered entity type; LineSign
 * creates it for the brown block.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BrownLineSignBlockEntity extends LineSignBlockEntity {

    public BrownLineSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.BROWN_LINE_SIGN_ENTITY.get(), position, state);
    }
}
