/*
 * A Bus subtype that changes nothing from Bus except the class_1799 produced by method_31480.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1241;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1241 extends Bus {
    public PTM1241(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Simply defers to Bus on each call.
     */
    @Override
    public void method_5670() {
        super.method_5670();
    }

    /**
     * A new class_1799 is made per call from ModItems.PTM_1241, looked up through get() at that
     * moment.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1241.get());
    }
}
