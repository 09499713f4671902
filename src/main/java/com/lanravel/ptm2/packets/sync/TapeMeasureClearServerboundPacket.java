/*
 * Clears the player's tape measure. It looks at the stack returned by method_6047 and does nothing
 * unless that stack's item is ModItems.TAPE_MEASURE. Otherwise it runs TapeMeasure.clear on the
 * stack and sends the player an empty text with the flag true.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.items.TapeMeasure;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class TapeMeasureClearServerboundPacket implements ServerSideHandler {

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1799 stack = serverPlayer.method_6047();

        if (!stack.method_7909().equals(ModItems.TAPE_MEASURE.get()))
            return;

        TapeMeasure.clear(stack);
        serverPlayer.method_7353(class_2561.method_43473(), true);
    }
}
