/*
 * Lists the transport lines of every company in one view, filtered by six vehicle-type toggles and
 * a text search, and opens a line when its row is clicked. loadLines reads all stored lines off
 * the calling thread, drops those without a number, sorts them and stores an immutable list in
 * lineEntries. updateList runs after that load and after every toggle or search change: it filters
 * lineEntries and replaces the rows in place. A click sends the line's ID to the server.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.LinesListViewMenu;
import com.lanravel.ptm2.dimension.digital.rows.TransportLineViewRowLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SearchBox;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class LinesListViewScreen extends AdaptableScreen<LinesListViewMenu> {
    private SearchBox searchBox;
    private LayoutListBox lineList;
    /**
     * Starts empty, so an updateList call made before loadLines finishes shows no rows.
     */
    private List<Pair<Integer, VDTransportLine>> lineEntries = Collections.emptyList();

    private ToggleIconButton busToggle;
    private ToggleIconButton trolleyToggle;
    private ToggleIconButton tramToggle;
    private ToggleIconButton trainToggle;
    private ToggleIconButton metroToggle;
    private ToggleIconButton skywayToggle;

    public LinesListViewScreen(LinesListViewMenu container, class_1661 inventory, class_2561 component) {
        super(container, inventory, OpSystemUtil.getLayout(component), component);
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int left = 0;
        int top = 0;
        int w = 150;
        int h = 20;

        ScaledLabel heading = new ScaledLabel(left, top, w, 10, Translation.get("ptm2.lines.view.heading"),
                Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(2));

        // All toggles start on, so every vehicle type is shown until one is turned off.
        busToggle = new ToggleIconButton(left, top, "icon_bus", true, e -> updateList());
        addWidget(busToggle, new Fragment(busToggle).appendNext());
        trolleyToggle = new ToggleIconButton(left, top, "icon_trolleybus", true, e -> updateList());
        addWidget(trolleyToggle, new Fragment(trolleyToggle).appendNext());
        tramToggle = new ToggleIconButton(left, top, "icon_tram", true, e -> updateList());
        addWidget(tramToggle, new Fragment(tramToggle).appendNext());
        trainToggle = new ToggleIconButton(left, top, "icon_train", true, e -> updateList());
        addWidget(trainToggle, new Fragment(trainToggle).appendNext());
        metroToggle = new ToggleIconButton(left, top, "icon_metro", true, e -> updateList());
        addWidget(metroToggle, new Fragment(metroToggle).appendNext());
        skywayToggle = new ToggleIconButton(left, top, "icon_skyway", true, e -> updateList());
        addWidget(skywayToggle, new Fragment(skywayToggle));

        searchBox = new SearchBox(left, top, w, h, true, e -> updateList());
        addWidget(searchBox, new Fragment(searchBox));

        lineList = new LayoutListBox(left, top, w, 6, new ArrayList<>(), comp -> {
        });
        lineList.setSelectionEnabled(false);
        addWidget(lineList, new Fragment(lineList));

        loadLines();
        loaded = true;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int i, int j, float f) {
        super.method_25394(guiGraphics, i, j, f);

        // Fits the six toggles into the search box width. A width of 150 gives 150 / 6 - 2 = 23
        // per toggle, and a width of 100 gives 16 - 2 = 14 because of integer division.
        int size = (searchBox.method_25368() / 6) - 2;
        busToggle.setSize(size);
        trolleyToggle.setSize(size);
        tramToggle.setSize(size);
        trainToggle.setSize(size);
        metroToggle.setSize(size);
        skywayToggle.setSize(size);
    }

    /**
     * Lines whose number is null or empty never enter lineEntries, so they cannot be found by
     * search.
     */
    private void loadLines() {
        CompletableFuture.runAsync(() -> {
            var entries = VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_LINE).entrySet().stream()
                    .map(e -> Map.entry(e.getKey(), new VDTransportLine(e.getValue())))
                    .filter(e -> e.getValue().number != null && !e.getValue().number.isEmpty())
                    .map(e -> Pair.of(e.getKey(), e.getValue()))
                    .sorted(Comparator
                            .<Pair<Integer, VDTransportLine>>comparingInt(e -> e.getSecond().type)
                            .thenComparing(e -> e.getSecond().number.toLowerCase())
                            .thenComparing(e -> e.getSecond().getDisplayName(level, e.getFirst()).toLowerCase()))
                    .collect(Collectors.toCollection(ArrayList::new));
            // Replaced whole rather than changed in place, so updateList always works on a
            // complete list.
            lineEntries = entries.isEmpty() ? Collections.emptyList() : List.copyOf(entries);
            updateList();
        });
    }

    private void updateList() {
        // An empty filter matches every line, which is also what is used while the search box does
        // not exist yet.
        String filter = searchBox == null ? "" : searchBox.getValue().toLowerCase();
        Set<Integer> allowedTypes = getAllowedTypes();
        List<Pair<Integer, VDTransportLine>> filtered = lineEntries.stream()
                .filter(e -> allowedTypes.contains(e.getSecond().type))
                .filter(e -> matchesFilter(e, filter))
                .collect(Collectors.toCollection(ArrayList::new));
        List<TransportLineViewRowLayout> rows = filtered.stream()
                .map(this::buildRow)
                .collect(Collectors.toCollection(ArrayList::new));
        lineList.setRows(rows);
    }

    private boolean matchesFilter(Pair<Integer, VDTransportLine> entry, String filter) {
        if (filter.isEmpty())
            return true;
        String displayName = entry.getSecond().getDisplayName(level, entry.getFirst());
        // A null display name or number is matched as an empty string, so it only matches an empty
        // filter.
        String name = displayName == null ? "" : displayName.toLowerCase();
        String number = entry.getSecond().number == null ? "" : entry.getSecond().number.toLowerCase();
        return name.contains(filter) || number.contains(filter);
    }

    private Set<Integer> getAllowedTypes() {
        Set<Integer> result = new HashSet<>();
        // A toggle that is still null counts as on, so a call made before the widgets are built
        // allows every type.
        if (busToggle == null || busToggle.getValue())
            result.add(VehicleTypes.BUS.getID());
        if (trolleyToggle == null || trolleyToggle.getValue())
            result.add(VehicleTypes.TROLLEYBUS.getID());
        if (tramToggle == null || tramToggle.getValue())
            result.add(VehicleTypes.TRAM.getID());
        if (trainToggle == null || trainToggle.getValue())
            result.add(VehicleTypes.RAILWAY_TRAIN.getID());
        if (metroToggle == null || metroToggle.getValue())
            result.add(VehicleTypes.METRO_TRAIN.getID());
        if (skywayToggle == null || skywayToggle.getValue())
            result.add(VehicleTypes.MONORAIL.getID());
        return result;
    }

    private TransportLineViewRowLayout buildRow(Pair<Integer, VDTransportLine> entry) {
        return new TransportLineViewRowLayout(
                lineList.method_25368(),
                entry.getSecond().type,
                entry.getSecond().color,
                entry.getSecond().suspended,
                entry.getSecond().number,
                entry.getSecond().getDisplayName(level, entry.getFirst()),
                compont -> openLine(entry.getFirst()));
    }

    private void openLine(int lineID) {
        // The data is the line ID followed by the layout suffix from OpSystemUtil.setLayout, sent
        // with packet 831.
        String data = lineID + OpSystemUtil.setLayout(layout);
        ModNetwork.sendToServer(new ScreenServerboundPacket(831, layout, data));
    }
}
