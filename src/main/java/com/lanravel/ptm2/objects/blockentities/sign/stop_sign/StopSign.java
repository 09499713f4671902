package com.lanravel.ptm2.objects.blockentities.sign.stop_sign;

import com.lanravel.ptm2.objects.blocks.SignOctagon;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The octagonal stop sign. Sign stores it for the traffic; its block entity carries the sign's
 * overlay.
 */
public class StopSign extends SignOctagon implements class_2343 {

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StopSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        super.method_9536(oldState, level, pos, newState, isMoving);
        // Only a change of block type drops the block entity.
        if (oldState.method_26204() != newState.method_26204()) {
            if (level.method_8321(pos) instanceof StopSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
