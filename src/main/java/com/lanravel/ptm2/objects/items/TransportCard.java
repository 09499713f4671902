/*
 * Stores a transit card's state as a text value on the player, and reads, shows and spends it when
 * the card is used at a gate. The value takes one of four forms: a ride count after '#' whose
 * fractional part useCard reads as a marker, an unstarted time-pass marker such as '/24H', an
 * expiry date-time written on the pass's first use, or empty. set writes the value on the side it
 * runs on and mirrors it to the other side. cardBalance turns the value into display text, and
 * useCard returns whether the card is accepted and updates the value.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.NBTTextServerboundPacket;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class TransportCard extends class_1792 {

    /**
     * Key of the player text value that holds the card state; set also uses it as the sync key in
     * both directions.
     */
    public static String name = "TransportCardUsageData";

    public TransportCard(class_1792.class_1793 properties) {
        super(properties.method_7889(1));
    }

    /**
     * Writes the state locally and then mirrors it: the server copy is synced to the owning
     * client, and the client copy is sent to the server in an NBTTextServerboundPacket. entity
     * must be a player, and on the server a class_3222, or the casts throw.
     */
    public static void set(String state, class_1297 entity) {
        if (PTMWorld.isServer(entity.method_37908())) {
            PTMEntity.setTextNBT(name, state, (class_1657) entity);
            ModNetwork.syncWithClient(name, state, (class_3222) entity);
        } else {
            PTMEntity.setTextNBT(name, state, (class_1657) entity);
            ModNetwork.sendToServer(new NBTTextServerboundPacket(name, state));
        }
    }

    public static String cardBalance(class_1297 entity) {
        // In creative mode with the world's INDEFINITE_TRANSPORT_CARD flag, the stored value is
        // ignored.
        if (PTMEntity.isInCreativeMode((class_1657) entity) && PTM.DATA.get(entity.method_37908()).INDEFINITE_TRANSPORT_CARD) {
            return "∞";
        }

        String state = PTMEntity.getTextNBT(name, (class_1657) entity);
        // Ride card: every '#' is removed and the fraction cut off, so '#2.75' shows 2 rides,
        // while '#0.0' gives '0' and falls through to the expired text.
        if (state.contains("#")) {
            String rides = state.replace("#", "");
            if (rides.contains(".")) {
                rides = rides.substring(0, rides.indexOf("."));
            }
            if (!rides.equals("0")) {
                return Translation.get("ptm2.ticket.rides_remaining").replace("#", rides);
            }
        } else if (state.contains("/24H")) {
            return Translation.get("ptm2.prices.ticket_24h");
        } else if (state.contains("/72H")) {
            return Translation.get("ptm2.prices.ticket_72h");
        } else if (state.contains("/WEEK")) {
            return Translation.get("ptm2.prices.ticket_week");
        } else if (state.contains("/MON")) {
            return Translation.get("ptm2.prices.ticket_month");
        } else if (!state.isEmpty()) {
            return state;
        }

        return Translation.get("ptm2.ticket.card_expired");
    }

    /**
     * Returns whether the card is accepted at a gate of gatesType and may rewrite the stored
     * state, messaging nearby players at the entity's position. Time passes ignore gatesType; ride
     * cards act on types 0, 1 and 2 and return false for any other type without a message.
     */
    public static boolean useCard(class_1297 entity, int gatesType) {
        class_1937 level = entity.method_37908();

        // Creative mode with the indefinite flag accepts without touching the state or sending a
        // message.
        if (PTMEntity.isInCreativeMode((class_1657) entity) && PTM.DATA.get(level).INDEFINITE_TRANSPORT_CARD) {
            return true;
        }

        double x = entity.method_23317();
        double y = entity.method_23318();
        double z = entity.method_23321();

        String state = PTMEntity.getTextNBT(name, (class_1657) entity);
        /* The expiry is stored with its date, so a started pass reads back on its later uses. */
        String timeFormat = PTM.DATA.get(level).DATE_FORMAT + (PTM.DATA.get(level).TIME_FORMAT24 ? " HH:mm" : " hh:mm a");

        // A value containing '#' skips this block and is handled as a ride card further down.
        if (!state.contains("#")) {
            /* Time-based ticket: the first use activates it and stores the expiry time. */
            if (state.contains("/24H")) {
                // Each marker adds its duration to level time: 24 or 72 hours, 7 days or one
                // calendar month. The result is formatted to the minute and stored, so the message
                // shows it through cardBalance as the expiry text.
                LocalDateTime dt = TimeHelper.dateTime(level).plusHours(24);
                String formated = dt.format(DateTimeFormatter.ofPattern(timeFormat));
                set(formated, entity);
                PTMChat.msgNearest(Translation.get("ptm2.ticket.time_remaining").replace("#", cardBalance(entity)), "green", level, x, y, z);
                return true;
            } else if (state.contains("/72H")) {
                LocalDateTime dt = TimeHelper.dateTime(level).plusHours(72);
                String formated = dt.format(DateTimeFormatter.ofPattern(timeFormat));
                set(formated, entity);
                PTMChat.msgNearest(Translation.get("ptm2.ticket.time_remaining").replace("#", cardBalance(entity)), "green", level, x, y, z);
                return true;
            } else if (state.contains("/WEEK")) {
                LocalDateTime dt = TimeHelper.dateTime(level).plusDays(7);
                String formated = dt.format(DateTimeFormatter.ofPattern(timeFormat));
                set(formated, entity);
                PTMChat.msgNearest(Translation.get("ptm2.ticket.time_remaining").replace("#", cardBalance(entity)), "green", level, x, y, z);
                return true;
            } else if (state.contains("/MON")) {
                LocalDateTime dt = TimeHelper.dateTime(level).plusMonths(1);
                String formated = dt.format(DateTimeFormatter.ofPattern(timeFormat));
                set(formated, entity);
                PTMChat.msgNearest(Translation.get("ptm2.ticket.time_remaining").replace("#", cardBalance(entity)), "green", level, x, y, z);
                return true;
            } else {
                try {
                    // An empty state is refused, including a pass that was cleared on expiry
                    // below.
                    if (state.isEmpty()) {
                        return false;
                    }

                    LocalDateTime now = TimeHelper.dateTime(level);
                    // Parsing uses the current format settings; text that does not match them
                    // lands in the catch below and is refused with its value kept.
                    LocalDateTime dtExpires = LocalDateTime.parse(state, DateTimeFormatter.ofPattern(timeFormat));

                    // At exactly the expiry instant the card is refused but keeps its value; only
                    // a time strictly after it clears the card.
                    if (!now.isBefore(dtExpires)) {
                        /* An expired time card is cleared and rejected. */
                        if (now.isAfter(dtExpires)) {
                            set("", entity);
                        }
                        return false;
                    }
                    /* Not expired yet: report the time remaining. */
                    PTMChat.msgNearest(Translation.get("ptm2.ticket.time_remaining").replace("#", cardBalance(entity)), "green", level, x, y, z);
                    return true;

                } catch (DateTimeParseException e) {
                    return false;
                }
            }
        }

        /* Ride-based ticket; the fractional part of the stored value tracks the ride state. */
        double rides = 0;
        try {
            // A value that fails to convert is logged and treated as 0 rides.
            rides = Converter.toDouble(state.replace("#", ""));
        } catch (Exception e) {
            PTMLogger.error(e);
        }

        double remaining = rides;
        // st is the fractional part, which the branches below compare against 0, 0.5 and 0.75.
        double st = (rides - (int) rides);

        // Type 1 charges one ride unless the card already carries the 0.75 marker, and refuses at
        // zero or less, with the failure sound played on the server only.
        if (gatesType == 1) {
            if (rides <= 0) {
                if (PTMWorld.isServer(level)) {
                    PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), level, x, y, z);
                }
                PTMChat.msgNearest(Translation.get("ptm2.ticket.rides_remaining").replace("#", "0"), "red", level, x, y, z);
                return false;
            }

            // Plain count: 3 is stored as '#2.75' and 2 rides are shown, so a repeat type-1 use
            // sees 0.75 and shows 2 again without charging.
            if (st == 0D) {
                set("#" + (rides - 0.25), entity);
                remaining = rides - 1;
            } else if (st == 0.75) {
                remaining = (int) rides;
            } else {
                set("#" + (((int) rides) - 0.25), entity);
                // Any other fraction is charged from the whole part: 2.25 becomes '#1.75', with 1
                // ride shown.
                remaining = ((int) rides) - 1;
            }
            if (PTMWorld.isServer(level)) {
                PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_SUCCESS.get(), level, x, y, z);
            }
            PTMChat.msgNearest(Translation.get("ptm2.ticket.rides_remaining").replace("#", Converter.toStr((int) remaining)), "blue", level, x, y, z);
            return true;

        } else if (gatesType == 0) {
            // Type 0 never refuses; it only turns a .5 value into its whole part, for example
            // '#2.5' into '#2', and shows the whole count.
            if (st == 0.50) {
                set("#" + (int) rides, entity);
                remaining = (int) rides;
            }
            PTMChat.msgNearest(Translation.get("ptm2.ticket.rides_remaining").replace("#", Converter.toStr((int) remaining)), "blue", level, x, y, z);
            return true;

        } else if (gatesType == 2) {
            // Type 2 charges a plain count in full, so 3 becomes '#2.0'. A 0.75 value such as 2.75
            // drops by 0.5 to 2.25, and any other fraction drops by 0.01; both keep the shown
            // count at the whole part.
            if (rides > 0) {
                if (st == 0D) {
                    set("#" + (rides - 1), entity);
                    remaining = rides - 1;
                } else if (st == 0.75) {
                    set("#" + (rides - 0.5), entity);
                    remaining = (int) rides;
                } else {
                    set("#" + (rides - 0.01), entity);
                    remaining = (int) rides;
                }
                PTMEntity.playSound(ModSounds.CARD_SUCCESS.get(), 1F, entity);
                PTMChat.msgNearest(Translation.get("ptm2.ticket.rides_remaining").replace("#", Converter.toStr((int) remaining)), "blue", level, x, y, z);
                return true;
            }

            // No rides left: a failure sound plays at the entity and a red zero message is sent,
            // then false is returned below.
            PTMEntity.playSound(ModSounds.CARD_FAIL.get(), 1F, entity);
            PTMChat.msgNearest(Translation.get("ptm2.ticket.rides_remaining").replace("#", "0"), "red", level, x, y, z);
        }

        return false;
    }

}
