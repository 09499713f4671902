/*
 * Builds the phone's home screen: a heading, a clock label and fifteen icon buttons. Each button
 * sends a ScreenServerboundPacket carrying its own fixed request code, the current layout and an
 * empty data string. The button size is worked out from the screen width so that three fit across,
 * and the fragments are chained in runs of three. The clock text reaches LTime only through the
 * pair that updateGetters adds, so that method has to run after the label exists. Three of the
 * buttons check operator status on the client first, and both close paths call PTMScreen.close.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.SmartphoneDesktopMenu;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class SmartphoneDesktopScreen extends AdaptableScreen<SmartphoneDesktopMenu> {

    /**
     * Clock label. It is created with empty text, so it shows a time only through the (LTime,
     * value) pair that updateGetters puts into getters.
     */
    ScaledLabel LTime;

    public SmartphoneDesktopScreen(SmartphoneDesktopMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        // The columns list holds a single entry of 3, and the buttons below are grouped in chained
        // runs of three.
        columns = new ArrayList<>();
        columns.add(3);
    }

    @Override
    public void method_25420(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.method_25420(ps, mouseX, mouseY, partialTick);
        // Runs after the base class call, so the smartphone background is drawn after whatever
        // super draws. It receives field_22789, field_22790 and level, and the flag is passed as
        // false.
        OpSystemUtil.drawSmartphoneBackground(ps, this.field_22789, this.field_22790, level, false);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0, top = 0;
        int sp = 10;
        int w = 150, th = 10;
        // Takes the width, removes the display inset on both sides and the two sp gaps, then
        // divides by three. For example, width 200, displayLeft 20 and left 10 give (200 - 20 -
        // 20) / 3 = 53 after integer division.
        int h = (width() - (displayLeft() - left()) * 2 - 2 * sp) / 3;

        ScaledLabel lHeading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.heading"), Colors.heading(), true, false, true);
        addWidget(lHeading, new Fragment(lHeading));

        this.LTime = new ScaledLabel(left, top, w, 20, "", Colors.heading(), true, true, true);
        // The extra 4 of spacing after the clock separates it from the first button run.
        addWidget(LTime, new Fragment(LTime).spaceAfter(4));

        // Within each run of three, the first two fragments call appendNext and the third does
        // not, which ends the run. Every handler sends its request code with layout and "".
        IconButton icb1a = new IconButton(left, top, h, "icon_stations_on", Translation.get("ptm2.stations.heading"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(828, layout, "")));
        addWidget(icb1a, new Fragment(icb1a).appendNext().spaceAfter(sp));

        IconButton icb1b = new IconButton(left, top, h, "icon_bus", Translation.get("ptm2.lines.view.heading"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(830, layout, "")));
        addWidget(icb1b, new Fragment(icb1b).appendNext().spaceAfter(sp));

        IconButton icb1c = new IconButton(left, top, h, "icon_map", Translation.get("ptm2.desktop.map"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(834, layout, "")));
        addWidget(icb1c, new Fragment(icb1c).spaceAfter(sp));

        IconButton icb2a = new IconButton(left, top, h, "icon_traffic_on", Translation.get("ptm2.desktop.traffic"), e -> {
            // The operator check happens on the client before anything is sent: non-operators get
            // the no_access error and no packet leaves. The same check guards the settings and
            // company buttons.
            if (PTMEntity.isOp(entity))
                ModNetwork.sendToServer(new ScreenServerboundPacket(635, layout, ""));
            else setError(Translation.get("ptm2.desktop.no_access"));
        });
        addWidget(icb2a, new Fragment(icb2a).appendNext().spaceAfter(sp));

        IconButton icb2b = new IconButton(left, top, h, "icon_settings", Translation.get("ptm2.desktop.settings"), e -> {
            if (PTMEntity.isOp(entity))
                ModNetwork.sendToServer(new ScreenServerboundPacket(632, layout, ""));
            else setError(Translation.get("ptm2.desktop.no_access"));
        });
        addWidget(icb2b, new Fragment(icb2b).appendNext().spaceAfter(sp));

        IconButton icb2c = new IconButton(left, top, h, "icon_minimap", Translation.get("ptm2.minimap.heading"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(639, layout, "")));
        addWidget(icb2c, new Fragment(icb2c).spaceAfter(sp));

        IconButton icb3a = new IconButton(left, top, h, "icon_ticket", Translation.get("ptm2.desktop.my_rides"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(813, layout, "")));
        addWidget(icb3a, new Fragment(icb3a).spaceAfter(sp).appendNext());

        IconButton icb3b = new IconButton(left, top, h, "icon_builders", Translation.get("ptm2.desktop.building"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(634, layout, "")));
        addWidget(icb3b, new Fragment(icb3b).appendNext().spaceAfter(sp));

        IconButton icb3c = new IconButton(left, top, h, "icon_game_controller", Translation.get("ptm2.controller.menu"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(640, layout, "")));
        addWidget(icb3c, new Fragment(icb3c).spaceAfter(sp));

        IconButton icb5a = new IconButton(left, top, h, "icon_company", Translation.get("ptm2.desktop.company"), e -> {
            if (PTMEntity.isOp(entity))
                ModNetwork.sendToServer(new ScreenServerboundPacket(629, layout, ""));
            else setError(Translation.get("ptm2.desktop.no_access"));
        });
        addWidget(icb5a, new Fragment(icb5a).spaceAfter(sp).appendNext());

        IconButton icb5b = new IconButton(left, top, h, "icon_transport_on", Translation.get("ptm2.desktop.transport"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(630, layout, "")));
        addWidget(icb5b, new Fragment(icb5b).spaceAfter(sp).appendNext());

        IconButton icb5c = new IconButton(left, top, h, "icon_work", Translation.get("ptm2.desktop.work"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(810, layout, "")));
        addWidget(icb5c, new Fragment(icb5c).spaceAfter(sp));

        IconButton icb4a = new IconButton(left, top, h, "icon_banking", Translation.get("ptm2.desktop.banking"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(809, layout, "")));
        addWidget(icb4a, new Fragment(icb4a).appendNext().spaceAfter(sp));

        IconButton icb4b = new IconButton(left, top, h, "icon_credits", Translation.get("ptm2.desktop.credits"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(641, layout, "")));
        addWidget(icb4b, new Fragment(icb4b).appendNext().spaceAfter(sp));

        IconButton icb4c = new IconButton(left, top, h, "icon_wiki", Translation.get("ptm2.desktop.wiki"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(814, layout, "")));
        addWidget(icb4c, new Fragment(icb4c).spaceAfter(sp));

        // This must come after LTime is assigned; otherwise the getters pair would hold a null
        // label.
        updateGetters();

        loaded = true;
    }

    @Override
    public void updateGetters() {
        // Clearing first means each call leaves exactly one pair in getters, so repeated calls do
        // not pile up old times.
        getters.clear();

        // SimpleDateFormat's "hh" is a 12-hour field with no AM/PM marker. At 14:05 the label
        // reads "02:05" in that mode and "14:05" with "HH:mm".
        String timeFormat = PTM.DATA.get(level).TIME_FORMAT24 ? "HH:mm" : "hh:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        // The zone comes from TimeHelper for this level, not from the JVM default.
        sdf.setTimeZone(TimeHelper.timeZone(level));
        // new Date() is read when this method runs, so the label shows the time of the last
        // updateGetters call.
        getters.add(Pair.of(LTime, sdf.format(new Date())));
    }

    @Override
    public void closeAction() {
        PTMScreen.close(entity);
    }

    @Override
    public void leftAction() {
        // leftAction behaves exactly like closeAction and closes the screen for entity.
        PTMScreen.close(entity);
    }
}
