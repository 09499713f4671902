/*
 * Defines the ticket machine block, which owns a TicketMachineBlockEntity and opens the ticket
 * machine menu on the server. It only opens for a player holding a bank card or smartphone in the
 * main hand. A shared "Occupied" logic flag at the block's coordinates limits the machine to one
 * user at a time. Item interactions pass through use. Removal, block events and the analog signal
 * all defer to the block entity found at the same position.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;
import com.lanravel.ptm2.platform.PlatformScreens;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_747;
import net.minecraft.class_9062;

@SuppressWarnings("NullableProblems")
public class TicketMachineBlock extends BBDirectionalOp implements class_2343 {

    public TicketMachineBlock() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533)
                .method_9631(state -> 15));

    }

    @Override
    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos) {
        return 15;
    }

    /**
     * Sends item-on-block clicks through use and converts its class_1269 result with
     * PlatformInteraction.item, so every held item goes through the same card or phone check.
     */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    /**
     * Returns field_5812 on both sides whenever a card or phone is held, though the client does
     * nothing else. The server also needs a TicketMachineBlockEntity at pos before it touches the
     * flag or opens the screen. Any other item, or an empty hand, gets the red "open" message and
     * field_5811.
     */
    public class_1269 use(class_2680 blockstate, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if ((PTMEntity.itemInMainHand(ModItems.BANK_CARD.get(), player) || PTMEntity.itemInMainHand(ModItems.SMARTPHONE.get(), player))) {
            if (!level.field_9236 && level.method_8321(pos) instanceof TicketMachineBlockEntity) {
                int x = pos.method_10263();
                int y = pos.method_10264();
                int z = pos.method_10260();

                // When the flag is already set, the nearest player gets a red "occupied" message
                // and the interaction passes without opening anything.
                boolean occupied = PTMBlock.getLogicData("Occupied", level, x, y, z);
                if (occupied) {
                    PTMChat.msgNearest(Translation.get("ptm2.machine.occupied"),
                            "red", level, player.method_23317(), player.method_23318(), player.method_23321());
                    return class_1269.field_5811;
                }

                // The flag is raised before the screen opens, so a second player clicking
                // afterwards takes the occupied branch above.
                PTMBlock.setLogicData("Occupied", true, level, x, y, z);
                // The cast to class_3222 holds because this branch runs only when field_9236 is
                // false.
                class_3908 container = new class_747(TicketMachineMenu.getServerContainer(pos), TicketMachineBlockEntity.TITLE);
                PlatformScreens.open((class_3222) player, container, pos);
            }
            return class_1269.field_5812;
        } else {
            PTMChat.msgNearest(Translation.get("ptm2.machine.open"), "red", level, player.method_23317(), player.method_23318(), player.method_23321());
            return class_1269.field_5811;
        }
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        // The block entity serves as the menu provider only when it implements class_3908;
        // otherwise this returns null.
        class_2586 tileEntity = levelIn.method_8321(pos);
        return tileEntity instanceof class_3908 menuProvider ? menuProvider : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TicketMachineBlockEntity(pos, state);
    }

    @Override
    public boolean method_9592(class_2680 state, class_1937 level, class_2338 pos, int eventID, int eventParam) {
        // The super call still runs, but the result comes only from the block entity's own event
        // handling, and is false when no block entity exists at pos.
        super.method_9592(state, level, pos, eventID, eventParam);
        class_2586 blockEntity = level.method_8321(pos);
        return blockEntity != null && blockEntity.method_11004(eventID, eventParam);
    }

    /**
     * When the block is replaced by a different block, drops the contained items, removes the block entity
     * and notifies neighbours.
     */
    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof TicketMachineBlockEntity be) {
                class_1264.method_5451(level, pos, be);
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

    @Override
    public boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    public int method_9572(class_2680 blockState, class_1937 level, class_2338 pos) {
        // The signal is computed from the TicketMachineBlockEntity's contents by
        // class_1703.method_7618; a missing entity, or one of another type, gives 0.
        class_2586 tileentity = level.method_8321(pos);
        if (tileentity instanceof TicketMachineBlockEntity be) {
            return class_1703.method_7618(be);
        } else {
            return 0;
        }
    }
}
