/*
 * A Bus subtype that keeps every Bus behaviour unchanged and adds only the item stack that
 * method_31480 returns for it.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1235;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1235 extends Bus {
    public PTM1235(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Delegates straight to Bus, so this bus runs exactly the same logic here as its parent.
     */
    @Override
    public void method_5670() {
        super.method_5670();
    }

    /**
     * Builds a new class_1799 on every call from ModItems.PTM_1235, resolved through get() at call
     * time, so that registry entry must be filled before this runs.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1235.get());
    }
}
