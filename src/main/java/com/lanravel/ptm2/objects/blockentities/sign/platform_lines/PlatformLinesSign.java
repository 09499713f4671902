/*
 * Square sign block backed by PlatformLinesSignBlockEntity. On placement the server refreshes line
 * numbers on the sign entity at the inherited cx/cz column and the placed height. Replacing it
 * with a different block removes the entity and notifies nearby blocks.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_lines;

import com.lanravel.ptm2.objects.blocks.SignSquare;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class PlatformLinesSign extends SignSquare implements class_2343 {
	public PlatformLinesSign() {
	}

	@Override
	public void method_9567(class_1937 worldIn, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		super.method_9567(worldIn, pos, state, placer, stack);
		// The refresh runs only server-side. If the entity at the target column is missing or of
		// another type, nothing is refreshed.
		if (!worldIn.field_9236) {
			class_2338 targetPos = new class_2338(cx, pos.method_10264(), cz);
			class_2586 targetTe = worldIn.method_8321(targetPos);
			if (targetTe instanceof PlatformLinesSignBlockEntity sign) {
				sign.refreshLineNumbers();
			}
		}
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new PlatformLinesSignBlockEntity(pos, state);
	}

	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean isMoving) {
		if (state.method_26204() != newState.method_26204()) {
			class_2586 tileentity = world.method_8321(pos);
			// Only an entity of this sign's own type is removed; any other entity at pos is left
			// in place.
			if (tileentity instanceof PlatformLinesSignBlockEntity) {
				world.method_8544(pos);
				world.method_8455(pos, this);
			}
		}
	}
}
