/*
 * A line sign block entity bound to the orange line sign entity type, with all behaviour coming
 * from LineSignBlockEntity.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OrangeLineSignBlockEntity extends LineSignBlockEntity {
    public OrangeLineSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.ORANGE_LINE_SIGN_ENTITY.get(), position, state);
    }
}
