/*
 * Marker block for trolleybus wire on BezierBaseMarkerBlock, supplying the TROLLEYBUS_WIRE_MARKER
 * block entity type through a deferred ::get reference.
 */
package com.lanravel.ptm2.objects.beziers.trolleybus_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlock;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

public class TrolleybusWireMarkerBlock extends BezierBaseMarkerBlock {
	public TrolleybusWireMarkerBlock() {
		super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9634().method_22488(), ModBlockEntities.TROLLEYBUS_WIRE_MARKER::get);
	}

	/**
	 * Compares the placing stack's item with this block's item, so any other item may take this
	 * spot but another stack of the same marker may not.
	 */
	public boolean method_9616(class_2680 state, class_1750 context) { // canBeReplaced
		return context.method_8041().method_7909() != method_8389();
	}
}
