/*
 * Quarter-size sign block on SignSquareQuarter, backed by an AdditionalNumberSignBlockEntity per
 * position. After placement it reads the block back at the coordinates and opens an
 * AdditionalNumberSignMenu for the placer only if that block is not class_2246.field_10124.
 * method_17454 returns the block entity as the menu source when it implements class_3908.
 * method_9536 drops that entity when the block is replaced by another block.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_number;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignSquareQuarter;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class AdditionalNumberSign extends SignSquareQuarter implements class_2343 {

    @Override
    public void method_9567(
            class_1937 level,
            class_2338 pos,
            class_2680 blockstate,
            class_1309 entity,
            class_1799 itemstack
    ) {
        // The inherited placement runs first, so the block lookup below sees its result.
        super.method_9567(level, pos, blockstate, entity, itemstack);
        // cy is read from pos.method_10264 and is used in the lookup, the screen call and the
        // "#pos=" text.
        int cy = pos.method_10264();

        // The screen is opened only when PTMBlock.getBlock does not return class_2246.field_10124
        // for the given coordinates.
        if (PTMBlock.getBlock(level, cx, cy, cz) != class_2246.field_10124) {
            // entity is cast to class_1657 to get its method_31548 result, so an entity of another
            // type makes this throw ClassCastException.
            PTMScreen.open(
                    new AdditionalNumberSignMenu(677, ((class_1657) entity).method_31548()),
                    entity, cx, cy, cz,
                    "#pos=" + cx + "," + cy + "," + cz
            );
        }
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // Null when the block entity is missing or is not a class_3908.
        return tileEntity instanceof class_3908 ? (class_3908) tileEntity : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AdditionalNumberSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // A state change within the same block keeps the entity; only a different block removes it
        // and calls method_8455.
        if (oldState.method_26204() != newState.method_26204()) {
            class_2586 tileEntity = level.method_8321(pos);
            if (tileEntity instanceof AdditionalNumberSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
