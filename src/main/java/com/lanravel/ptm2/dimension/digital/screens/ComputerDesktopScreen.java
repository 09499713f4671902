package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.ComputerDesktopMenu;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The computer's desktop: three columns of apps, the world's settings (Global), transport, and the
 * player's own (Preferences). Each button asks the server to open its screen; the world's settings
 * open for operators only. Resetting the settings needs a second press.
 */
public class ComputerDesktopScreen extends AdaptableScreen<ComputerDesktopMenu> {
    /**
     * Milliseconds within which the second press of the reset button resets.
     */
    private static final long RESET_CONFIRM_TIME = 3000;

    private long resetPressed = 0;

    public ComputerDesktopScreen(ComputerDesktopMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        // One page of three columns.
        columns = new ArrayList<>();
        columns.add(3);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0, top = 0, w = 150, h = 18, th = 10;

        // ── Global ──
        addHeading(left, top, w, th, "ptm2.desktop.c1");
        addApp(left, top, w, h, "ptm2.desktop.settings", 632, true, false);
        addApp(left, top, w, h, "ptm2.desktop.prices", 633, true, false);
        addApp(left, top, w, h, "ptm2.desktop.traffic", 635, true, false);
        addApp(left, top, w, h, "ptm2.desktop.company", 629, true, false);
        addApp(left, top, w, h, "ptm2.desktop.building", 634, false, false);
        addApp(left, top, w, h, "ptm2.desktop.editor", 804, true, false);
        SimpleButton reset = new SimpleButton(left, top, w, h, Translation.get("ptm2.desktop.reset_default"), e -> reset());
        addWidget(reset, new Fragment(reset).spaceBefore(10).pageBreak());

        // ── Transport ──
        addHeading(left, top, w, th, "ptm2.desktop.c2");
        addApp(left, top, w, h, "ptm2.desktop.transport", 630, false, false);
        addApp(left, top, w, h, "ptm2.desktop.vehicles", 631, false, false);
        addApp(left, top, w, h, "ptm2.desktop.public_transport", 830, false, false);
        addApp(left, top, w, h, "ptm2.stations.heading", 828, false, false);
        addApp(left, top, w, h, "ptm2.operational_data", 807, false, false);
        addApp(left, top, w, h, "ptm2.desktop.journey_planner", 730, false, true);

        // ── Preferences ──
        addHeading(left, top, w, th, "ptm2.desktop.c3");
        addApp(left, top, w, h, "ptm2.minimap.heading", 639, false, false);
        addApp(left, top, w, h, "ptm2.controller.menu", 640, false, false);
        addApp(left, top, w, h, "ptm2.desktop.hotkeys", 812, false, false);
        addApp(left, top, w, h, "ptm2.desktop.banking", 809, false, false);
        addApp(left, top, w, h, "ptm2.desktop.my_rides", 813, false, false);
        addApp(left, top, w, h, "ptm2.desktop.work", 810, false, false);
        addApp(left, top, w, h, "ptm2.desktop.wiki", 814, false, false);
        addApp(left, top, w, h, "ptm2.desktop.credits", 641, false, false);

        loaded = true;
    }

    private void addHeading(int left, int top, int w, int th, String key) {
        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get(key), Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4));
    }

    /**
     * A button opening the screen of the id. The last app of a column ends it, so the next
     * heading starts the next column.
     */
    private void addApp(int left, int top, int w, int h, String key, int id, boolean opOnly, boolean lastInColumn) {
        SimpleButton button = new SimpleButton(left, top, w, h, Translation.get(key), e -> {
            if (opOnly && !PTMEntity.isOp(entity)) {
                setError(Translation.get("ptm2.desktop.no_access"));
                return;
            }
            ModNetwork.sendToServer(new ScreenServerboundPacket(id, layout, ""));
        });
        Fragment fragment = new Fragment(button);
        if (lastInColumn) fragment.pageBreak();
        addWidget(button, fragment);
    }

    /**
     * The first press warns; a second one within RESET_CONFIRM_TIME puts the world's and the
     * player's settings back to the config values.
     */
    private void reset() {
        if (!PTMEntity.isOp(entity)) {
            setError(Translation.get("ptm2.desktop.no_access"));
            return;
        }
        long now = TimeHelper.now();
        if (now - resetPressed > RESET_CONFIRM_TIME) {
            resetPressed = now;
            setError(Translation.get("ptm2.desktop.reset_warning"));
            return;
        }
        resetPressed = 0;
        ModNetwork.sendToServer(new ScreenServerboundPacket(665, layout, ""));
        setError(Translation.get("ptm2.desktop.reset"));
    }

    @Override
    public void closeAction() {
        PTMScreen.close(entity);
    }

    @Override
    public void leftAction() {
        PTMScreen.close(entity);
    }
}
