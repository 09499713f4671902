/*
 * Defines a directional block whose SHAPE property holds a BezierWireConnectionStates value and
 * whose outline is a thin plate at the top of the cell, widened beyond the cell for some SHAPE
 * values. Each state built from a context takes FACING from context.method_8042() and gets SHAPE
 * ORTHO, and nothing in this class sets another SHAPE. The remaining methods return fixed values
 * for every state.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.BezierWireConnectionStates;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class WiresJunction extends BBDirectional {

    public static final class_2754<BezierWireConnectionStates> SHAPE = class_2754.method_11850("shape", BezierWireConnectionStates.class);

    public WiresJunction() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9629(1.0F, 10.0F));
        // Default state is ORTHO, facing field_11043.
        this.method_9590((class_2680) ((class_2680) ((class_2680) this.field_10647.method_11664()).method_11657(SHAPE, BezierWireConnectionStates.ORTHO)).method_11657(FACING, class_2350.field_11043));

    }

    public class_2680 method_9605(class_1750 context) {
        // Unlike TunnelLight, FACING is taken from the context direction without reversal.
        return (class_2680) ((class_2680) this.method_9564().method_11657(FACING, context.method_8042())).method_11657(SHAPE, BezierWireConnectionStates.ORTHO);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, SHAPE});
    }

    /**
     * Every box spans y 14 to 16. TBO_DCD1 and TBO_DCD2 reach 1 past each horizontal edge (-1 to
     * 17), DIAG, DCO_TBD1 and DCO_TBD2 reach 3 past it (-3 to 19), and every other value, ORTHO
     * included, covers 0 to 16. FACING does not affect the box.
     */
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_265 shape;
        if (state.method_11654(SHAPE) == BezierWireConnectionStates.TBO_DCD1 || state.method_11654(SHAPE) == BezierWireConnectionStates.TBO_DCD2) {
            shape = class_2248.method_9541(-1, 14, -1, 17, 16, 17);
        } else if (state.method_11654(SHAPE) == BezierWireConnectionStates.DIAG || state.method_11654(SHAPE) == BezierWireConnectionStates.DCO_TBD1 || state.method_11654(SHAPE) == BezierWireConnectionStates.DCO_TBD2) {
            shape = class_2248.method_9541(-3, 14, -3, 19, 16, 19);
        } else {
            shape = class_2248.method_9541(0, 14, 0, 16, 16, 16);
        }
        return shape;
    }

    /**
     * Returns class_259.method_1073() for every state, independent of the outline computed above.
     */
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    /**
     * Constant true for every state and position.
     */
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    /**
     * Constant 0 for every state and position.
     */
    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos) {
        return 0;
    }
}
