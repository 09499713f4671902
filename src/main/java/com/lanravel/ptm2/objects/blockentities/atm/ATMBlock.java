/*
 * Defines a directional ATM block that holds an ATMBlockEntity and lets one player at a time open
 * its ATMMenu. A use needs a bank card or smartphone in the main hand. On the server it then reads
 * the "Occupied" logic flag at the block's coordinates and turns the player away while the flag is
 * true; otherwise it sets the flag and opens the menu. Block events, the menu provider and the
 * method_9572 value all come from the block entity, and replacing the block with another passes
 * that entity to class_1264.method_5451.
 */
package com.lanravel.ptm2.objects.blockentities.atm;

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

public class ATMBlock extends BBDirectionalOp implements class_2343 {
    public ATMBlock() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9631(s -> 15));
    }
    @Override
    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos) {
        return 15;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Routes the item-use entry point through use; PlatformInteraction.item converts its
        // class_1269 result into class_9062.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 blockstate, class_1937 level, class_2338 pos, class_1657 player, class_1268 player_hand, class_3965 ray_trace_result) {
        // With neither item, the red ptm2.machine.open text goes out through PTMChat.msgNearest at
        // the player's position, and field_5811 is returned on both sides.
        if (!PTMEntity.itemInMainHand(ModItems.BANK_CARD.get(), player) && !PTMEntity.itemInMainHand(ModItems.SMARTPHONE.get(), player)) {
            PTMChat.msgNearest(Translation.get("ptm2.machine.open"), "red", level, player.method_23317(), player.method_23318(), player.method_23321());
            return class_1269.field_5811;
        }
        // The check and the menu opening run only when field_9236 is false, on the server. The
        // client falls through to field_5812.
        if (!level.field_9236) {
            if (level.method_8321(pos) instanceof ATMBlockEntity) {
                int x = pos.method_10263();
                int y = pos.method_10264();
                int z = pos.method_10260();
                // Occupancy is logic data keyed by the block's x, y and z. While it reads true,
                // the user gets the red occupied message and no menu opens.
                boolean occupied = PTMBlock.getLogicData("Occupied", level, x, y, z);
                if (occupied){
                    PTMChat.msgNearest(Translation.get("ptm2.machine.occupied"), "red", level, player.method_23317(), player.method_23318(), player.method_23321());
                    return class_1269.field_5811;
                }
                // Set before the screen opens so any later use finds it true; this method never
                // clears it.
                PTMBlock.setLogicData("Occupied", true, level, x, y, z);
                class_3908 container = new class_747(ATMMenu.getServerContainer(pos), ATMBlockEntity.TITLE);
                PlatformScreens.open((class_3222) player, container, pos);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // The ATMBlockEntity acts as the menu provider. A block entity that is not a class_3908,
        // or no block entity at all, gives null.
        return tileEntity instanceof class_3908 menuProvider ? menuProvider : null;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ATMBlockEntity(pos, state);
    }

    @Override
    public boolean method_9592(class_2680 state, class_1937 level, class_2338 pos, int eventID, int eventParam) {
        // The super result is discarded. The event counts only when a block entity exists here and
        // its method_11004 accepts the same id and parameter.
        super.method_9592(state, level, pos, eventID, eventParam);
        class_2586 TileEntity = level.method_8321(pos);
        return TileEntity != null && TileEntity.method_11004(eventID, eventParam);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // A new state of the same ATM block skips this, leaving the block entity in place.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 tileentity = level.method_8321(pos);
            if (tileentity instanceof ATMBlockEntity be) {
                // The entity is handed over while it is still present. Afterwards method_8544
                // removes it from pos, and then method_8455 is called with this block.
                class_1264.method_5451(level, pos, be);
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

    @Override
    public boolean method_9498(class_2680 state)
    {
        return true;
    }

    @Override
    public int method_9572(class_2680 blockState, class_1937 level, class_2338 pos)
    {
        class_2586 tileentity = level.method_8321(pos);
        // Only an ATMBlockEntity feeds class_1703.method_7618; any other block entity, or none,
        // gives 0.
        if (tileentity instanceof ATMBlockEntity be)
        {
            return class_1703.method_7618(be);
        }
        else
        {
            return 0;
        }
    }
}
