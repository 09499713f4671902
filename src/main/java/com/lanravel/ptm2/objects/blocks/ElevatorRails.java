/*
 * A directional elevator rail block whose outline is a thin strip, 5.5 wide and 1 deep, spanning
 * the full height at the back face of the cell and turned by the block's facing.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;

public class ElevatorRails extends BBDirectional {

    public ElevatorRails() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9629(1.0F, 10.0F).method_22488().method_9634());
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // A depth of 15 to 16 puts the strip flush against the far side before rotation.
        return PTMBlock.box(6.5, 0, 15, 12, 16, 16, offset, PTMBlock.getDirection(state));
    }
}
