/*
 * Lists upcoming departures for one platform, whose id is read from the data part of the screen
 * text. Setup builds a heading from the stored platform and its station and notes whether either
 * is closed. updateGetters then rebuilds up to ten rows from Departures at most every 2000 time
 * units and picks the empty-list message from the closed flag. Closing also sends the screen's
 * layout to the server.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.PlatformDepartureMenu;
import com.lanravel.ptm2.dimension.digital.rows.DepartureRowWithScheduleLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.util.Departure;
import com.lanravel.ptm2.dimension.virtual.util.Departures;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class PlatformDepartureScreen extends AdaptableScreen<PlatformDepartureMenu> {
    /**
     * Parsed once in the constructor and used both for the platform lookup and for every
     * Departures query.
     */
    private final int platformID;
    private LayoutListBox LBDepartures;
    private ScaledLabel LNoDepartures;
    private long lastUpdate = 0;
    /**
     * True when the platform or its station is marked closed; it stays false if either record is
     * missing.
     */
    private boolean closed;

    public PlatformDepartureScreen(PlatformDepartureMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        this.platformID = Converter.toInt(OpSystemUtil.getData(text));
        columns = new ArrayList<>(); columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0, top = 0, w = 150, th = 10;

        // The heading stays empty unless both the platform record and its station record exist and
        // are non-empty.
        String heading = "";
        String platformData = VDStorageHandler.get(level, platformID, VDMemoryIDs.PLATFORM);
        if (platformData != null && !platformData.isEmpty()) {
            VDPlatform platform = new VDPlatform(platformData);
            String stationData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
            if (stationData != null && !stationData.isEmpty()) {
                VDStation station = new VDStation(stationData);
                heading = station.name + " (" + platform.name + ")";
                closed = platform.closed || station.closed;
            }
        }

        ScaledLabel lHeading = new ScaledLabel(left, top, w, th, heading, Colors.heading(), true, false, true);
        addWidget(lHeading, new Fragment(lHeading));

        ScaledLabel lSub = new ScaledLabel(left, top, w, th, Translation.get("ptm2.platform.departures"), Colors.text(), true, false, false);
        addWidget(lSub, new Fragment(lSub));

        // The row action is empty, so the list only displays departures.
        LBDepartures = new LayoutListBox(left, top, w, 10, new ArrayList<>(), (e) -> {});
        addWidget(LBDepartures, new Fragment(LBDepartures));

        LNoDepartures = new ScaledLabel(left, top, w, th, "", Colors.text(), true, false, false);
        addWidget(LNoDepartures, new Fragment(LNoDepartures));

        loaded = true;
    }

    @Override
    public void updateGetters() {
        // Nothing can be filled until setup has created the list and set loaded.
        if (LBDepartures == null || !loaded) return;

        // Refresh the departures at most every two seconds
        if (TimeHelper.now() - lastUpdate < 2000)
            return;

        List<DepartureRowWithScheduleLayout> rows = new ArrayList<>();
        List<Departure> departures = Departures.get(level, platformID, "");

        // Caps the list at ten rows: 14 departures give 10 rows, while 3 give 3.
        int rowCount = Math.min(10, departures.size());
        for (int i = 0; i < rowCount; i++) {
            Departure dep = departures.get(i);
            // Each row is sized to the list's current method_25368 value and carries an icon
            // button whose action does nothing.
            rows.add(new DepartureRowWithScheduleLayout(
               LBDepartures.method_25368(), dep.getType(), dep.getColor(), dep.getNumber(), dep.getDestination(), dep.getETA(),
               new IconButton(0, 0, 14, "icon_stops_on", (b) -> {})
            ));
        }

        // Replaces all previous rows, so departures that are no longer returned disappear.
        LBDepartures.setRows(rows);

        // The text shows only when there are no rows: a closed platform or station gets the
        // no-data text, otherwise the no-departures text; with rows it is cleared.
        LNoDepartures.setText(rows.isEmpty() ? Translation.get(closed ? "ptm2.departure_board.no_data" : "ptm2.platform.no_departures") : "");

        // Stamped after the rebuild, so the next rebuild waits the full gap.
        lastUpdate = TimeHelper.now();
    }

    @Override
    public void closeAction() {
        // Closes the screen for the entity, then notifies the server with this screen's layout.
        PTMScreen.close(this.entity);
        ModNetwork.sendToServer(new ScreenServerboundPacket(834, layout, ""));
    }

    @Override
    public void leftAction() {
        // The left action does exactly what closing does.
        closeAction();
    }
}
