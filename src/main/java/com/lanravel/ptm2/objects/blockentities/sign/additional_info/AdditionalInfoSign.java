/*
 * Sign block built on SignSquare that pairs each position with an AdditionalInfoSignBlockEntity.
 * On placement it opens an AdditionalInfoSignMenu for the placing entity through PTMScreen.open,
 * with the coordinates and a "#pos=" string built from them. method_17454 offers that block entity
 * as the menu source when it implements class_3908. method_9536 removes the entity once the block
 * becomes a different block.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_info;

import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignSquare;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class AdditionalInfoSign extends SignSquare implements class_2343 {

    @Override
    public void method_9567(
            class_1937 level,
            class_2338 pos,
            class_2680 state,
            class_1309 living,
            class_1799 itemstack
    ) {
        // The parent placement logic runs before the screen is opened.
        super.method_9567(level, pos, state, living, itemstack);
        // cy comes from pos.method_10264 and goes both into the screen call and into the "#pos="
        // text.
        int cy = pos.method_10264();

        // living is cast to class_1657 to get the method_31548 result for the menu, so placement
        // by an entity that is not a class_1657 throws ClassCastException here.
        PTMScreen.open(
                new AdditionalInfoSignMenu(675, ((class_1657) living).method_31548()),
                living, cx, cy, cz,
                "#pos=" + cx + "," + cy + "," + cz
        );
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 worldIn, class_2338 pos) {
        class_2586 tileEntity = worldIn.method_8321(pos);
        // Gives null when there is no block entity or it does not implement class_3908.
        return tileEntity instanceof class_3908 ? (class_3908) tileEntity : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AdditionalInfoSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Only a change to a different block removes the entity; changes to properties alone keep
        // it.
        if (oldState.method_26204() != newState.method_26204()) {
            class_2586 tileEntity = level.method_8321(pos);
            if (tileEntity instanceof AdditionalInfoSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
