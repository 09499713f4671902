/*
 * Adds a RegularLampBlockEntity and a redstone response to LampBlock, using the implicit
 * constructor, which calls LampBlock() and so gets transparent properties.
 */
package com.lanravel.ptm2.objects.blockentities.lamp;

import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class RegularLamp extends LampBlock implements class_2343 {

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RegularLampBlockEntity(pos, state);
    }

    @Override
    protected boolean reactsToRedstone() {
        return true;
    }
}
