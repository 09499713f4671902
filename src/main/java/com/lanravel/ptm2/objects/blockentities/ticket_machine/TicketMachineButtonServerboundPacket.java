/*
 * Carries one button action ID from the ticket machine screen and applies the purchase on the
 * server. It rejects client-side calls, players whose open menu is not a TicketMachineMenu, and
 * IDs other than 0–4, 101 and 102. IDs below 100 write a tariff state onto the card in slot 0,
 * priced by TicketMachineMenu.price. 101 puts single valid tickets into slot 1, and 102 issues a
 * transport card into an empty slot 1. Every branch checks PaymentUtils balance first, changes
 * items next, and charges last.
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

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class TicketMachineButtonServerboundPacket implements ServerSideHandler {
    /**
     * 0–4 match the screen's tariff cycle index: 0 tops up "#", 1 is "/24H", 2 is "/72H", 3 is
     * "/WEEK" and 4 is "/MON". 101 is a single ticket and 102 a new card.
     */
    private final int actionID;

    public TicketMachineButtonServerboundPacket(int actionID) {
        this.actionID = actionID;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, actionID);
    }

    public static void handle(class_1657 entity, int actionID) {
        class_1937 level = entity.method_37908();
        if (PTMWorld.isClient(level))
            return;
        if (!(entity.field_7512 instanceof TicketMachineMenu))
            return;
        // For example, 5 and 100 return with no effect, while 101 and 102 pass.
        if ((actionID < 0 || actionID > 4) && actionID != 101 && actionID != 102)
            return;

        double x = PTMEntity.getX(entity);
        double y = PTMEntity.getY(entity);
        double z = PTMEntity.getZ(entity);

        if (actionID < 100) {
            // Tariffs need a card in slot 0; with slot 0 empty, only the fail sound plays.
            if (!PTMScreen.isSlotEmpty(0, entity)) {
                double price = TicketMachineMenu.price(level, entity, actionID);
                double balance = PaymentUtils.getBalance(entity);

                // A balance exactly equal to the price is enough to buy.
                if (balance >= price) {
                    PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
                    String currentState = PTMEntity.getTextNBT(TransportCard.name, entity);

                    String state = "";
                    if (actionID == 0) {
                        // Пополнение на #10 – добавляем к текущему
                        try {
                            // Example: "#25" loses its "#", converts to 25 and becomes "#35".
                            // Fractions are truncated by the int cast. If currentState is null or
                            // the conversion throws, state stays empty and the check below turns
                            // it into "#10".
                            int i = (int) Converter.toDouble(currentState.replace("#", ""));
                            state = "#" + (i + 10);
                        } catch (Exception ignored) {
                            // если ошибка при парсинге, начинаем с 10
                            PTMLogger.error(ignored);
                        }
                        if (!state.contains("#")) state = "#10";
                    } else if (actionID == 1) {
                        state = "/24H";
                    } else if (actionID == 2) {
                        state = "/72H";
                    } else if (actionID == 3) {
                        state = "/WEEK";
                    } else if (actionID == 4) {
                        state = "/MON";
                    }
                    // The card is written before payment is taken.
                    TransportCard.set(state, entity);

                    // Списываем деньги
                    PaymentUtils.pay(entity, price, Translation.get("ptm2.banking.description.ticket_machine") + state);
                } else {
                    // When funds are short, the player gets a message and the fail sound, and the
                    // screen closes without changing the card.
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
            // With both slots empty, 101 creates a single valid ticket and 102 creates a transport
            // card, each in slot 1 with a count of 1.
            if (PTMScreen.isSlotEmpty(0, entity) && PTMScreen.isSlotEmpty(1, entity)) {
                if (actionID == 101) {
                    double balance = PaymentUtils.getBalance(entity);
                    // Single ticket and card prices come from the level's PTM.DATA (PRC_TICKET and
                    // PRC_CARD), not from TicketMachineMenu.price.
                    if (balance >= PTM.DATA.get(level).PRC_TICKET) {
                        PTMScreen.setItemForSlot(1, ModItems.TICKET_VALID.get(), 1, entity);
                        PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
                        PaymentUtils.pay(entity, PTM.DATA.get(level).PRC_TICKET, Translation.get("ptm2.banking.description.ticket_machine") + "/1x");
                    } else {
                        PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", level, x, y, z);
                        if (!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                        PTMScreen.close(entity);
                    }
                } else if (actionID == 102) {
                    double balance = PaymentUtils.getBalance(entity);
                    if (balance >= PTM.DATA.get(level).PRC_CARD) {
                        PTMScreen.setItemForSlot(1, ModItems.TRANSPORT_CARD.get(), 1, entity);
                        PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
                        PaymentUtils.pay(entity, PTM.DATA.get(level).PRC_CARD, Translation.get("ptm2.banking.description.ticket_machine") + "/Card");
                    } else {
                        PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", level, x, y, z);
                        if (!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                        PTMScreen.close(entity);
                    }
                }
            } else {
                // When slot 1 already holds valid tickets and slot 0 is empty, 101 adds one to the
                // stack (count 3 becomes 4). 102 only plays the fail sound, so no card is placed
                // over the tickets. Any other slot combination fails the same way.
                if (PTMScreen.isSlotEmpty(0, entity) && PTMScreen.getItemFromSlot(1, entity) == ModItems.TICKET_VALID.get()) {
                    if (actionID == 101) {
                        int count = PTMScreen.getItemsCountForSlot(1, entity);
                        double balance = PaymentUtils.getBalance(entity);
                        if (balance >= PTM.DATA.get(level).PRC_TICKET) {
                            PTMScreen.setItemForSlot(1, ModItems.TICKET_VALID.get(), count + 1, entity);
                            PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
                            PaymentUtils.pay(entity, PTM.DATA.get(level).PRC_TICKET, Translation.get("ptm2.banking.description.ticket_machine") + "/1x");
                        } else {
                            PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", level, x, y, z);
                            if (!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                            PTMScreen.close(entity);
                        }
                    } else if (actionID == 102) {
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
}
