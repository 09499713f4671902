/*
 * Shows the player's rides screen: a heading, the current transport card balance and a list box of
 * ride rows. The balance is read once during init. The list is filled by loadRides, which here
 * always yields a single placeholder row with the no-history text.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.MyRidesMenu;
import com.lanravel.ptm2.dimension.digital.rows.RideRowLayout;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.TransportCard;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class MyRidesScreen extends AdaptableScreen<MyRidesMenu> {

    LayoutListBox LBRides;

    public MyRidesScreen(MyRidesMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);

        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0;
        int top = 0;
        int w = 120;
        int th = 10;

        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.my_rides"), Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4));

        ScaledLabel tickets = new ScaledLabel(left, top, w, th, Translation.get("ptm2.my_rides.tickets") + ": " + TransportCard.cardBalance(entity), Colors.text(), true, false, false);
        addWidget(tickets, new Fragment(tickets).spaceAfter(4));

        // Starts empty; the no-op callback and disabled selection make the rows display-only.
        LBRides = new LayoutListBox(left, top, w, 7, new ArrayList<>(), comp -> {});
        LBRides.setSelectionEnabled(false);
        addWidget(LBRides, new Fragment(LBRides));

        loadRides();
        loaded = true;
    }

    /**
     * Must run after LBRides is created, because each row is sized to the list box's width;
     * setRows replaces whatever rows the list held before.
     */
    private void loadRides() {
        List<RideRowLayout> rows = new ArrayList<>();

        rows.add(new RideRowLayout(LBRides.method_25368(), Translation.get("ptm2.my_rides.no_history"), "", ""));

        LBRides.setRows(rows);
    }
}
