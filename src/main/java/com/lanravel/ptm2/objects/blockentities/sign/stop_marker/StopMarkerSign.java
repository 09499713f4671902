/*
 * Block for the stop marker sign, which creates a StopMarkerSignBlockEntity for itself. When a
 * player places it, a StopMarkerSignMenu opens with the coordinates in its title. method_17454
 * returns the block entity as the menu provider when it is a class_3908, and method_9536 acts on
 * removal.
 */
package com.lanravel.ptm2.objects.blockentities.sign.stop_marker;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignSquare;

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

public class StopMarkerSign extends SignSquare implements class_2343 {

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 item) {
        super.method_9567(level, pos, state, entity, item);
        int cy = pos.method_10264();
        // The menu opens only if the block at that spot is not class_2246.field_10124 and the
        // placer is a class_1657; other entities open nothing.
        if (PTMBlock.getBlock(level, cx, cy, cz) != class_2246.field_10124
                && entity instanceof class_1657 player) {

            // The title takes the form "#pos=" + cx + "," + cy + "," + cz. StopReasonSignScreen's
            // constructor parses this same form, reading the text after the "=".
            PTMScreen.open(new StopMarkerSignMenu(669, player.method_31548()), entity, cx, cy, cz,
                    "#pos=" + cx + "," + cy + "," + cz);
        }
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // Returns null when there is no block entity or when it is not a class_3908.
        return tileEntity instanceof class_3908 menuProvider ? menuProvider : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StopMarkerSignBlockEntity(pos,state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Runs only when the block itself changes. A state change that keeps the same block leaves
        // the block entity alone.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof StopMarkerSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
