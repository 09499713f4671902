/*
 * Server-side handler for a player-to-player or player-to-other money transfer. It validates the
 * request, then looks up an online player by the receiver string. If one is found it pays that
 * player; otherwise it passes the raw receiver string to a separate transaction call.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class BankTransferServerboundPacket implements ServerSideHandler {
    private final String receiver;
    private final int amount;
    private final String description;

    public BankTransferServerboundPacket(String receiver, int amount, String description) {
        this.receiver = receiver;
        this.amount = amount;
        this.description = description;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, receiver, amount, description);
    }

    /**
     * Every rejection is a silent return with no feedback. The cases are a blank description, an
     * amount of zero or less, or a balance below the amount unless the sender has indefinite
     * money. For example, with a balance of 30 a transfer of 50 stops here.
     */
    public static void handle(class_1657 entity, String receiver, int amount, String description) {
        if (description == null || description.trim().isEmpty()) {
            return;
        }
        if (amount <= 0) {
            return;
        }
        if (PaymentUtils.getBalance(entity) < amount && !PaymentUtils.hasIndefiniteMoney(entity))
            return;

        class_1937 level = entity.method_37908();

        class_1657 player = PaymentUtils.getPlayer(level, receiver);
        // The screen never offers the sender as receiver. Both accounts are read before either is
        // written, so a transfer to oneself would keep the credit and lose the debit.
        if (player == entity) {
            return;
        }
        // A null lookup result selects transactionP2C with the unchanged receiver string instead
        // of a player object.
        if (player != null) {
            PaymentUtils.transactionP2P(entity, player, amount, description);
        } else {
            PaymentUtils.transactionP2C(entity, receiver, amount, description);
        }
    }
}
