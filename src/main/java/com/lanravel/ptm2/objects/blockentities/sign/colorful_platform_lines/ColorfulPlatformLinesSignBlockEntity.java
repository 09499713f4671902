package com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The narrow colourful platform lines sign holds the same title and lines as the wide one.
 */
public class ColorfulPlatformLinesSignBlockEntity extends WideColorfulPlatformLinesSignBlockEntity {

    public ColorfulPlatformLinesSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.COLORFUL_PLATFORM_LINES_SIGN_ENTITY.get(), pos, state);
    }
}
