/*
 * Tests the ticket machine on a host that is started through HostLauncher and moved forward only
 * by explicit tick calls. The machine block is set once at POS in @BeforeAll, and every test
 * shares it. open() puts a bank card in the main hand, uses the block on the server side, and
 * waits a tick for the client screen; click() then presses a screen widget and ticks so the server
 * handles what the button sent. Results are checked on the server player, its open menu, the
 * PaymentUtils balance and the number of TRANSACTION records. closeMenu runs after each test so
 * that an open menu or items from one test do not carry into the next.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import static com.lanravel.ptm2.CityTesting.count;
import static com.lanravel.ptm2.CityTesting.setBalance;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.objects.items.TransportCard;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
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
 * The ticket machine in the stand-in host: opened with a bank card, its screen's buttons buy
 * through the server, and the server refuses what its rules refuse.
 */
class TicketMachineTest {
    /**
     * The machine's only position; the Occupied checks pass its coordinates 1, 0, 0 separately, so
     * those must change together with this value.
     */
    private static final class_2338 POS = new class_2338(1, 0, 0);

    @TempDir
    static Path runDir;
    static Host host;
    static class_3222 player;

    @BeforeAll
    static void start() throws Exception {
        // The run directory is the JUnit temp dir, so world files do not outlive the class.
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        player = host.player();
        host.tick(1);
        host.world().method_8652(POS, ModBlocks.TICKET_MACHINE.get().method_9564(), 3);
        // A tick after setting the block lets the machine exist on both sides before any test uses
        // it.
        host.tick(1);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @AfterEach
    void closeMenu() throws Exception {
        // The server closes the menu first, and the tick carries that to the client; the inventory
        // is then emptied so items handed out in one test do not count in the next.
        player.method_7346();
        host.tick(1);
        player.method_31548().method_5448();
    }

    @Test
    void singleTicketsBoughtThroughTheScreen() throws Exception {
        // Starting at 100, two single tickets leave 40, so each costs 30.
        setBalance(host, 100);
        TicketMachineScreen screen = open();

        // Each press is a separate purchase and is expected to add its own TRANSACTION record, two
        // in all.
        click(screen, 0);
        click(screen, 0);

        // Slot 1 is the machine's output; both tickets stack there while the menu is open.
        class_1799 output = menuSlot(1);
        assertEquals(ModItems.TICKET_VALID.get(), output.method_7909());
        assertEquals(2, output.method_7947());
        assertEquals(40, PaymentUtils.getBalance(player), 1e-9);
        assertEquals(2, VDStorageHandler.count(host.world(), VDMemoryIDs.TRANSACTION));

        // Closing the screen on the client frees the machine and hands the tickets over.
        screen.method_25419();
        host.tick(1);
        // The player's own inventory menu being the open menu again shows the server closed the
        // machine's menu as well.
        assertSame(player.field_7498, player.field_7512);
        assertFalse(PTMBlock.getLogicData("Occupied", host.world(), 1, 0, 0));
        assertEquals(2, count(host, ModItems.TICKET_VALID.get()));
    }

    @Test
    void shortBalanceBuysNothingAndClosesTheMachine() throws Exception {
        // 20 is less than the 30 that one single ticket costs, so the purchase is refused.
        setBalance(host, 20);
        // Counted beforehand because other tests may have left records in the shared world.
        int transactions = VDStorageHandler.count(host.world(), VDMemoryIDs.TRANSACTION);
        click(open(), 0);

        assertEquals(20, PaymentUtils.getBalance(player), 1e-9);
        assertEquals(transactions, VDStorageHandler.count(host.world(), VDMemoryIDs.TRANSACTION));
        // A refusal also closes the menu and frees the machine, and hands out no tickets.
        assertSame(player.field_7498, player.field_7512);
        assertFalse(PTMBlock.getLogicData("Occupied", host.world(), 1, 0, 0));
        assertEquals(0, count(host, ModItems.TICKET_VALID.get()));
    }

    @Test
    void cardOptionsTopUpOrReplaceTheCardAndReachTheClient() throws Exception {
        setBalance(host, 1000);
        TicketMachineScreen screen = open();
        // Slot 0 is the card slot; the card's text is then set to #25 through the player.
        menu().field_7761.get(0).method_7673(new class_1799(ModItems.TRANSPORT_CARD.get()));
        TransportCard.set("#25", player);

        // Price lookups by option index: option 0 costs 250, option 4 costs 1000 and option 7
        // costs 0.
        assertEquals(250, TicketMachineMenu.price(host.world(), player, 0), 1e-9);
        assertEquals(1000, TicketMachineMenu.price(host.world(), player, 4), 1e-9);
        assertEquals(0, TicketMachineMenu.price(host.world(), player, 7), 1e-9);

        // "->" buys the option the cycle button shows: ten rides are added to the card.
        click(screen, 3);
        // #25 plus ten rides gives #35, and 1000 less the 250 of option 0 leaves 750.
        assertEquals("#35", PTMEntity.getTextNBT(TransportCard.name, player));
        assertEquals(750, PaymentUtils.getBalance(player), 1e-9);
        // One tick carries the new card text to the client player, which the next check reads.
        host.tick(1);
        assertEquals("#35", PTMEntity.getTextNBT(TransportCard.name, host.clientPlayer()));

        // Three presses of the cycle button move to the weekly pass, which replaces the rides.
        click(screen, 2);
        click(screen, 2);
        click(screen, 2);
        click(screen, 3);
        assertEquals("/WEEK", PTMEntity.getTextNBT(TransportCard.name, player));
        // The weekly pass took 350 here, the difference between 750 and 400.
        assertEquals(400, PaymentUtils.getBalance(player), 1e-9);
    }

    @Test
    void requestsTheRulesRefuseChangeNothing() throws Exception {
        setBalance(host, 500);
        open();
        // A ticket is put into the output slot so the card action has tickets waiting.
        menu().field_7761.get(1).method_7673(new class_1799(ModItems.TICKET_VALID.get()));

        // No card while tickets wait in the output slot, and no unknown action.
        new TicketMachineButtonServerboundPacket(102).handle(player);
        new TicketMachineButtonServerboundPacket(5).handle(player);
        new TicketMachineButtonServerboundPacket(100).handle(player);
        // None of the three requests touched the ticket stack or the balance.
        assertEquals(ModItems.TICKET_VALID.get(), menuSlot(1).method_7909());
        assertEquals(1, menuSlot(1).method_7947());
        assertEquals(500, PaymentUtils.getBalance(player), 1e-9);

        // A top-up without a card in the card slot.
        new TicketMachineButtonServerboundPacket(1).handle(player);
        assertEquals(500, PaymentUtils.getBalance(player), 1e-9);

        // Nothing is sold without the machine's menu open.
        player.method_7346();
        // The menu is closed first, so the same kind of request now finds no machine menu open.
        new TicketMachineButtonServerboundPacket(101).handle(player);
        assertEquals(500, PaymentUtils.getBalance(player), 1e-9);
    }

    @Test
    void onlyACardOrPhoneOpensAndOnlyOneUserAtATime() throws Exception {
        // Any item other than a card or phone is put in hand; the use must open nothing and leave
        // the machine free.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8620));
        use();
        assertSame(player.field_7498, player.field_7512);
        assertFalse(PTMBlock.getLogicData("Occupied", host.world(), 1, 0, 0));

        open();
        class_1703 first = player.field_7512;
        use();
        // The same menu object, not merely a menu of the same type, shows that the second use
        // neither reopened nor replaced it.
        assertSame(first, player.field_7512);
        assertTrue(PTMBlock.getLogicData("Occupied", host.world(), 1, 0, 0));
    }

    @Test
    void shiftClickMovesCardsInAndTicketsOut() throws Exception {
        open();
        TicketMachineMenu menu = menu();
        // Menu slots: the machine's 0 and 1, the inventory's 27 from 2, the hotbar's 9 from 29.
        player.method_31548().method_5447(9, new class_1799(ModItems.TRANSPORT_CARD.get()));
        menu.method_7601(player, 2);
        assertEquals(ModItems.TRANSPORT_CARD.get(), menuSlot(0).method_7909());

        menu.field_7761.get(1).method_7673(new class_1799(ModItems.TICKET_VALID.get(), 3));
        menu.method_7601(player, 1);
        assertTrue(menuSlot(1).method_7960());
        // The three tickets left the output slot and landed in the player's inventory.
        assertEquals(3, count(host, ModItems.TICKET_VALID.get()));

        // What the machine does not take goes from the hotbar into the inventory.
        player.method_31548().method_5447(0, new class_1799(class_1802.field_8620));
        menu.method_7601(player, 29);
        assertTrue(player.method_31548().method_5438(0).method_7960());
        assertEquals(class_1802.field_8620, player.method_31548().method_5438(9).method_7909());
    }

    private static TicketMachineScreen open() throws Exception {
        // Only the bank card in the main hand lets the use open the menu.
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.BANK_CARD.get()));
        use();
        assertInstanceOf(TicketMachineMenu.class, player.field_7512);
        assertTrue(PTMBlock.getLogicData("Occupied", host.world(), 1, 0, 0));
        // The menu opens on the server at once, and the tick brings the screen to the client.
        host.tick(1);
        return assertInstanceOf(TicketMachineScreen.class, host.client().field_1755);
    }

    private static void use() {
        // Goes straight to the server-side use with a hit built on POS, so open can check the
        // server menu before any tick.
        player.field_13974.method_14262(player, host.world(), player.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS, false));
    }

    /**
     * Clicks the screen's widget (0 single ticket, 1 card, 2 cycle, 3 "->"), then lets the server
     * take what was sent.
     */
    private static void click(TicketMachineScreen screen, int widget) throws Exception {
        // Widgets are taken by their index among the screen's children, and the press lands 2
        // pixels inside the widget's corner.
        class_339 button = (class_339) screen.method_25396().get(widget);
        screen.method_25402(button.method_46426() + 2, button.method_46427() + 2, 0);
        host.tick(1);
    }

    private static TicketMachineMenu menu() {
        // Fails the test instead of returning a wrong type when another menu is open.
        return assertInstanceOf(TicketMachineMenu.class, player.field_7512);
    }

    private static class_1799 menuSlot(int index) {
        return menu().field_7761.get(index).method_7677();
    }
}
