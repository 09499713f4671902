/*
 * Defines a bus that adds nothing to Bus except the item it gives back, which is always a new
 * class_1799 built from the PTM_1281 entry of ModItems.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1281;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1281 extends Bus {
	public PTM1281(class_1299<? extends class_1314> type, class_1937 level) {
		super(type, level);
	}

	@Override
	public void method_5670() {
		super.method_5670();
	}

	public class_1799 method_31480() {
		return new class_1799(ModItems.PTM_1281.get());
	}
}
