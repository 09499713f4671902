/*
 * Carries a gate configuration from the client and applies it to the block at a position. The
 * instance handler passes its stored fields to the static overloads, which resolve a level (from
 * the player if needed) and rebuild the block state. The client screen also calls the level
 * overload directly to update its own copy.
 */
package com.lanravel.ptm2.objects.blockentities.gate;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.blocks.BBDirectional;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3222;

public class GateConfigureServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final boolean exit;
    private final boolean phone;
    private final boolean bank;
    private final int company;

    public GateConfigureServerboundPacket(class_2338 pos, boolean exit, boolean phone, boolean bank, int company) {
        this.pos = pos;
        this.exit = exit;
        this.phone = phone;
        this.bank = bank;
        this.company = company;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, pos, exit, phone, bank, company);
    }

    /**
     * Uses the entity's level, so the change lands in whichever world that entity is in.
     */
    public static void handle(class_1657 entity, class_2338 pos, boolean exit, boolean phone, boolean bank, int company) {
        handle(entity.method_37908(), pos, exit, phone, bank, company);
    }

    public static void handle(class_1937 level, class_2338 pos, boolean exit, boolean phone, boolean bank, int company) {
        class_2680 state = level.method_8320(pos);
        // Ignores company values the COMPANY property cannot hold. For example, 16 is dropped here
        // instead of failing in method_11657.
        if (!GateIn.COMPANY.method_11898().contains(company)) {
            return;
        }
        // Only gate blocks are rewritten, so a position that now holds some other block is left
        // unchanged.
        if (state.method_26204() == ModBlocks.GATE_IN.get() || state.method_26204() == ModBlocks.GATE_EXIT.get()) {
            // exit == true selects GATE_IN and false selects GATE_EXIT. Facing and the open flag
            // (the property GateExit calls OPEN) are copied from the old state, while the payment
            // flags and company come from the packet.
            class_2680 newState = (exit ? ModBlocks.GATE_IN.get().method_9564() : ModBlocks.GATE_EXIT.get().method_9564())
                    .method_11657(BBDirectional.FACING, state.method_11654(BBDirectional.FACING))
                    .method_11657(class_2741.field_12537, state.method_11654(class_2741.field_12537))
                    .method_11657(GateIn.SMARTPHONE, phone)
                    .method_11657(GateIn.BANK_CARD, bank)
                    .method_11657(GateIn.COMPANY, company);

            PTMBlock.replaceState(newState, level, pos.method_10263(), pos.method_10264(), pos.method_10260());
        }
    }
}
