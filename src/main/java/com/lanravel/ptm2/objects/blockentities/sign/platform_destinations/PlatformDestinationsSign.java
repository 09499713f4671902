/*
 * Square sign block whose block entities keep a destination list in step with their surroundings.
 * Placement refreshes the entity at the inherited cx/cz column, and replacing the block removes
 * its entity. On the server, replacement also refreshes the sign entities directly above and
 * below, so refreshing happens only server-side.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_destinations;

import com.lanravel.ptm2.objects.blocks.SignSquare;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class PlatformDestinationsSign extends SignSquare implements class_2343 {
	@Override
	public void method_9567(class_1937 worldIn, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		super.method_9567(worldIn, pos, state, placer, stack);
		if (!worldIn.field_9236) {
			// The target uses inherited cx and cz with the placed y, so it can name a different
			// column than pos; for cx=5, y=70, cz=8 it looks at (5,70,8).
			class_2338 targetPos = new class_2338(cx, pos.method_10264(), cz);
			class_2586 targetTe = worldIn.method_8321(targetPos);
			if (targetTe instanceof PlatformDestinationsSignBlockEntity sign) {
				sign.refreshDestinations();
			}
		}
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new PlatformDestinationsSignBlockEntity(pos, state);
	}

	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean isMoving) {
		if (state.method_26204() != newState.method_26204()) {
			class_2586 tileentity = world.method_8321(pos);
			if (tileentity instanceof PlatformDestinationsSignBlockEntity) {
				world.method_8544(pos);
				world.method_8455(pos, this);
				if (!world.field_9236) {
					// Neighbours are refreshed after this entity is removed, so their refresh no
					// longer sees it.
					refreshNeighbor(world, pos.method_10084());
					refreshNeighbor(world, pos.method_10074());
				}
			}
		}
	}

	/**
	 * Does nothing when the block at pos holds no PlatformDestinationsSignBlockEntity.
	 */
	private void refreshNeighbor(class_1937 world, class_2338 pos) {
		class_2586 tileentity = world.method_8321(pos);
		if (tileentity instanceof PlatformDestinationsSignBlockEntity sign) {
			sign.refreshDestinations();
		}
	}
}
