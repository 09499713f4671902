package com.lanravel.ptm2.objects.blockentities.lamp;

import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * A ceiling lamp that is always on. It has no block entity, so no switch and no daylight control
 * reach it; it lights its light cells as soon as it is placed.
 */
public class LampOn extends LampBlock {

    public LampOn() {
        super(LampBlock.properties(true));
        this.method_9590(this.field_10647.method_11664().method_11657(ON, true).method_11657(SLAB, false));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return super.method_9605(context).method_11657(ON, true);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        // The placement check may have removed the lamp already.
        class_2680 placed = level.method_8320(pos);
        if (placed.method_26204() != this) return;
        // The same-state change lets LampBlock put the light cells below, as for a lamp turned on.
        onBlockStateChange(level, pos, placed, placed);
    }
}
