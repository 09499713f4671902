/*
 * Defines a small directional indicator block with a boolean GREEN property, toggled by a player
 * who uses it while holding the technical wrench in the main hand. Placement yields field_10124's
 * default state instead of this block when any of the six checked positions around the target
 * already holds an EscalatorIndicator. Otherwise the block is placed GREEN, facing opposite the
 * context's method_8042(). Both interaction entry points go through use, and every method_9612
 * call hands the position to PlacementChecks.behind.
 */
package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.dimension.physical.PlacementChecks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.platform.PlatformBlock;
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
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class EscalatorIndicator extends BBDirectionalOp {
    /**
     * Flipped by use. The default state and freshly placed states set it true.
     */
    public static final class_2746 GREEN = class_2746.method_11825("green");
    public EscalatorIndicator () {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(state -> 8)
                .method_9629(1.0F, 10.0F));
        // Default state is GREEN and faces field_11043.
        method_9590(((class_2680) field_10647.method_11664())
                .method_11657(GREEN, true)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        // The checks stop at the first hit. For example, an indicator only at pos.method_10084()
        // skips the first four tests, matches the fifth, and returns field_10124's default state.
        if (PTMBlock.getBlock(level, pos.method_10095()) instanceof EscalatorIndicator) {
            return class_2246.field_10124.method_9564();
        } else if (PTMBlock.getBlock(level, pos.method_10072()) instanceof EscalatorIndicator) {
            return class_2246.field_10124.method_9564();
        } else if (PTMBlock.getBlock(level, pos.method_10078()) instanceof EscalatorIndicator) {
            return class_2246.field_10124.method_9564();
        } else if (PTMBlock.getBlock(level, pos.method_10067()) instanceof EscalatorIndicator) {
            return class_2246.field_10124.method_9564();
        } else if (PTMBlock.getBlock(level, pos.method_10084()) instanceof EscalatorIndicator) {
            return class_2246.field_10124.method_9564();
        } else if (PTMBlock.getBlock(level, pos.method_10074()) instanceof EscalatorIndicator) {
            return class_2246.field_10124.method_9564();
        }
        // FACING is the method_10153() of method_8042(), so the block faces the opposite way from
        // that value.
        return method_9564()
                .method_11657(GREEN, true)
                .method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder) {
        pBuilder.method_11667(GREEN, FACING);
    }

    /**
     * Delegates to use and wraps its class_1269 with PlatformInteraction.item. The wrench is
     * checked on the player's main hand, not on itemStack.
     */
    protected class_9062 method_55765(class_1799 itemStack, class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_1268 interactionHand, class_3965 blockHitResult) {
        return PlatformInteraction.item(use(blockState, level, blockPos, player, interactionHand, blockHitResult));
    }

    public class_1269 use(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_1657 pPlayer, class_1268 pHand, class_3965 pHit) {
        int x = pPos.method_10263();
        int y = pPos.method_10264();
        int z = pPos.method_10260();
        // Without the wrench in the main hand, returns field_5811 and leaves the state untouched.
        if (!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), pPlayer)) return class_1269.field_5811;
        // Writes a copy of the state with GREEN inverted. FACING carries over.
        PTMBlock.replaceState(pState.method_11657(GREEN, !pState.method_11654(GREEN)), pLevel, x, y, z);
        // The sound plays only when pLevel.field_9236 is true, but the state change above happens
        // either way, and field_5812 is returned.
        if (pLevel.field_9236) PTMWorld.playSoundB(ModSounds.LIGHT_SWITCH.get(), pLevel, x, y, z);
        return class_1269.field_5812;
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offs = state.method_26226(level, pos);
        // Thin 5.5..10.5 by 0..5 by 0..1 box, offset by method_26226 and turned by FACING.
        return PTMBlock.box(5.5, 0, 0, 10.5, 5, 1, offs, state.method_11654(FACING));
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 neighbor,
                          class_2338 neighborPos, boolean isMoving) {
        // Runs on every call, whatever neighbor, neighborPos or isMoving are, passing only this
        // block's own coordinates.
        PlacementChecks.behind(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }
}
