/*
 * Sign block that opens the destination-sign menu for the placing player. It creates a block
 * entity only for the part whose MAIN property is true.
 */
package com.lanravel.ptm2.objects.blockentities.sign.destination;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignBig;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class DestinationSignBlock extends SignBig implements class_2343 {
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
        super.method_9567(level, pos, state, entity, stack);
        int cx = pos.method_10263(), y = pos.method_10264(), cz = pos.method_10260();
        // After placement, the menu opens only if the block at the position is not air and the
        // placer is a player; the "#pos=x,y,z" string carries the block's coordinates.
        if (PTMBlock.getBlock(level, cx, y, cz) != class_2246.field_10124 && entity instanceof class_1657) PTMScreen.open(new DestinationSignMenu(670, ((class_1657) entity).method_31548()), entity, cx, y, cz, "#pos="+cx+","+y+","+cz);
    }

    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        // Non-main parts get no block entity, so the sign's data lives in one place.
        return (blockState.method_11654(MAIN)) ? new DestinationSignBlockEntity(blockPos, blockState) : null;
    }
}
