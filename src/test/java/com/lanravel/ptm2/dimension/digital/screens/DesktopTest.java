/*
 * Opens the smartphone and computer desktops the way a player does, by using the item and by using
 * the block, then checks the server's menu and the client's screen. Apps are launched through
 * click, which finds a widget by type or tooltip, clicks its middle and ticks the host. Settings
 * toggled in app screens are checked in the server's player data, so each click has to travel from
 * the client screen to the server. Before each test a computer-layout screen request is sent and
 * both copies of the player are put back at .5, 1, .5, which undoes the computer test moving the
 * player away.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.digital.menus.ComputerDesktopMenu;
import com.lanravel.ptm2.dimension.digital.menus.MinimapMenu;
import com.lanravel.ptm2.dimension.digital.menus.SmartphoneDesktopMenu;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.Computer;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_339;
import net.minecraft.class_3965;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The smartphone's and the computer's desktops: opened by using the phone or the computer, an app
 * opened from them, and the packets their screens send.
 */
class DesktopTest {
    @TempDir
    static Path runDir;
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        host.tick(2);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @BeforeEach
    void closeScreens() throws Exception {
        // The one host is shared by every test, so this request and the moves below reset what the
        // previous test left behind.
        ModNetwork.sendToServer(new ScreenServerboundPacket(600, LayoutType.COMPUTER, ""));
        host.tick(2);
        // Both the server player and the client player are moved, because the computer test moves
        // the server player 20 blocks away.
        host.player().method_5808(.5, 1, .5, 0, 0);
        host.clientPlayer().method_5808(.5, 1, .5, 0, 0);
    }

    private static class_437 screen() {
        // Reads the client's field_1755; the tests expect null here when no screen is open.
        return host.client().field_1755;
    }

    /**
     * Clicks the middle of the first widget of the shown screen that matches, as the mouse does.
     */
    private static void click(Predicate<class_339> which) throws Exception {
        // Only class_339 children are candidates, and orElseThrow fails the test when none
        // matches.
        class_339 widget = screen().method_25396().stream().filter(c -> c instanceof class_339 w && which.test(w))
                .map(c -> (class_339) c).findFirst().orElseThrow();
        // The middle is the position plus half of method_25368 and half of method_25364, clicked
        // with button 0; the screen must report the click as handled.
        assertTrue(screen().method_25402(widget.method_46426() + widget.method_25368() / 2.0, widget.method_46427() + widget.method_25364() / 2.0, 0));
        host.tick(2);
    }

    /**
     * Desktop apps are told apart by their translated tooltip, so the match depends on the key,
     * not on the wording in the language file.
     */
    private static Predicate<class_339> app(String key) {
        return w -> w instanceof IconButton b && Translation.get(key).equals(b.getTip());
    }

    @Test
    void theSmartphoneOpensItsDesktopAndAnAppThatSavesASetting() throws Exception {
        class_1799 phone = new class_1799(ModItems.SMARTPHONE.get());
        // The phone goes into the client player's main hand and is used in the client world; the
        // server menu checked below shows the use reached the server.
        host.clientPlayer().method_6122(class_1268.field_5808, phone);
        phone.method_7913(host.clientWorld(), host.clientPlayer(), class_1268.field_5808);
        host.tick(2);

        assertInstanceOf(SmartphoneDesktopMenu.class, host.player().field_7512);
        SmartphoneDesktopScreen desktop = assertInstanceOf(SmartphoneDesktopScreen.class, screen());
        assertEquals(LayoutType.SMARTPHONE, desktop.layout);
        // Counts visible icon buttons that have a tooltip, which leaves out hidden and untitled
        // ones; 15 are expected on the smartphone.
        assertEquals(15, desktop.method_25396().stream().filter(c -> c instanceof IconButton b && b.field_22764 && b.getTip() != null).count());

        // The minimap app opens in the smartphone's layout.
        click(app("ptm2.minimap.heading"));
        assertInstanceOf(MinimapMenu.class, host.player().field_7512);
        MinimapScreen minimap = assertInstanceOf(MinimapScreen.class, screen());
        assertEquals(LayoutType.SMARTPHONE, minimap.layout);

        // Its first box switches the minimap: the screen sends the setting, the server saves it.
        boolean enabled = PTM.PLAYER_DATA.get(host.player()).MINIMAP_ENABLED;
        // The value is compared with the one read just before the click, so the test holds
        // whichever way the setting started.
        click(w -> w instanceof CheckBox);
        assertEquals(!enabled, PTM.PLAYER_DATA.get(host.player()).MINIMAP_ENABLED);
    }

