/*
 * Half-size sign block on SignSquareHalf that creates an AdditionalTextSignBlockEntity per
 * position. When placed, it opens an AdditionalTextSignMenu through PTMScreen.open for the placing
 * entity, with coordinates and a "#pos=" string made from them. method_17454 hands out the block
 * entity when it implements class_3908. method_9536 removes it when the block changes to a
 * different block.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_text;

import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignSquareHalf;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class AdditionalTextSign extends SignSquareHalf implements class_2343 {

    @Override
    public void method_9567(
            class_1937 level,
            class_2338 pos,
            class_2680 state,
            class_1309 living,
            class_1799 itemstack
    ) {
        // The parent placement runs before the menu is opened.
        super.method_9567(level, pos, state, living, itemstack);
        // cy is taken from pos.method_10264 and goes into both the screen call and the "#pos="
        // text.
        int cy = pos.method_10264();

        // There is no check on the block here; the screen opens on every placement. living must be
        // a class_1657, otherwise the cast throws ClassCastException.
        PTMScreen.open(
                new AdditionalTextSignMenu(676, ((class_1657) living).method_31548()),
                living, cx, cy, cz,
                "#pos=" + cx + "," + cy + "," + cz
        );
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // No block entity, or one that is not a class_3908, gives null.
        return tileEntity instanceof class_3908 ? (class_3908) tileEntity : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AdditionalTextSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // The entity is removed only on a change to another block, not on a property change of
        // this block.
        if (oldState.method_26204() != newState.method_26204()) {
            class_2586 tileEntity = level.method_8321(pos);
            if (tileEntity instanceof AdditionalTextSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
