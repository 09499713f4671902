/*
 * Defines the PTM1351 bus on top of Bus, changing only method_31480, which builds a new stack of
 * the PTM_1351 item.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1351;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1351 extends Bus {
    public PTM1351(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_5670() {
        // Delegates only, so behaviour matches Bus.
        super.method_5670();
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1351.get());
    }
}
