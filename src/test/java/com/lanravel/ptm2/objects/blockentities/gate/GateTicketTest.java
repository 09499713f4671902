/*
 * Before each use it places a fresh gate block, has the player use the held item on it from a set
 * spot, and reads a boolean property of the gate's state as the result. Paper tickets go from
 * valid to used on entry and from used to not valid on exit. A transport card's TransportCard NBT
 * text holds either a "#" ride balance or a "/" pass code that is replaced on first use. The
 * inventory is cleared before each test.
 */
package com.lanravel.ptm2.objects.blockentities.gate;

import static com.lanravel.ptm2.CityTesting.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.objects.items.TransportCard;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2741;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * Tickets and transport cards at the entry and exit gates: a valid ticket is registered on entry
 * and made not valid on exit, and a card is charged a ride or checked for its pass.
 */
class GateTicketTest {
    private static final class_2338 ENTRY = new class_2338(4, 0, 4);
    private static final class_2338 EXIT = new class_2338(8, 0, 4);

    @TempDir
    static Path runDir;
    static Host host;
    static class_3222 player;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        player = host.player();
        host.tick(1);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @BeforeEach
    void clear() {
        player.method_31548().method_5448();
    }

    @Test
    void paperTicketsAreRegisteredOnEntryAndVoidedOnExit() {
        hold(ModItems.TICKET_VALID.get(), 2);
        // Of the two valid tickets, one is consumed and one used ticket appears in the inventory,
        // while the other stays in hand.
        assertTrue(enter());
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(1, count(host, ModItems.TICKET_USED.get()));

        // A registered or voided ticket does not open the entry.
        hold(ModItems.TICKET_USED.get(), 1);
        assertFalse(enter());
        hold(ModItems.TICKET_NOT_VALID.get(), 1);
        assertFalse(enter());

        player.method_31548().method_5448();
        hold(ModItems.TICKET_USED.get(), 1);
        // At the exit, the used ticket becomes a not valid one.
        assertTrue(exit());
        assertEquals(0, count(host, ModItems.TICKET_USED.get()));
        assertEquals(1, count(host, ModItems.TICKET_NOT_VALID.get()));
    }

    @Test
    void cardRidesAreChargedOnEntryAndRefusedWhenUsedUp() {
        hold(ModItems.TRANSPORT_CARD.get(), 1);
        TransportCard.set("#2", player);
        assertTrue(enter());
        // One ride costs 0.25 here: "#2" becomes "#1.75".
        assertEquals("#1.75", PTMEntity.getTextNBT(TransportCard.name, player));

        TransportCard.set("#0", player);
        // With "#0" the gate stays closed and nothing is charged.
        assertFalse(enter());
        assertEquals("#0", PTMEntity.getTextNBT(TransportCard.name, player));
    }

    @Test
    void aPassKeepsOpeningTheGateUntilItExpires() {
        hold(ModItems.TRANSPORT_CARD.get(), 1);
        TransportCard.set("/24H", player);
        assertTrue(enter(), "the first use starts the pass");
        String expiry = PTMEntity.getTextNBT(TransportCard.name, player);
        // On first use the "/24H" code is replaced by an expiry value.
        assertFalse(expiry.contains("/24H"));

        assertTrue(enter(), "the started pass is still valid");
        // A second entry leaves the expiry unchanged.
        assertEquals(expiry, PTMEntity.getTextNBT(TransportCard.name, player));
    }

    /**
     * Uses the item in hand on a closed entry gate, standing in it. Whether it opened.
     */
    private static boolean enter() {
        return use(ModBlocks.GATE_IN.get(), ENTRY, ENTRY.method_10263() + 0.5, ENTRY.method_10260() + 0.5);
    }

    /**
     * Uses the item in hand on a closed exit gate facing north, standing in front of it.
     */
    private static boolean exit() {
        return use(ModBlocks.GATE_EXIT.get(), EXIT, EXIT.method_10263() + 0.5, EXIT.method_10260() - 0.5);
    }

    private static boolean use(class_2248 gate, class_2338 pos, double x, double z) {
        // Setting the gate's default state each time resets it, so every call starts from a closed
        // gate.
        host.world().method_8652(pos, gate.method_9564(), 3);
        // The entry gate is used from the block's centre, and the exit gate from half a block past
        // its north side.
        player.method_5808(x, pos.method_10264(), z, 0, 0);
        player.field_13974.method_14262(player, host.world(), player.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
        // The boolean read back here is taken as whether the gate opened.
        return host.world().method_8320(pos).method_11654(class_2741.field_12537);
    }

    private static void hold(class_1792 item, int count) {
        // Replaces whatever the main hand was holding.
        player.method_6122(class_1268.field_5808, new class_1799(item, count));
    }
}
