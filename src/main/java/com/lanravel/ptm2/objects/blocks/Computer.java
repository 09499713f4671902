/*
 * A facing block with ON and SLAB properties that a player first switches on and then uses to
 * request a screen. The first use turns ON on, plays a switch sound and queues a method_9588 call
 * after 40. That call re-queues itself every 40 while a player is within 4, and turns ON off once
 * nobody is. Using the block while ON, on the client, sends a screen request carrying the block's
 * coordinates.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;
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
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class Computer extends BBDirectionalOp {
    /**
     * ON is set by use and cleared by method_9588. SLAB marks placement on a slab and lowers the
     * shape by 0.5.
     */
    public static final class_2746 ON = class_2746.method_11825("on");
    public static final class_2746 SLAB = class_2746.method_11825("slab");

    public Computer() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11544)
                .method_22488()
                .method_9634()
                .method_9629(1f, 10.0F));

        method_9590(field_10647.method_11664().method_11657(ON, false).method_11657(SLAB, false).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // SLAB comes from PTMBlock.onSlab at the placement position. ON always starts false, and
        // FACING is method_10153 of the context's method_8042.
        boolean slab = PTMBlock.onSlab(context.method_8045(), context.method_8037());
        return this.method_9564().method_11657(ON, false).method_11657(SLAB, slab).method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ON, SLAB, FACING);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // The shape drops by 0.5 on a slab. The box spans -1 to 17 on x, one past each side of
        // 0..16, and 7 to 15 on z, then is turned by method_10153 of FACING.
        class_243 offset = new class_243(0, state.method_11654(SLAB) ? -0.5 : 0, 0);
        return PTMBlock.box(-1, 0, 7, 17, 16, 15, offset, state.method_11654(FACING).method_10153());
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return PlatformInteraction.item(use(state, world, pos, player, hand, hit));
    }

    public class_1269 use(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (!blockstate.method_11654(ON)) {
            PTMBlock.replaceState(blockstate.method_11657(ON, true), world, x, y, z);
            PTMWorld.playSoundB(ModSounds.BUTTON_SWITCH.get(), world, x, y, z);
            // Queues this block at its position with a delay of 40, and method_9588 then decides
            // whether it stays on.
            world.method_39279(new class_2338(x, y, z), this, 40);
        } else {
            // Only the client sends the packet. A server-side call while ON does nothing, yet
            // still returns field_5812. The third argument is the position as "x,y,z", for example
            // "10,64,-3".
            if (PTMWorld.isClient(world)) {
                ModNetwork.sendToServer(new ScreenServerboundPacket(628, LayoutType.COMPUTER, x + "," + y + "," + z));
            }
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // While PTMEntity.exists finds a class_1657 within 4, this re-queues for another 40, so
        // the block stays on as long as someone is near. The first check that finds nobody turns
        // it off and ends the chain.
        if (PTMEntity.exists(class_1657.class, 4, world, pos.method_10263(), pos.method_10264(), pos.method_10260())) {
            world.method_39279(new class_2338(x, y, z), this, 40);
        } else if (blockstate.method_11654(ON)) {
            PTMBlock.replaceState(blockstate.method_11657(ON, false), world, x, y, z);
        }
    }
}
