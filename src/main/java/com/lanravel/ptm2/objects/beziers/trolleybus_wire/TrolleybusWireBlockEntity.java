/*
 * Block entity for trolleybus wire: a BezierBaseBlockEntity bound to the TROLLEYBUS_WIRE type,
 * adding no behavior of its own.
 */
package com.lanravel.ptm2.objects.beziers.trolleybus_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class TrolleybusWireBlockEntity extends BezierBaseBlockEntity {
	public TrolleybusWireBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.TROLLEYBUS_WIRE.get(), pos, state);
	}
}
