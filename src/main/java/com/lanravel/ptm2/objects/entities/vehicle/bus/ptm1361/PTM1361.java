/*
 * Defines a Bus subtype whose method_5670 override only defers to Bus, and whose method_31480
 * returns a fresh class_1799 built from the PTM_1361 entry in ModItems.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1361;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1361 extends Bus {
    public PTM1361(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }


    @Override
    public void method_5670() {
        super.method_5670();
    }

    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1361.get());
    }

}
