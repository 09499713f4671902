/*
 * Block for the speed sign. Placing it opens a speed-entry menu whose title carries the sign's
 * coordinates. It creates a SpeedSignBlockEntity to hold the chosen value. When the block is
 * replaced by a different block, its record stored under SPEED_SIGN is removed from
 * VDStorageHandler and its block entity is dropped.
 */
package com.lanravel.ptm2.objects.blockentities.sign.speed_sign;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignRound;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class SpeedSign extends SignRound implements class_2343
{

	@Override
	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 itemstack)
	{
		super.method_9567(level, pos, state, entity, itemstack);
		// A diagonal sign may have moved onto the wall beside, to cx and cz.
		int x=cx;
		int y=pos.method_10264();
		int z=cz;
		// SpeedSignScreen parses the text after "=" in this title, so the "#pos=x,y,z" format must
		// match Converter.toPos.
		PTMScreen.open(new SpeedSignMenu(655, ((class_1657)entity).method_31548()), entity, x, y, z,"#pos="+x+","+y+","+z);
	}

	/**
	 * Hands out the block entity at pos as the menu provider only when it is one, otherwise null.
	 */
	public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
		class_2586 tileEntity = levelIn.method_8321(pos);
		return tileEntity instanceof class_3908 ? (class_3908) tileEntity : null;
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new SpeedSignBlockEntity(pos, state);
	}

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
		// Only a change to another block clears the stored record, so a state change of the same
		// sign keeps its speed.
		if (state.method_26204() != newState.method_26204()) {
			VDStorageHandler.remove(level, pos, VDMemoryIDs.SPEED_SIGN);
			class_2586 blockEntity = level.method_8321(pos);
			if (blockEntity instanceof SpeedSignBlockEntity) {
				level.method_8544(pos);
				level.method_8455(pos, this);
			}
		}
	}
}
