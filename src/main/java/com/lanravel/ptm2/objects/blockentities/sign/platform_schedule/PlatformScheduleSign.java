/*
 * Square sign block for a platform schedule. Placement on the server stamps the target entity with
 * a platform ID and opens a selection menu, and a later use on the server opens the schedule menu
 * for that position. method_55765 routes item use through use(), method_17454 exposes the entity
 * as a menu provider, and method_9536 removes it on replacement.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_schedule;

import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignSquare;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class PlatformScheduleSign extends SignSquare implements class_2343 {
	@Override
	public void method_9567(class_1937 worldIn, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		super.method_9567(worldIn, pos, state, placer, stack);
		if (!worldIn.field_9236) {
			// The target combines inherited cx and cz with the placed y, and the same coordinates
			// are passed to the selection menu.
			class_2338 targetPos = new class_2338(cx, pos.method_10264(), cz);
			class_2586 targetTe = worldIn.method_8321(targetPos);
			if (targetTe instanceof PlatformScheduleSignBlockEntity sign) {
				sign.platformID = VDUtils.getPlatformID(worldIn, targetPos);
				// The ID is kept both in the field and as an int under "PlatformID" in persistent
				// data.
				sign.getPersistentData().method_10569("PlatformID", sign.platformID);
			}
			// Opened whether or not the target entity was found. It needs a player placer because
			// of the cast; for (4,64,9) the text is "#pos=4,64,9".
			PTMScreen.open(new PlatformScheduleSignSelectMenu(673, ((class_1657)placer).method_31548()), placer, targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260(), "#pos="+targetPos.method_10263()+","+targetPos.method_10264()+","+targetPos.method_10260());
		}
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
		// Delegates to use(), so clicking with an item behaves like an empty-hand click.
		// PlatformInteraction.item converts the result type.
		return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
	}

	@Override
	public class_1269 use(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		if (world.field_9236) {
			// The client returns at once; the menu is opened only on the server.
			return class_1269.field_5812;
		}
		// If the block at pos reads as air, the click is consumed without opening a menu.
		if (PTMBlock.getBlock(world, pos) == class_2246.field_10124) {
			return class_1269.field_21466;
		}
		PTMScreen.open(new PlatformScheduleSignMenu(672, player.method_31548()), player, pos.method_10263(), pos.method_10264(), pos.method_10260(), "#pos="+pos.method_10263()+","+pos.method_10264()+","+pos.method_10260());
		return class_1269.field_21466;
	}

	@Override
	public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
		class_2586 tileentity = levelIn.method_8321(pos);
		return tileentity instanceof class_3908 ? (class_3908)tileentity : null;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new PlatformScheduleSignBlockEntity(pos, state);
	}

	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean isMoving) {
		if (state.method_26204() != newState.method_26204()) {
			class_2586 tileentity = world.method_8321(pos);
			if (tileentity instanceof PlatformScheduleSignBlockEntity) {
				world.method_8544(pos);
				world.method_8455(pos, this);
			}
		}
	}
}
