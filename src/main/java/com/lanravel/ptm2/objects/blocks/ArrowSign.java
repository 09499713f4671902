/*
 * A facing sign whose STATE property, from 1 to 8, advances by one on each use, wrapping from 8
 * back to 1 and playing a switch sound. Placement turns it via method_10153 on the context's
 * direction and starts it at state 3. Its shape is a thin plate shifted by the state's offset.
 * Both placement and neighbour changes run PlacementChecks.behind on its position.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.dimension.physical.PlacementChecks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class ArrowSign extends BBDirectionalOp {

    /**
     * The range is 1 to 8 inclusive, and use relies on this upper bound when it wraps.
     */
    private static final class_2758 STATE = class_2758.method_11867("state", 1, 8);

    public ArrowSign() {
        super(PlatformBlock.properties(class_2246.field_10340)
                .method_9626(class_2498.field_11544)
                .method_9629(1.0f, 10f)
                .method_22488()
        );

        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(STATE, 3));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // STATE starts at 3 both here and in the default state, so every newly placed sign shows
        // the same variant.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153()).method_11657(STATE, 3);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, STATE);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // Corners 1,1,0 to 15,15,0.5, oriented by FACING and shifted by the offset, give a thin
        // plate on one side rather than a full cube.
        return PTMBlock.box(1, 1, 0, 15, 15, 0.5, offset, state.method_11654(FACING));
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 blockstate, class_1309 entity, class_1799 itemstack) {
        PlacementChecks.behind(level, pos);
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        PlacementChecks.behind(level, pos);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Delegates to use and converts its result through PlatformInteraction.item.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }


    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand,
                                  class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Example: state 8 gives num 9, which wraps to 1; state 3 gives 4.
        int num = state.method_11654(STATE) + 1;
        if(num > 8) {
           num = 1;
        }
        PTMBlock.setBlock(state.method_11657(STATE, num), level, x, y, z);
        PTMWorld.playSoundB(ModSounds.RUMBLE_SWITCH.get(),level, x, y, z);
        return class_1269.field_5812;
    }
}