    @Test
    void theMinimapsMappingButtonSwitchesMapping() throws Exception {
        // Request 639 opens the minimap screen directly, as the next assertion checks, here in the
        // computer layout.
        ModNetwork.sendToServer(new ScreenServerboundPacket(639, LayoutType.COMPUTER, ""));
        host.tick(2);
        assertInstanceOf(MinimapScreen.class, screen());
        boolean mapping = PTM.PLAYER_DATA.get(host.player()).ALLOW_MAPPING;
        // Two clicks on the same toggle must restore the setting, so the test leaves ALLOW_MAPPING
        // as it found it.
        click(w -> w instanceof ToggleIconButton);
        assertEquals(!mapping, PTM.PLAYER_DATA.get(host.player()).ALLOW_MAPPING);
        click(w -> w instanceof ToggleIconButton);
        assertEquals(mapping, PTM.PLAYER_DATA.get(host.player()).ALLOW_MAPPING);
    }

    @Test
    void theComputerPowersOnThenOpensItsDesktopWhoseAppsKeepItsPlace() throws Exception {
        class_2338 pos = new class_2338(3, 1, 3);
        host.world().method_8652(pos, ModBlocks.COMPUTER.get().method_9564(), 3);
        host.tick(1);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false);

        // The first use only powers it on; the screen opens on the next.
        host.player().field_13974.method_14262(host.player(), host.world(), class_1799.field_8037, class_1268.field_5808, hit);
        host.tick(1);
        assertTrue(host.world().method_8320(pos).method_11654(Computer.ON));
        assertNull(screen());
        class_2680 clientState = host.clientWorld().method_8320(pos);
        assertTrue(clientState.method_11654(Computer.ON));
        // The second use runs through the client's copy of the block state, as a click on the
        // block would.
        clientState.method_55780(class_1799.field_8037, host.clientWorld(), host.clientPlayer(), class_1268.field_5808, hit);
        host.tick(2);

        ComputerDesktopMenu menu = assertInstanceOf(ComputerDesktopMenu.class, host.player().field_7512);
        // The menu's x, y and z must be the block's position, and the minimap menu opened below
        // must carry the same position.
        assertEquals(pos, new class_2338(menu.x, menu.y, menu.z));
        ComputerDesktopScreen desktop = assertInstanceOf(ComputerDesktopScreen.class, screen());
        assertEquals(LayoutType.COMPUTER, desktop.layout);

        // An app opened from the computer is placed at the computer, not at the player. The
        // minimap opens from the first button of the third column, the desktop's 14th.
        List<class_339> apps = desktop.method_25396().stream().filter(c -> c.getClass() == SimpleButton.class).map(c -> (class_339) c).toList();
        // 6 + 1 + 6 + 8 = 21 buttons, written column by column; index 13 is the first after 6 + 1
        // + 6 = 13, so a change to any earlier column shifts it.
        assertEquals(6 + 1 + 6 + 8, apps.size());
        class_339 minimapApp = apps.get(13);
        click(w -> w == minimapApp);
        MinimapMenu minimap = assertInstanceOf(MinimapMenu.class, host.player().field_7512);
        assertEquals(pos, new class_2338(minimap.x, minimap.y, minimap.z));
        assertEquals(LayoutType.COMPUTER, ((AdaptableScreen<?>) screen()).layout);

        // With nobody within 4 blocks it switches itself off.
        host.player().method_5808(20.5, 1, 20.5, 0, 0);
        host.tick(45);
        assertFalse(host.world().method_8320(pos).method_11654(Computer.ON));
    }

    @Test
    void closingAndUnknownScreensCloseTheOpenOne() throws Exception {
        // A screen is opened first so that the unknown request has something to close.
        ModNetwork.sendToServer(new ScreenServerboundPacket(639, LayoutType.SMARTPHONE, ""));
        host.tick(2);
        assertNotNull(screen());
        // 12345 is used as an ID that no screen answers to.
        ModNetwork.sendToServer(new ScreenServerboundPacket(12345, LayoutType.SMARTPHONE, ""));
        host.tick(2);
        assertNull(screen());
        // After closing, the open menu field_7512 must again be the player's field_7498.
        assertEquals(host.player().field_7498, host.player().field_7512);
    }
}
