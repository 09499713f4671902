/*
 * Bus subtype whose only own behaviour is returning a stack of the PTM_1255 item; construction and
 * ticking pass straight to Bus unchanged.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1255;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1255 extends Bus {

    public PTM1255(class_1299<? extends class_1314> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public void method_5670() {
        super.method_5670();
    }


    /**
     * Builds a new class_1799 on every call, so callers never share one stack.
     */
    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1255.get());
    }
}
