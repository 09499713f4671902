/*
 * Defines the small number sign as a subclass whose only change is its shape. method_9530 picks
 * one coordinate set for wall signs and another for free-standing ones, and passes the block's
 * offset and Rotation8 rotation to PTMBlock.box so the shape turns with the sign. The number-sign
 * renderer and screen check for this class to narrow the label and leave out the arrows.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_number;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class SmallNumberSign extends AdditionalNumberSign {
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        boolean wall = (Boolean) state.method_11654((class_2769) WALL);
        int rot = Rotation8.get(state);
        if(wall)
            return PTMBlock.box(4.5d, 11.75d, 15.5d, 11.5d, 15.5d, 16d, -5.6d, 10.5d, 5.5d, 21.6d, offset, rot);
        else
            return PTMBlock.box(4.5d, 11.75d, 21.5d, 11.5d, 15.5d, 22d, -11.5d, 16.4d, -0.5d, 27.5d, offset, rot);
    }
}
