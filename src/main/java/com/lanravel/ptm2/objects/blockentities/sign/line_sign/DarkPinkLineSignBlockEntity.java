/*
 * Dark pink variant of LineSignBlockEntity, differing only in its registered entity type; LineSign
 * creates it for that block.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class DarkPinkLineSignBlockEntity extends LineSignBlockEntity {

    public DarkPinkLineSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.DARK_PINK_LINE_SIGN_ENTITY.get(), position, state);
    }
}
