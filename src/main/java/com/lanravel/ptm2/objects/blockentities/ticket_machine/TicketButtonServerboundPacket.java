/*
 * Handles ticket machine button presses, each named by an action number, by checking the player's
 * balance, changing the machine's two slots and then charging. Numbers below 100 load a fare onto
 * the card in slot 0, priced by TicketMenu.price for the same number. Number 101 issues a single
 * ticket into slot 1 and 102 issues a new transport card there, both priced from the world data in
 * PTM.DATA. The screen sends this packet and also calls the static handler on the client with the
 * same number, so this code runs on both sides. Some sound calls check PTMWorld.isServer and
 * others check for the client.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.TransportCard;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TicketButtonServerboundPacket implements ServerSideHandler {
    /**
     * The action number picked on the screen: 0 to 4 are the card fares, and 101 and 102 are the
     * single ticket and the new card.
     */
    private final int actionID;

    public TicketButtonServerboundPacket(int actionID) {
        this.actionID = actionID;
    }

    @Override
    public void handle(ServerPlayer serverPlayer) {
        handle(serverPlayer, actionID);
    }

    /**
     * Takes a plain Player, so the client screen can call it with its local player as well as
     * through the packet.
     */
    public static void handle(Player entity, int actionID) {
        Level level = entity.m_9236_();
        double x = PTMEntity.getX(entity), y = PTMEntity.getY(entity), z = PTMEntity.getZ(entity);

        // Below 100: top up the inserted transport card; 101/102: buy a single ticket or a new card
        if (actionID < 100) {

            // A card fare needs a card in slot 0. Without one, the only effect is a failure sound
            // on the server.
            if (!PTMScreen.isSlotEmpty(0, entity)) {

                // TicketMenu.price checks slot 0 first, so with a card present the number picks
                // one of the five card fares. A number from 5 to 99 gives a price of 0.
                int price = TicketMenu.price(level, entity, actionID);

                int balance = PaymentUtils.getBalance(entity);

                // The balance is checked before anything changes, and payment comes last, after
                // the card is written.
                if (balance >= price) {
                    PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);

                    // Reads the card's current state text from the player's NBT under
                    // TransportCard.name.
                    String currentState = PTMEntity.getTextNBT(TransportCard.name, entity);
                    String state = "";
                    if (actionID == 0) {
                        try {
                            // Trip credits add up: the "#" is removed and the rest is parsed. For
                            // example, "#15" parses to 15 and becomes "#25".
                            int i = (int) Converter.toDouble(currentState.replace("#", ""));
                            state = "#" + (i + 10);
                        } catch (Exception e) { PTMLogger.error(e); }
                        // If parsing throws, state stays empty and becomes "#10". A card whose
                        // state does not parse is therefore set to ten trips instead of adding to
                        // it.
                        if (!state.contains("#")) state = "#10";
                    }
                    else if (actionID == 1) state = "/24H";
                    else if (actionID == 2) state = "/72H";
                    else if (actionID == 3) state = "/WEEK";
                    else if (actionID == 4) state = "/MON";

                    // The new state replaces the card's text. It is also added to the payment
                    // description, for example giving the suffix "/WEEK".
                    TransportCard.set(state, entity);

                    PaymentUtils.pay(entity, price, Translation.get("ptm2.banking.description.ticket_machine") + state);
                } else {
                    // A short balance sends a red message to the nearest player, plays the failure
                    // sound and closes the screen, leaving the card unchanged.
                    PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", level, x, y, z);
                    PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                    PTMScreen.close(entity);
                }

            } else {
                if (PTMWorld.isServer(level)) {
                    PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                }
            }
        } else {

            // A single ticket or a new card is issued into slot 1 only when both slots are empty.
            // The next branch covers adding to a stack of valid tickets.
            if (PTMScreen.isSlotEmpty(0, entity) && PTMScreen.isSlotEmpty(1, entity)) {
                if (actionID == 101) {

                    int balance = PaymentUtils.getBalance(entity);

                    // The price is read from the level's world data on each check and again when
                    // paying, so both use the same configured value.
                    if (balance >= PTM.DATA.get(level).PRC_TICKET) {
                        // Puts exactly one valid ticket into the empty output slot.
                        PTMScreen.setItemForSlot(1, ModItems.TICKET_VALID.get(), 1, entity);
                        PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
                        PaymentUtils.pay(entity, PTM.DATA.get(level).PRC_TICKET, Translation.get("ptm2.banking.description.ticket_machine") + "/1x");
                    } else {
                        PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", level, x, y, z);
                        if (!PTMWorld.isServer(level))
                            PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                        PTMScreen.close(entity);
                    }
                }
                else if (actionID == 102) {

                    int balance = PaymentUtils.getBalance(entity);

                    if (balance >= PTM.DATA.get(level).PRC_CARD) {
                        PTMScreen.setItemForSlot(1, ModItems.TRANSPORT_CARD.get(), 1, entity);
                        PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
                        PaymentUtils.pay(entity, PTM.DATA.get(level).PRC_CARD, Translation.get("ptm2.banking.description.ticket_machine") + "/Card");
                    } else {
                        PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", level, x, y, z);
                        if (!PTMWorld.isServer(level))
                            PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                        PTMScreen.close(entity);
                    }
                }
            } else if (PTMScreen.isSlotEmpty(0, entity) && PTMScreen.getItemFromSlot(1, entity) == ModItems.TICKET_VALID.get()) {
                if (actionID == 101) {

                    int count = PTMScreen.getItemsCountForSlot(1, entity);
                    int balance = PaymentUtils.getBalance(entity);

                    if (balance >= PTM.DATA.get(level).PRC_TICKET) {
                        // Grows the existing stack by one; for example, 3 tickets become 4.
                        PTMScreen.setItemForSlot(1, ModItems.TICKET_VALID.get(), count + 1, entity);
                        PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
                        PaymentUtils.pay(entity, PTM.DATA.get(level).PRC_TICKET, Translation.get("ptm2.banking.description.ticket_machine") + "/1x");
                    } else {
                        PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", level, x, y, z);
                        if (!PTMWorld.isServer(level))
                            PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                        PTMScreen.close(entity);
                    }
                }
                else if (actionID == 102) {
                    if (PTMWorld.isServer(level)) {
                        PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                    }
                }
            } else {
                if (PTMWorld.isServer(level)) {
                    PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                }
            }
        }

    }
}
