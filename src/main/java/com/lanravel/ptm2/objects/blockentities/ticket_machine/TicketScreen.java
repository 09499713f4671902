/*
 * Client screen for the ticket machine menu. It draws the title, the price for the current slot
 * contents and the balance of any inserted card. It has buttons for a single ticket (action 101),
 * a new card (102), a selector that steps through the five card fares, and an arrow that buys the
 * selected fare. Each purchase button sends TicketButtonServerboundPacket and also runs its static
 * handler locally with the same number. Each tick, the screen keeps a "Price" number in the
 * player's NBT equal to the selected fare while a card is in slot 0.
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

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class TicketScreen extends SimpleScreen<TicketMenu> {
    /**
     * Stays true while a card is seen in slot 0, so Price is reset to 0 only once after the card
     * is removed.
     */
    private boolean entered = false;
    /**
     * Index into cycleNames, also sent by the arrow button as the action number; it stays between
     * 0 and 4.
     */
    private int cycle;
    SimpleButton cycleBtn;
    String[] cycleNames = {
            Translation.get("ptm2.prices.ticket_10"),
            Translation.get("ptm2.prices.ticket_24h"),
            Translation.get("ptm2.prices.ticket_72h"),
            Translation.get("ptm2.prices.ticket_week"),
            Translation.get("ptm2.prices.ticket_month")
    };


    public TicketScreen(TicketMenu container, Inventory inventory, Component text) {
        super(container, inventory, text, 176, 190, true);
        this.cycle = 0;
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        String balance = "";
        int color = Colors.text();
        if (!PTMScreen.isSlotEmpty(0, entity)) {
            balance = TransportCard.cardBalance(entity);
        }
        // Shows the balance in red when it contains the expired-card text.
        if (balance.contains(Translation.get("ptm2.ticket.card_expired"))) color = Colors.RED1;

        // Uses the same price method as the server handler, so the shown price matches the charge
        // for the slots' contents.
        int price = TicketMenu.price(level, entity, cycle);

        guiGraphics.m_280056_(this.f_96547_, Translation.get("ptm2.ticket.machine"), 7, 7, Colors.text(), false);
        guiGraphics.m_280056_(this.f_96547_, Translation.get("ptm2.ticket.price") + ": " + price, 7, 42, Colors.text(), false);
        guiGraphics.m_280056_(this.f_96547_, balance, 7, 56, color, false);
        guiGraphics.m_280056_(this.f_96547_, Translation.get("container.inventory"), 7, 96, Colors.text(), false);
    }

    @Override
    protected void m_181908_() {
        if (!PTMScreen.isSlotEmpty(0, entity)) {
            entered = true;
            int price = 0;
            // Uses the same fare mapping as the card branch of TicketMenu.price, so Price matches
            // the selected fare.
            if (cycle == 0) price = PTM.DATA.get(level).PRC_TICKET10;
            else if (cycle == 1) price = PTM.DATA.get(level).PRC_TICKET24_H;
            else if (cycle == 2) price = PTM.DATA.get(level).PRC_TICKET72_H;
            else if (cycle == 3) price = PTM.DATA.get(level).PRC_TICKET_WEEK;
            else if (cycle == 4) price = PTM.DATA.get(level).PRC_TICKET_MONTH;
            PTMEntity.setNumberNBT("Price", price, entity);
        } else {
            if (PTMScreen.isSlotEmpty(0, entity) && entered) {
                PTMEntity.setNumberNBT("Price", 0.0, entity);
                entered = false;
            }
        }
        // Refreshes the label every tick, because the click handler only changes cycle. The tick
        // method relies on cycleBtn having been created in the init method first.
        this.cycleBtn.m_93666_(Component.m_237113_(cycleNames[cycle]));
        super.m_181908_();
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        m_142416_(new SimpleButton(this.f_97735_ + 7, this.f_97736_ + 18, 60, 20, Translation.get("ptm2.ticket.single"), e -> {
            ModNetwork.sendToServer(new TicketButtonServerboundPacket(101));
            TicketButtonServerboundPacket.handle(entity, 101);
        }));
        m_142416_(new SimpleButton(this.f_97735_ + 71, this.f_97736_ + 18, 98, 20, Translation.get("ptm2.ticket.card"), e -> {
            ModNetwork.sendToServer(new TicketButtonServerboundPacket(102));
            TicketButtonServerboundPacket.handle(entity, 102);
        }));
        this.cycleBtn = new SimpleButton(this.f_97735_ + 7, this.f_97736_ + 68, 96, 20, cycleNames[cycle], e -> {
            cycle++;
            // Wraps after the fifth fare; for example, 4 goes back to 0.
            if (cycle >= 5) cycle = 0;
        });
        m_142416_(this.cycleBtn);
        m_142416_(new SimpleButton(this.f_97735_ + 106, this.f_97736_ + 68, 20, 20, "->", e -> {
            // Sends the selected fare number, 0 to 4, which the handler treats as a card fare.
            ModNetwork.sendToServer(new TicketButtonServerboundPacket(cycle));
            TicketButtonServerboundPacket.handle(entity, cycle);
        }));
    }
}
