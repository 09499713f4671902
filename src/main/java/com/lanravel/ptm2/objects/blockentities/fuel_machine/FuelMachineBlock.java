/*
 * Defines the fuel machine block. It opens a FuelMenu screen for a player holding either a
 * BANK_CARD or a SMARTPHONE in the main hand, and otherwise posts the red "ptm2.machine.open"
 * message. method_10123 makes its FuelMachineBlockEntity, and method_9615 calls level.method_39279
 * with a delay of 10. method_9588 passes whatever entity is at pos to
 * FuelMachineBlockEntity.tickUpdate, then sends a FuelMachineTickClientboundPacket for pos to all
 * clients. Unlike the factory block, replacing this block hands no slot contents to class_1264
 * before removing the entity.
 */
package com.lanravel.ptm2.objects.blockentities.fuel_machine;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class FuelMachineBlock extends BBDirectionalOp implements class_2343 {
    public FuelMachineBlock() {
        // The lambda ignores its state argument and gives 15 for every state, as method_9505 does.
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9631((state) -> 15));
    }

    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos) {
        return 15;
    }

    protected class_9062 method_55765(class_1799 stack,
                                      class_2680 state, class_1937 level,
                                      class_2338 pos, class_1657 player,
                                      class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(this.use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 blockstate, class_1937 level, class_2338 pos,
                          class_1657 player, class_1268 hand, class_3965 hit) {
        // Either item is enough; only a player holding neither is refused with field_5811.
        if (!PTMEntity.itemInMainHand(ModItems.BANK_CARD.get(), player)
                && !PTMEntity.itemInMainHand(ModItems.SMARTPHONE.get(), player)) {
            PTMChat.msgNearest(Translation.get("ptm2.machine.open"), "red", level, player.method_23317(), player.method_23318(),
                    player.method_23321());
            return class_1269.field_5811;
        }

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // There is no field_9236 test here, so this runs whatever level.field_9236 holds. The menu
        // id is fixed at 701, and the last argument joins the coordinates with commas, e.g. pos
        // (10, 64, -3) gives "10,64,-3".
        PTMScreen.open(new FuelMenu(701, player.method_31548()), player, x, y, z, x + "," + y + "," + z);
        return class_1269.field_5812;
    }

    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // Null whenever the entity at pos is missing or is not a class_3908.
        return tileEntity instanceof class_3908 ? (class_3908) tileEntity : null;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FuelMachineBlockEntity(pos, state);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos,
            class_2680 oldState, boolean moving) {
        level.method_39279(pos, this, 10);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level,
                            class_2338 pos, class_5819 random) {
        class_2586 blockEntity = level.method_8321(pos);
        // Whatever method_8321 returns for pos, null included, is handed on to tickUpdate as it
        // is.
        FuelMachineBlockEntity.tickUpdate(level, pos, blockEntity);

        // Sent after tickUpdate on every run of this method, with only the position as payload.
        new FuelMachineTickClientboundPacket(pos).sendToAllClients();
    }

    @Override
    public boolean method_9592(class_2680 state, class_1937 level,
                               class_2338 pos, int eventID, int eventParam) {
        super.method_9592(state, level, pos, eventID, eventParam);
        class_2586 blockEntity = level.method_8321(pos);
        // False when no entity exists at pos; otherwise the entity's method_11004 answers.
        return blockEntity != null && blockEntity.method_11004(eventID, eventParam);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos,
            class_2680 newState, boolean isMoving) {
        // Only replacement by a different block removes the entity; state changes within this
        // block leave it in place.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);

            if (blockEntity instanceof FuelMachineBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
