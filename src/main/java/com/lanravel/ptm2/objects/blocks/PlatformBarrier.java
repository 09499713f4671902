/*
 * Defines a thin directional barrier panel with no properties of its own beyond FACING from
 * BBDirectionalOp. The outline and the method_9549 box share the same footprint, 0 to 16 on the
 * first axis and 7.5 to 8.5 on the third. The outline stops at 21 on the second axis, while the
 * method_9549 box reaches 32. method_9579 returns true for every state.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class PlatformBarrier extends BBDirectionalOp
{
    public PlatformBarrier() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1.0F, 10.0F)
        );
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 levelIn, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(levelIn, pos);
        return PTMBlock.box(0, 1, 7.5, 16, 21, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
    }

    public class_265 method_9549(class_2680 state, class_1922 levelIn, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(levelIn, pos);
        return PTMBlock.box(0, 1, 7.5, 16, 32, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }
}
