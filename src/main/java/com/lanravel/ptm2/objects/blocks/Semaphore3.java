/*
 * Adds to Semaphore a private integer STATE property with four values, 0 to 3, stored next to TYPE
 * and FACING. The default is 2, and a freshly placed block gets 0. Using the block with the
 * technical wrench in the main hand steps STATE forward and wraps to 0, replaces the state, and
 * plays a switch sound on the client. The shape is a 16-high box whose footprint depends on TYPE
 * and FACING.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.SemaphoreStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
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
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class Semaphore3 extends Semaphore {

    /**
     * The upper bound 3 must match the wrap check in use, which resets any value past 3.
     */
    private static final class_2758 STATE = class_2758.method_11867("state", 0, 3);

    public Semaphore3() {
        super();
        // The default STATE is 2, mid-range, and placement overrides it with 0.
        this.method_9590((class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(TYPE, SemaphoreStates.RIGHT)).method_11657(FACING, class_2350.field_11043).method_11657(STATE, 2));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // STATE must be listed here, or the constructor, placement and use would set a property
        // the state does not have.
        builder.method_11667(new class_2769[]{TYPE, FACING, STATE});
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = super.method_9605(context);
        // A result of the block class_2246.field_10124 passes through unchanged, and any other
        // result gets STATE 0.
        if (!state.method_26204().equals(class_2246.field_10124)) return state.method_11657(STATE, 0);
        return state;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        SemaphoreStates type = state.method_11654(TYPE);
        float bottom = 0.01F;
        // All boxes run from 0.01 up to 16. POST45 reaches past 16 on x, up to 24.5, and below 0
        // on z, down to -8.5.
        int top = 16;
        if (type == SemaphoreStates.LEFT) return PTMBlock.box(0, bottom, 5, 6, top, 13, offset, state.method_11654(FACING));
        else if (type == SemaphoreStates.RIGHT) return PTMBlock.box(10, bottom, 5, 16, top, 13, offset, state.method_11654(FACING));
        else if (type == SemaphoreStates.POST) return PTMBlock.box(5, bottom, -6, 11, top, 2, offset, state.method_11654(FACING));
        else if (type == SemaphoreStates.POST45) return PTMBlock.box(14.6, bottom, -8.5, 24.5, top, 1.4, offset, state.method_11654(FACING));
        // This is the fallback for unmatched TYPE values, and FACING does not rotate it.
        return PTMBlock.box(0, bottom, 0, 16, top, 16, offset);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338
            pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(this.use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state,
                          class_1937 level,
                          class_2338 pos,
                          class_1657 entity,
                          class_1268 hand,
                          class_3965 hit) {
        if (!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) return class_1269.field_5811;
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        int s = state.method_11654(STATE) + 1;
        // Cycle trace: 2 becomes 3, then 3 becomes 4, which exceeds the bound and becomes 0.
        if (s > 3) s = 0;
        PTMBlock.replaceState(state.method_11657(STATE, s), level, x, y, z);
        // The sound call is guarded to the non-server side, while the replacement runs on both
        // sides.
        if (!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.SEMAPHORE_LIGHT_SWITCH.get(), level, x, y, z);
        return class_1269.field_5812;
    }
}
