/*
 * Draws the ATM screen for an ATMMenu, showing the player's account name, balance and the total
 * entered so far. It also adds a button that submits that total as a deposit.
 */
package com.lanravel.ptm2.objects.blockentities.atm;

import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ATMScreen extends SimpleScreen<ATMMenu> {
    public ATMScreen(ATMMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 176, 166, true);
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        double balance = PaymentUtils.getBalance(this.entity);
        // Locale.US keeps the separator a dot, so a balance of 12.5 shows as 12.50. A balance of
        // exactly Double.MAX_VALUE is shown as the infinity sign instead.
        String b = String.format(Locale.US, "%.2f", balance);
        if (balance == Double.MAX_VALUE){
            b = "\u221e";
        }
        double enter = ATMMenu.getTotatlValue(this.entity);
        // The account name comes from the client player at class_310.method_1551().field_1724, not
        // from this.entity.
        ps.method_51433(this.field_22793, Translation.get("ptm2.atm.account") + ": " + class_310.method_1551().field_1724.method_5476().getString(), 12,9, Colors.text(), false);
        ps.method_51433(this.field_22793, Translation.get("ptm2.banking.balance") + ": " + b, 60, 23, Colors.text(), false);
        // The entered total is recomputed with ATMMenu.getTotatlValue on every draw and uses the
        // same two-decimal Locale.US format.
        ps.method_51433(this.field_22793, Translation.get("ptm2.atm.enter") + ": " + String.format(Locale.US, "%.2f", enter), 60, 36, Colors.text(), false);
        ps.method_51433(this.field_22793, Translation.get("container.inventory"), 7, 70, Colors.text(), false);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        method_37063((new SimpleButton(this.field_2776 + 60, this.field_2800 + 47, 50, 20, "->", (e) -> {
            // The packet has the server credit the deposit. The local handle call empties the
            // client's slots and plays the ATM_ENTER sound; it credits nothing.
            ModNetwork.sendToServer(new ATMButtonServerboundPacket(ATMMenu.getTotatlValue(this.entity)));
            // Reads the total again before its own slot reset, so it sees the same value the
            // packet was built with.
            ATMButtonServerboundPacket.handle(this.entity, ATMMenu.getTotatlValue(this.entity));
        })));
    }
}
