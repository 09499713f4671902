/*
 * Bus variant whose only addition is method_31480, which builds a new class_1799 from the
 * registered PTM_1130 item; everything else, including its fixed ptm1130 animation id, comes from
 * Bus.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1130;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1130 extends Bus {

    public PTM1130(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1130.get());
    }
}
