/*
 * Bus variant that builds a new class_1799 from the registered PTM_1150 item. Bus.animationID has
 * no subclass check for it, so its id comes from the entity name's number prefix.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1150;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1150 extends Bus {

    public PTM1150(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public void method_5670() {
        // Only calls the superclass, so behaviour matches Bus exactly.
        super.method_5670();
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1150.get());
    }
}
