/*
 * A bus entity that keeps all inherited Bus behaviour; its only change is that method_31480
 * returns a stack of the ModItems PTM_1356 item.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1356;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

@SuppressWarnings({"deprecation"})
public class PTM1356 extends Bus {

    public PTM1356(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_5670() {
        super.method_5670();
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1356.get());
    }
}
