package com.lanravel.ptm2.objects.blocks;

import net.minecraft.class_1750;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * A directional block placed facing the player: its FACING is the opposite of the way the player
 * looks, so the front of the model points back at whoever placed it.
 */
public class BBDirectionalOp extends BBDirectional {

    public BBDirectionalOp(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
    }
}
