/*
 * A line sign block entity bound to the yellow line sign entity type, with all behaviour coming
 * from LineSignBlockEntity.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class YellowLineSignBlockEntity extends LineSignBlockEntity {
    public YellowLineSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.YELLOW_LINE_SIGN_ENTITY.get(), pos, state);
    }
}
