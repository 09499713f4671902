/*
 * Asks the server to credit an ATM deposit and holds the deposit steps that client and server both
 * run. The server-side handle does not read amount; it recomputes the total with
 * ATMMenu.getTotatlValue for that player. The static handle then credits that total on the server
 * only, resets slots 0 and 1 on both sides, and plays ATM_ENTER only on the client.
 */
package com.lanravel.ptm2.objects.blockentities.atm;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_3222;

public class ATMButtonServerboundPacket implements ServerSideHandler {
    private final double amount;

    public ATMButtonServerboundPacket(double amount) {
        this.amount = amount;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        ATMButtonServerboundPacket.handle(serverPlayer, ATMMenu.getTotatlValue(serverPlayer));
    }

    public static void handle(class_1657 entity, double amount)
    {
        class_1937 level = entity.method_37908();
        double x = PTMEntity.getX(entity);
        double y = PTMEntity.getY(entity);
        double z = PTMEntity.getZ(entity);
        boolean hasInput = !PTMScreen.isSlotEmpty(0, entity) || !PTMScreen.isSlotEmpty(1, entity);
        // Nothing happens unless the total is above 0 and slot 0 or slot 1 holds something. For
        // example, an amount of 0 with both slots filled changes nothing.
        if (amount > 0 && hasInput) {
            // Only the server credits. The client's local call would record the deposit a second
            // time and write its own copy of the balance over the server's.
            if (PTMWorld.isServer(level)) {
                PaymentUtils.add(entity, amount, Translation.get("ptm2.banking.description.atm_deposit"));
            }
            PTMScreen.setItemForSlot(0, class_2246.field_10124.method_8389(), 1, entity);
            PTMScreen.setItemForSlot(1, class_2246.field_10124.method_8389(), 1, entity);
            if (!PTMWorld.isServer(level)) {
                PTMWorld.playSoundB(ModSounds.ATM_ENTER.get(), level, x, y, z);
            }
        }
    }
}
