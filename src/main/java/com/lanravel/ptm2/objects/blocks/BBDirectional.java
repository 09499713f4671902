package com.lanravel.ptm2.objects.blocks;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_4970;

/**
 * Base of the blocks that turn to one of the four horizontal directions. A placed block faces the
 * way the player looks; BBDirectionalOp turns it round to face the player.
 */
public class BBDirectional extends class_2248 {
    /**
     * The horizontal facing that PTMBlock.getDirection and Rotation8 read from a state.
     */
    public static final class_2753 FACING = class_2383.field_11177;

    public BBDirectional(class_4970.class_2251 properties) {
        super(properties);
        // Subclasses that add properties set their own default state after this one.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(FACING, context.method_8042());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rot) {
        return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // A mirror is applied as the rotation it makes of the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
