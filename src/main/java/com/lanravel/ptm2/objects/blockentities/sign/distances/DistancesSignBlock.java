/*
 * Places the distances sign and opens its editing screen for the player who placed it; a block
 * entity exists only where the state's MAIN property is true.
 */
package com.lanravel.ptm2.objects.blockentities.sign.distances;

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

public class DistancesSignBlock extends SignBig implements class_2343 {

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 itemStack) {
        super.method_9567(level, pos, state, entity, itemStack);
        int posX = pos.method_10263();
        int posY = pos.method_10264();
        int posZ = pos.method_10260();
        // Opens only when the block at the position is not class_2246.field_10124 and the placer
        // is a class_1657; DistancesSignScreen reads the text after "=" in the "#pos=x,y,z" string
        // to find the sign.
        if (PTMBlock.getBlock(level,posX,posY,posZ) != class_2246.field_10124 && entity instanceof class_1657 sp)
            PTMScreen.open(new DistancesSignMenu(671, sp.method_31548()), entity, posX, posY, posZ, "#pos=" + posX + "," + posY + "," + posZ);
    }

    @Override
    public class_2586 method_10123(class_2338 worldPosition, class_2680 blockState) {
        // States without MAIN get no block entity, and DistancesSignServerboundPacket ignores
        // positions that have none.
        return blockState.method_11654(MAIN) ? new DistancesSignBlockEntity(worldPosition, blockState) : null;
    }
}
