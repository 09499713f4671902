/*
 * Starts one host for the class, stores a Metro record to pay into, and runs two transfer cases
 * against the same player. The first drives the client: it requests a screen, fills in the amount
 * and description, clicks the screen's last widget, then checks both balances and the banking
 * screen shown afterwards. The second calls the server-side packet handler directly with inputs
 * that must each be refused, then checks that no money moved. Both tests set the player's balance
 * first, and the second reads Metro's balance before acting, so the order the tests run in does
 * not matter.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import static com.lanravel.ptm2.CityTesting.setBalance;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.BankTransferServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.nio.file.Path;

import net.minecraft.class_339;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * Bank transfers in the stand-in host: sent from the transfer screen, carried out by the server
 * under its rules, and read back by the banking screen.
 */
class BankTransferTest {
    /**
     * JUnit creates this directory once for the class and removes it afterwards; the host keeps
     * its run files in it.
     */
    @TempDir
    static Path runDir;
    static Host host;
    static class_3222 player;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        player = host.player();
        host.tick(1);
        // Metro is stored once for the class, and both tests read its balance by that name.
        VDStorageHandler.add(host.world(), "VD-15[n=Metro,b=0.0]");
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @Test
    void transferFromTheScreenPaysTheCompanyAndShowsInTheBank() throws Exception {
        setBalance(host, 100);
        // Screen request 811 in the smartphone layout, naming Metro; the assertions below check
        // that it opens the transfer screen with Metro already set as receiver.
        ModNetwork.sendToServer(new ScreenServerboundPacket(811, LayoutType.SMARTPHONE, "Metro"));
        // Two ticks pass before the client's shown screen is read.
        host.tick(2);
        BankTransferScreen transfer = assertInstanceOf(BankTransferScreen.class, host.client().field_1755);
        assertEquals("Metro", transfer.CBReceiver.getValue());

        transfer.NAmount.setValue(40);
        transfer.TBDescription.setValue("fare");
        // The send button is taken to be the last child element of the screen, so adding a widget
        // after it would make this click land on something else.
        class_339 send = (class_339) transfer.method_25396().get(transfer.method_25396().size() - 1);
        // Clicks 2 units right and down from the corner given by method_46426 and method_46427,
        // with button 0, which lands inside any widget larger than two units.
        transfer.method_25402(send.method_46426() + 2, send.method_46427() + 2, 0);
        host.tick(2);

        // 100 - 40 = 60 for the player and 0 + 40 = 40 for Metro, compared within 1e-9 because
        // balances are doubles.
        assertEquals(60, PaymentUtils.getBalance(player), 1e-9);
        assertEquals(40, PaymentUtils.getBalance(host.world(), "Metro"), 1e-9);

        // Sending goes back to the bank, which shows the new balance and the spending.
        BankingScreen bank = assertInstanceOf(BankingScreen.class, host.client().field_1755);
        // The label is the translated key, a colon, then the amount as a whole number with PTM, so
        // a balance of 60.0 must read as 60.
        assertEquals(Translation.get("ptm2.banking.balance") + ": 60 PTM", bank.LBalance.getText());
        assertEquals(Translation.get("ptm2.banking.spendings") + ": 40 PTM", bank.LSpendings.getText());
    }

    @Test
    void transfersTheRulesRefuseMoveNoMoney() {
        setBalance(host, 50);
        double company = PaymentUtils.getBalance(host.world(), "Metro");

        // Each handle call runs the server's rules for this player directly, without the network
        // or a screen.
        new BankTransferServerboundPacket("Metro", 0, "nothing").handle(player);
        new BankTransferServerboundPacket("Metro", -5, "taking").handle(player);
        new BankTransferServerboundPacket("Metro", 10, " ").handle(player);
        new BankTransferServerboundPacket("Metro", 51, "too much").handle(player);
        new BankTransferServerboundPacket("Nobody", 10, "lost").handle(player);
        // The receiver is the player's own display name, so this is a transfer to oneself.
        new BankTransferServerboundPacket(player.method_5476().getString(), 10, "to myself").handle(player);

        assertEquals(50, PaymentUtils.getBalance(player), 1e-9);
        // Compared with the value read before the calls, so whatever the first test paid in does
        // not matter.
        assertEquals(company, PaymentUtils.getBalance(host.world(), "Metro"), 1e-9);
    }
}
