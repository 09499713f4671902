/*
 * Bus subtype that adds no tick behaviour of its own and maps itself to the ModItems.PTM_1160 item
 * through method_31480.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1160;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1160 extends Bus {
    public PTM1160(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_5670() {
        super.method_5670();
    }

    /**
     * Builds a new class_1799 on each call from the registered item.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1160.get());
    }
}
