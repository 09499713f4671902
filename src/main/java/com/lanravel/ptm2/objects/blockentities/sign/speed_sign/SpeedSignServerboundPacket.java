/*
 * Client-to-server message carrying a sign position and its speed text. The static handle is
 * shared with the client screen. For a speed-sign block entity it stores the text in persistent
 * data and in the display field, marks the entity changed, and rewrites the speed in its
 * SPEED_SIGN storage record. On a full world it then re-sends the block state so clients redraw.
 */
package com.lanravel.ptm2.objects.blockentities.sign.speed_sign;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class SpeedSignServerboundPacket implements ServerSideHandler
{
	private final class_2338 pos;
	private final String display;
	public SpeedSignServerboundPacket(class_2338 pos, String display)
	{
		this.display = display;
		this.pos = pos;
	}

	@Override
	public void handle(class_3222 serverPlayer){
		handle(serverPlayer.method_37908(),pos,display);
	}
	public static void handle(class_1936 level,class_2338 pos,String display)
	{
		// Positions without a speed-sign block entity are ignored, so a stale or wrong position
		// changes nothing.
		if (level.method_8321(pos) instanceof SpeedSignBlockEntityBase be)
		{
			class_2487 nbt = be.getPersistentData();
			nbt.method_10582("Display", display);
			be.display=display;
			be.method_5431();
			VDSpeedSign sign=new VDSpeedSign(VDStorageHandler.get((class_1937)level,pos,VDMemoryIDs.SPEED_SIGN));
			// The text is parsed back to an int here, so the stored record keeps a number while
			// the block entity keeps the string.
			sign.speed=Converter.toInt(display);
			VDStorageHandler.update((class_1937)level,pos,sign.toString());
			if(level instanceof class_1937 world){
				class_2680 state = PTMBlock.getBlockState(level,pos.method_10263(),pos.method_10264(),pos.method_10260());
				// Old and new state are the same, and flag 2 only pushes the block to clients
				// without a neighbour update.
				world.method_8413(pos, state, state, 2);
			}
		}
	}
}
