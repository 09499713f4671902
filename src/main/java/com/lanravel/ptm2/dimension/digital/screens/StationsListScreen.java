/*
 * Lists every stored station that has a non-blank name, with a search box that filters the names.
 * loadStations reads and parses the stations in a CompletableFuture task, then passes the entries
 * to class_310's executor, which updates the shared lists only while field_1755 still refers to
 * this screen. updateList filters and natural-sorts the names, and it keeps visibleStationEntries
 * in the same order as the list rows so that a selected row index maps to a station. Selecting a
 * row sends request code 829 with the station ID and layout.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.StationsListMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SearchBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class StationsListScreen extends AdaptableScreen<StationsListMenu> {

    private SearchBox searchBox;
    private ListBox stationList;

    /**
     * Every loaded station, unfiltered. It is replaced as a whole each time a load completes.
     */
    private final List<StationEntry> stationEntries = new ArrayList<>();
    /**
     * Kept in the same order as the displayed rows, so list index i always refers to
     * visibleStationEntries.get(i).
     */
    private final List<StationEntry> visibleStationEntries = new ArrayList<>();
    /**
     * True only while setValues is replacing rows, so selection events fired by that replacement
     * do not open a station.
     */
    private boolean refreshingStationList = false;

    public StationsListScreen(StationsListMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0, top = 0;
        int w = 150, h = 20;

        ScaledLabel heading = new ScaledLabel(left, top, w, h, Translation.get("ptm2.stations.heading"), Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading));

        // The search text is lowercased here and names are lowercased in updateList, which makes
        // the match case-insensitive.
        searchBox = new SearchBox(left, top, w, h, true, e -> updateList(searchBox.getValue().toLowerCase()));
        addWidget(searchBox, new Fragment(searchBox).spaceAfter(0));

        stationList = new ListBox(left, top, w, 7, new ArrayList<>(), true, e -> {
            // Ignore selection events fired while the rows are being replaced
            if (refreshingStationList) return;
            int index = stationList.getSelectedIndex();
            // Rejects a negative index and any index past the visible entries, for example when
            // nothing is selected or the rows just changed.
            if (index < 0 || index >= visibleStationEntries.size()) return;
            StationEntry entry = visibleStationEntries.get(index);
            openStation(entry.id);
        });
        addWidget(stationList, new Fragment(stationList));

        loadStations();

        method_48265(searchBox);
        searchBox.method_25365(true);

        loaded = true;
    }

    private void loadStations() {
        CompletableFuture.runAsync(() -> {
            List<StationEntry> entries = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
                if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
                VDStation station = new VDStation(entry.getValue());
                // Stations with a null or whitespace-only name are left out entirely, so they can
                // never be searched or opened.
                if (station.name == null || station.name.trim().isEmpty()) continue;
                entries.add(new StationEntry(entry.getKey(), station.name));
            }

            class_310.method_1551().execute(() -> {
                // The list is only updated if field_1755 still refers to this screen, so results
                // that arrive after it has been replaced are dropped.
                if (class_310.method_1551().field_1755 != this) return;
                stationEntries.clear();
                stationEntries.addAll(entries);
                // A null search box falls back to "", which matches every station.
                updateList(searchBox == null ? "" : searchBox.getValue().toLowerCase());
            });
        });
    }

    private void updateList(String filter) {
        visibleStationEntries.clear();
        // A filter of "cen" keeps "Central" because both sides are lowercased; an empty filter
        // keeps everything, since every string contains "". Names are ordered with
        // ListBox.naturalCompare.
        List<StationEntry> filtered = stationEntries.stream()
                .filter(e -> e.name.toLowerCase().contains(filter))
                .sorted((a, b) -> ListBox.naturalCompare(a.name, b.name))
                .collect(Collectors.toCollection(ArrayList::new));

        visibleStationEntries.addAll(filtered);

        List<String> rows = filtered.stream()
                .map(e -> e.name)
                .collect(Collectors.toCollection(ArrayList::new));

        // The finally block resets the flag even if setValues throws, so later selections keep
        // working.
        refreshingStationList = true;
        try {
            stationList.setValues(rows);
        } finally {
            refreshingStationList = false;
        }
    }

    private void openStation(int stationID) {
        // The data is the station ID followed directly by the string that OpSystemUtil.setLayout
        // returns for the current layout.
        String data = stationID + OpSystemUtil.setLayout(layout);
        ModNetwork.sendToServer(new ScreenServerboundPacket(829, layout, data));
    }

    /**
     * Pairs a station's storage key with its name, so a selection can send the key and not the
     * displayed text.
     */
    private static class StationEntry {
        private final int id;
        private final String name;

        private StationEntry(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
