/*
 * Client screen for the ticket machine menu. It draws the price of the selected tariff and the
 * balance of the card in slot 0. Its buttons send TicketMachineButtonServerboundPacket: 101 for a
 * single ticket, 102 for a card, and the current cycle index 0–4 from the arrow. Each tick it
 * stores the selected tariff's price in the player's "Price" number NBT while slot 0 holds a card.
 * It clears that value once after the card leaves.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.TransportCard;

import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class TicketMachineScreen extends SimpleScreen<TicketMachineMenu> {
    /**
     * Set on any tick with a card in slot 0, so "Price" is reset to 0.0 only once after removal
     * rather than on every empty tick.
     */
    private boolean entered = false;
    private int cycle;
    SimpleButton cycleBtn;
    /**
     * Label order must match cycle and the server's action IDs 0–4; c[0] is the "#10" top-up and
     * c[4] the monthly pass.
     */
    String[] c = {Translation.get("ptm2.prices.ticket_10"), Translation.get("ptm2.prices.ticket_24h"),
            Translation.get("ptm2.prices.ticket_72h"), Translation.get("ptm2.prices.ticket_week"),
            Translation.get("ptm2.prices.ticket_month")};

    public TicketMachineScreen(TicketMachineMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 176, 190, true);

        cycle = 0;
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        String balance = "";
        int color = Colors.text();
        if (!PTMScreen.isSlotEmpty(0, entity)) {
            balance = TransportCard.cardBalance(entity);
        }
        // The balance turns red when its text contains the localized "card expired" string.
        if (balance.contains(Translation.get("ptm2.ticket.card_expired"))) {
            color = Colors.RED1;
        }
        // Uses the same TicketMachineMenu.price call the server charges with for IDs below 100,
        // formatted with Locale.US to two decimals (2.5 becomes "2.50").
        double price = TicketMachineMenu.price(level, entity, cycle);

        graphics.method_51433(field_22793, Translation.get("ptm2.ticket.machine"), 7, 7, Colors.text(), false);
        graphics.method_51433(field_22793, Translation.get("ptm2.ticket.price") + ": " + String.format(Locale.US, "%.2f", price), 7, 42, Colors.text(), false);
        graphics.method_51433(field_22793, balance, 7, 56, color, false);
        graphics.method_51433(field_22793, Translation.get("container.inventory"), 7, 96, Colors.text(), false);
    }

    @Override
    protected void method_37432() {
        if (!PTMScreen.isSlotEmpty(0, entity)) {
            entered = true;
            double price = 0;
            // The tariff price is picked from the level's PTM.DATA field for the current cycle
            // index, 0 through 4.
            if (cycle == 0) {
                price = PTM.DATA.get(level).PRC_TICKET10;
            } else if (cycle == 1) {
                price = PTM.DATA.get(level).PRC_TICKET24_H;
            } else if (cycle == 2) {
                price = PTM.DATA.get(level).PRC_TICKET72_H;
            } else if (cycle == 3) {
                price = PTM.DATA.get(level).PRC_TICKET_WEEK;
            } else if (cycle == 4) {
                price = PTM.DATA.get(level).PRC_TICKET_MONTH;
            }

            PTMEntity.setNumberNBT("Price", price, entity);
        } else if (PTMScreen.isSlotEmpty(0, entity) && entered) {
            PTMEntity.setNumberNBT("Price", 0.0, entity);
            entered = false;
        }

        // The label is refreshed every tick because the cycle button's click handler only changes
        // the index.
        cycleBtn.method_25355(class_2561.method_43470(c[cycle]));

        super.method_37432();
    }

    @Override
    public void method_25426() {
        super.method_25426();

        method_37063(new SimpleButton(field_2776 + 7, field_2800 + 18, 60, 20, Translation.get("ptm2.ticket.single"),
                button -> ModNetwork.sendToServer(new TicketMachineButtonServerboundPacket(101))));

        method_37063(new SimpleButton(field_2776 + 71, field_2800 + 18, 98, 20, Translation.get("ptm2.ticket.card"),
                button -> ModNetwork.sendToServer(new TicketMachineButtonServerboundPacket(102))));

        // Clicking steps the tariff locally and sends nothing; 4 wraps back to 0.
        cycleBtn = new SimpleButton(field_2776 + 7, field_2800 + 68, 96, 20, c[cycle],
                button -> {
                    cycle++;
                    if (cycle >= 5) {
                        cycle = 0;
                    }
                });

        method_37063(cycleBtn);

        // The arrow sends the cycle value at click time, which the server treats as the tariff
        // action ID.
        method_37063(new SimpleButton(field_2776 + 106, field_2800 + 68, 20, 20, "->",
                button -> ModNetwork.sendToServer(new TicketMachineButtonServerboundPacket(cycle))));
    }
}
