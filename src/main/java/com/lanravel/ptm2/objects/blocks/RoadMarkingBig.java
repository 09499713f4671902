/*
 * Road marking with a larger outline than its parent: a thin square 32 units wide, centred on the
 * block and turned by ROTATION.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;

public class RoadMarkingBig extends RoadMarking {
    @Override
    public class_265 method_9530(class_2680 state, class_1922 access, class_2338 pos, class_3726 context) {
        boolean slab = state.method_11654(SLAB);
        // The box runs from -8 to 24 in x and z and is 0.1 high. It is shifted down 0.5 when SLAB
        // is set, so it sits on a lower slab's top.
        return PTMBlock.box(
                -8, 0, -8,
                24, 0.1, 24,
                -8, -8, 24, 24,
                new class_243(0, slab ? -0.5 : 0, 0),
                state.method_11654(ROTATION));
    }
}
