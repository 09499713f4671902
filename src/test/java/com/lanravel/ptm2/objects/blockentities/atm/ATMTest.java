/*
 * Places an ATM block once and opens it by using a bank card on it, which gives the server player
 * an ATMMenu and the client an ATMScreen. The first test fills both slots, presses the screen's
 * first widget and checks the balance, the transaction count and that the slots are empty. The
 * second test checks which items each slot accepts, shift-clicks from the inventory and closes the
 * menu. After each test the menu is closed, a tick runs and the inventory is cleared.
 */
package com.lanravel.ptm2.objects.blockentities.atm;

import static com.lanravel.ptm2.CityTesting.count;
import static com.lanravel.ptm2.CityTesting.setBalance;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The ATM in the stand-in host: blocks and ores put into its two slots are paid into the player's
 * account when the screen's "->" is pressed.
 */
class ATMTest {
    private static final class_2338 POS = new class_2338(-2, 0, 0);

    @TempDir
    static Path runDir;
    static Host host;
    static class_3222 player;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        player = host.player();
        host.tick(1);
        host.world().method_8652(POS, ModBlocks.ATM.get().method_9564(), 3);
        // One tick after placing, so the block is in place before any test opens it.
        host.tick(1);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @AfterEach
    void closeMenu() throws Exception {
        // The menu is closed first so that items left in the slots return to the inventory; only
        // then is the inventory cleared.
        player.method_7346();
        host.tick(1);
        player.method_31548().method_5448();
    }

    @Test
    void depositIsPaidInOnceAndEmptiesTheSlots() throws Exception {
        // Starting from 5, a deposit worth 800 must bring the balance to exactly 805.
        setBalance(host, 5);
        int transactions = VDStorageHandler.count(host.world(), VDMemoryIDs.TRANSACTION);
        ATMScreen screen = open();
        // The game mirrors the server's slots into the client's menu; the stand-in does not, so both
        // are filled.
        for (class_1657 side : new class_1657[]{player, host.clientPlayer()}) {
            side.field_7512.field_7761.get(0).method_7673(new class_1799(class_2246.field_10445.method_8389(), 10));
            side.field_7512.field_7761.get(1).method_7673(new class_1799(class_1802.field_8620, 3));
        }
        assertEquals(800, ATMMenu.getTotatlValue(player), 1e-9);

        // The first child widget is taken as the "->" button, and the click lands 2 pixels inside
        // its corner.
        class_339 enter = (class_339) screen.method_25396().get(0);
        screen.method_25402(enter.method_46426() + 2, enter.method_46427() + 2, 0);
        // The press reaches the server and is handled on this tick.
        host.tick(1);

        assertEquals(805, PaymentUtils.getBalance(player), 1e-9);
        assertEquals(transactions + 1, VDStorageHandler.count(host.world(), VDMemoryIDs.TRANSACTION), "one deposit is recorded");
        assertTrue(player.field_7512.field_7761.get(0).method_7677().method_7960());
        assertTrue(player.field_7512.field_7761.get(1).method_7677().method_7960());

        // Pressing again with empty slots pays nothing.
        screen.method_25402(enter.method_46426() + 2, enter.method_46427() + 2, 0);
        host.tick(1);
        assertEquals(805, PaymentUtils.getBalance(player), 1e-9);
    }

    @Test
    void slotsTakeOnlyWhatTheyPriceAndCloseReturnsThem() throws Exception {
        open();
        ATMMenu menu = assertInstanceOf(ATMMenu.class, player.field_7512);
        // Slot 0 accepts the block but not the item that slot 1 takes, and slot 1 accepts one item
        // but refuses another.
        assertTrue(menu.field_7761.get(0).method_7680(new class_1799(class_2246.field_10445.method_8389())));
        assertFalse(menu.field_7761.get(0).method_7680(new class_1799(class_1802.field_8620)));
        assertTrue(menu.field_7761.get(1).method_7680(new class_1799(class_1802.field_8477)));
        assertFalse(menu.field_7761.get(1).method_7680(new class_1799(class_1802.field_8276)));

        // Shift-clicking the inventory's first slot (menu slot 2) puts its blocks into the ATM.
        player.method_31548().method_5447(9, new class_1799(class_2246.field_10445.method_8389(), 4));
        // Inventory slot 9 is where menu slot 2 points, so the quick move sends its four blocks
        // into ATM slot 0.
        menu.method_7601(player, 2);
        assertEquals(4, menu.field_7761.get(0).method_7677().method_7947());

        menu.field_7761.get(1).method_7673(new class_1799(class_1802.field_8477, 2));
        // Closing the menu switches the player back to the inventory menu, clears the ATM's
        // Occupied flag and returns both slot stacks to the inventory.
        player.method_7346();
        assertSame(player.field_7498, player.field_7512);
        assertFalse(PTMBlock.getLogicData("Occupied", host.world(), POS.method_10263(), POS.method_10264(), POS.method_10260()));
        assertEquals(2, count(host, class_1802.field_8477));
        assertEquals(4, count(host, class_2246.field_10445.method_8389()));
    }

    private static ATMScreen open() throws Exception {
        // The bank card in the main hand is what the use on the block below acts with.
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.BANK_CARD.get()));
        player.field_13974.method_14262(player, host.world(), player.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS, false));
        assertInstanceOf(ATMMenu.class, player.field_7512);
        // The server opens the menu at once, but the client screen appears only after a tick.
        host.tick(1);
        return assertInstanceOf(ATMScreen.class, host.client().field_1755);
    }
}
