/*
 * Places the "underground_entrance" structure when the item is used on a block, rotated to match
 * the player's yaw, and then plays a sound. The base height is the clicked block's y. It is raised
 * by one unless that block is an instance of class_2482 or class_2488, and the structure goes ten
 * blocks below that height.
 */
package com.lanravel.ptm2.objects.items.tools.underground_entrance;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2470;
import net.minecraft.class_2482;
import net.minecraft.class_2488;

public class UndergroundEntrance extends class_1792
{
    public UndergroundEntrance(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) 
	{
        // This same result is returned whether or not a structure was placed.
        class_1269 retval = class_1269.field_5812;

		class_1937 level = context.method_8045();
		class_1657 entity = context.method_8036();

		class_2338 pos = new class_2338(context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260());
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();

		if (!(PTMBlock.getBlock(level, x, y, z) instanceof class_2482) && !(PTMBlock.getBlock(level, x, y, z) instanceof class_2488))
			y++;

		int offset = -5;
		int lateral = 0;

		// Only four 40-degree yaw windows place the structure. A yaw between them, such as 45,
		// skips placement, but the sound below still plays. The offset is applied along the facing
		// axis: yaw 180 puts the origin at x+5, y-10, z, and yaw 0 puts it at x-5. lateral is 0,
		// so the other axis is unchanged.
		if (PTMEntity.isYawBetween(160, 200, entity))
			PTMWorld.placeStructure("underground_entrance", class_2470.field_11464, level, x - offset, y - 10, z - lateral);
		else if (PTMEntity.isYawBetween(-20, 20, entity))
			PTMWorld.placeStructure("underground_entrance", class_2470.field_11467, level, x + offset, y - 10, z + lateral);
		else if (PTMEntity.isYawBetween(70, 110, entity))
			PTMWorld.placeStructure("underground_entrance", class_2470.field_11463, level, x - lateral, y - 10, z + offset);
		else if (PTMEntity.isYawBetween(250, 290, entity))
			PTMWorld.placeStructure("underground_entrance", class_2470.field_11465, level, x + lateral, y - 10, z - offset);

		PTMWorld.playSoundB(ModSounds.RAILWAY_BUILT.get(), level, x, y, z);

        return retval;
    }
}
