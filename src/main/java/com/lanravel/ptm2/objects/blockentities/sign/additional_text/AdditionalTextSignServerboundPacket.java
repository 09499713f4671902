/*
 * Carries a block position and two text lines from the edit screen to the server, where
 * handle(player) applies them on the player's level. The static handle is also called by the
 * screen's save, so both sides update the same way.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_text;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class AdditionalTextSignServerboundPacket implements ServerSideHandler {
	private final class_2338 pos;
	private final String display1;
	private final String display2;

	public AdditionalTextSignServerboundPacket(class_2338 pos, String display1, String display2) {
		this.pos = pos;
		this.display1 = display1;
		this.display2 = display2;
	}

	@Override
	public void handle(class_3222 player) {
		handle(player.method_37908(), this.pos, this.display1, this.display2);
	}

	public static void handle(class_1936 world, class_2338 pos, String display1, String display2) {
		// Does nothing unless the block entity at pos is an additional-text sign. In that case it
		// sets the persistent data and the fields to the same text, marks the entity changed, and
		// on a class_1937 passes the unchanged state as both old and new with flag 2.
		if (world.method_8321(pos) instanceof AdditionalTextSignBlockEntity blockEntity) {
			blockEntity.getPersistentData().method_10582("Display1", display1);
			blockEntity.getPersistentData().method_10582("Display2", display2);
			blockEntity.method_5431();
			blockEntity.display1 = display1;
			blockEntity.display2 = display2;
			if (world instanceof class_1937 level) {
				class_2680 blockState = PTMBlock.getBlockState(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
				level.method_8413(pos, blockState, blockState, 2);
			}
		}
	}
}
