/*
 * A line sign block entity bound to the red line sign entity type, with all behaviour coming from
 * LineSignBlockEntity.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RedLineSignBlockEntity extends LineSignBlockEntity {
    public RedLineSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.RED_LINE_SIGN_ENTITY.get(), position, state);
    }
}
