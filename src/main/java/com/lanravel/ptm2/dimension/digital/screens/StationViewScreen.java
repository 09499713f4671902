/*
 * Shows the upcoming departures for one station. The station ID is parsed from the screen text,
 * and the station record is read once while the widgets are built. updateDepartures refills the
 * list box: first at the end of widget setup, then from method_37432 at most once every 4000 ms.
 * Each refresh runs as a CompletableFuture task that finds the platforms belonging to this
 * station, merges their departures, sorts them and replaces the rows. Closing sends request code
 * 828 with the layout.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.StationViewMenu;
import com.lanravel.ptm2.dimension.digital.rows.DepartureRowLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.util.Departure;
import com.lanravel.ptm2.dimension.virtual.util.Departures;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class StationViewScreen extends AdaptableScreen<StationViewMenu> {

    private final int stationID;
    private LayoutListBox LBDepartures;

    /**
     * Null when storage returns null or an empty string. In that case the heading is empty and
     * every refresh returns at once.
     */
    private VDStation station;

    /**
     * Starts at 0, so the first method_37432 call refreshes right away, because now minus 0 is far
     * above 4000.
     */
    private long lastUpdate = 0L;

    public StationViewScreen(StationViewMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        this.stationID = Converter.toInt(OpSystemUtil.getData(text));

        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0, top = 0;
        int w = 150, h = 20;

        String data = VDStorageHandler.get(level, stationID, VDMemoryIDs.STATION);
        station = (data == null || data.isEmpty()) ? null : new VDStation(data);
        // A missing station or a null name both fall back to "" for the heading.
        String stationName = station == null || station.name == null ? "" : station.name;

        ScaledLabel heading = new ScaledLabel(left, top, w, h, stationName, Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading));

        LBDepartures = new LayoutListBox(left, top, w, 8, new ArrayList<>(), e -> {
        });
        // The rows are for display only: selection is turned off and the click handler does
        // nothing.
        LBDepartures.setSelectionEnabled(false);
        addWidget(LBDepartures, new Fragment(LBDepartures));

        // loaded has to be true before updateDepartures runs, because its task returns early while
        // loaded is false.
        loaded = true;

        updateDepartures();
    }

    @Override
    public void closeAction() {
        // 828 is the same request code that the desktop screen's first icon button sends.
        ModNetwork.sendToServer(new ScreenServerboundPacket(828, layout, ""));
    }

    @Override
    protected void method_37432() {
        super.method_37432();

        // Refresh the departure list every 4 seconds
        long now = System.currentTimeMillis();
        if (now - lastUpdate >= 4000) {
            updateDepartures();
            lastUpdate = now;
        }
    }

    private void updateDepartures() {
        CompletableFuture.runAsync(() -> {
            // This check runs inside the async task, so an early return leaves the current rows
            // untouched.
            if (station == null || !loaded) return;

            List<Integer> platformIDs = new ArrayList<>();
            // Every stored platform is parsed, so the cost grows with the total number of
            // platforms, not just this station's.
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).entrySet()) {
                VDPlatform platform = new VDPlatform(entry.getValue());
                if (platform.stationID == stationID) platformIDs.add(entry.getKey());
            }

            // A station with no matching platforms gets an empty row list instead of keeping stale
            // departures.
            if (platformIDs.isEmpty()) {
                LBDepartures.setRows(new ArrayList<>());
                return;
            }

            List<Departure> allDepartures = new ArrayList<>();
            for (int id : platformIDs) {
                allDepartures.addAll(Departures.get(level, id, ""));
            }

            // Sorts by ETA, then by number, then by destination, ignoring case. ETAs 3 "12", 3 "4"
            // and 1 "7" end up as 1 "7", 3 "12", 3 "4", because the numbers compare as strings and
            // "12" sorts before "4".
            allDepartures.sort(
                    Comparator
                            .comparingInt(Departure::getETA)
                            .thenComparing(Departure::getNumber, String.CASE_INSENSITIVE_ORDER)
                            .thenComparing(Departure::getDestination, String.CASE_INSENSITIVE_ORDER)
            );


            List<DepartureRowLayout> rows = new ArrayList<>();
            for (Departure departure : allDepartures)
                rows.add(new DepartureRowLayout(
                        LBDepartures.method_25368(),
                        departure.getType(),
                        departure.getColor(),
                        departure.getNumber(),
                        departure.getDestination(),
                        departure.getETA() + " " + Translation.get("ptm2.departure_board.minute")
                ));
            LBDepartures.setRows(rows);
        });
    }
}
