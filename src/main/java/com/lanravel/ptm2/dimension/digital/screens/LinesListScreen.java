/*
 * Shows one company's transport lines of a single vehicle type as a searchable list and lets the
 * user add or open a line. The type and company ID are read once from the screen's component data.
 * update() runs off the calling thread: it reads every stored line and route, computes a severity
 * per line, and publishes immutable snapshots into lineCache and severityCache before rebuilding
 * the rows. The search box then filters lineCache synchronously, and createRow reads
 * severityCache, so both caches must be filled before any row is built.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.LinesListMenu;
import com.lanravel.ptm2.dimension.digital.rows.TransportLineRowLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SearchBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1661;
import net.minecraft.class_243;
import net.minecraft.class_2561;

public class LinesListScreen extends AdaptableScreen<LinesListMenu> {
    /**
     * Fixed for the life of the screen; createRow and the search filter drop every line whose
     * company or type differs from these two values.
     */
    private final int type, companyID;
    SearchBox SBLine;
    LayoutListBox LBLines;
    IconButton BAdd;
    ScaledLabel LLineType;
    /**
     * Timestamp from TimeHelper.now(), compared against 1000 in method_37432, so it changes at
     * most once per 1000 ms.
     */
    private long lastCheck = 0;
    /**
     * Replaced whole by update() with an immutable copy and never changed in place; volatile so
     * the search callback sees the latest complete map written by the async task.
     */
    private volatile Map<Integer, VDTransportLine> lineCache = Collections.emptyMap();
    private volatile Map<Integer, OperationalSeverity> severityCache = Collections.emptyMap();

    /**
     * Component data such as "3#12" gives type 3 and company 12, while "3" alone gives type 3 and
     * company -1.
     */
    public LinesListScreen(LinesListMenu container, class_1661 inventory, class_2561 component) {
        super(container, inventory, OpSystemUtil.getLayout(component), component);
        String[] data = Converter.split(OpSystemUtil.getData(component), '#');
        this.type = Converter.toInt(data[0]);
        // -1 marks a screen with no company; the add button returns early in that case.
        this.companyID = data.length > 1 ? Converter.toInt(data[1]) : -1;
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A non-empty search is cleared first, so with text in the box key 256 needs two presses
        // to send packet 630.
        if (!SBLine.getValue().isEmpty() && keyCode == 256) {
            clear(false);
            return true;
        }
        if (keyCode == 256) {
            clear(false);
            ModNetwork.sendToServer(new ScreenServerboundPacket(630, this.layout, ""));
            return true;
        }

        // Key code 0x45 is reported as unhandled and never reaches the superclass handler.
        if (keyCode == 0x45)
            return false;
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // lastCheck is refreshed only when storage reports a recent line update and at least 1000
        // ms have passed since the last refresh.
        if (VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRANSPORT_LINE, TimeHelper.seconds(1f))) {
            if (TimeHelper.now()-lastCheck < 1000)
                return;
            lastCheck = TimeHelper.now();
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        // LEFT SIDE
        int left = 0, top = 0, w = 150, h = 20, th = 10;
        LLineType = new ScaledLabel(left, top, w, th, "", Colors.heading(), true, false, false);
        addWidget(LLineType, new Fragment(LLineType).spaceAfter(4));

        // Filters the current lineCache snapshot without reloading storage. The display name is
        // lowercased before matching, but the line number is matched as stored.
        SBLine = new SearchBox(left, top, w, h, true, e -> {
            String filter = SBLine.getValue().toLowerCase();

            List<TransportLineRowLayout> rows = lineCache.entrySet().stream()
                    .filter(item -> {
                        VDTransportLine l = item.getValue();
                        return l.companyID == companyID
                                && l.type == type
                                && (l.getDisplayName(level, item.getKey()).toLowerCase().contains(filter) || l.number.contains(filter));
                    })
                    .sorted((a, b) -> ListBox.naturalCompare(a.getValue().number, b.getValue().number))
                    .map(i -> createRow(i.getValue(), i.getKey()))
                    .filter(Objects::nonNull)
                    .toList();

            LBLines.setRows(rows);
        });

        // The search box takes 80% of the row on a smartphone layout and 50% otherwise, with the
        // add button placed next to it.
        float widthMod = (this.layout == LayoutType.SMARTPHONE) ? 0.8f : 0.5f;
        addWidget(SBLine, new Fragment(SBLine).widthModifier(widthMod).appendNext());

        BAdd = new IconButton(left, top, "icon_add", e -> {
            if (this.companyID == -1)
                return;

            // The new record is written to storage directly from the screen before the server is
            // told about it.
            VDTransportLine line = new VDTransportLine(level, this.companyID, this.type);
            line.number = VDUtils.nextLineNumber(level, this.companyID, this.type);

            // The ID is queried before add() and then sent in the packet, the same way the edit
            // button identifies an existing line.
            int newID = VDStorageHandler.nextID(level, VDMemoryIDs.TRANSPORT_LINE);
            VDStorageHandler.add(level, line.toString());

            // The data has the form type#company#id#1, for example "3#12#40#1", which is the same
            // shape the edit button sends.
            ModNetwork.sendToServer(new ScreenServerboundPacket(637, this.layout, this.type + "#" + this.companyID + "#" + newID + "#1"));
            // The 400 ms delay lets the reload run after the new line has been stored.
            clear(true);
        });
        addWidget(BAdd, new Fragment(BAdd));

        List<TransportLineRowLayout> rows = new ArrayList<>();
        LBLines = new LayoutListBox(left, top, w, 6, rows, comp -> {
        });
        // Rows carry their own edit buttons, so list selection is turned off and the selection
        // callback is left empty.
        LBLines.setSelectionEnabled(false);

        addWidget(LBLines, new Fragment(LBLines));

        // clear() needs SBLine and LBLines to exist, so it must run after both widgets are built;
        // updateGetters then supplies the heading text.
        clear(false);
        updateGetters();
        leftIsAlwaysVisible();
        loaded = true;
    }

    /**
     * Resets the search text as well as the rows, so the reload shows every line of the company
     * and type.
     */
    private void clear(boolean delayed) {
        SBLine.setValue("");
        LBLines.clear();
        update(delayed);
    }

    private void update(boolean delayed) {
        CompletableFuture.runAsync(() -> {
            // A delay of 400 ms for delayed reloads, otherwise none; the rest of the body runs on
            // the async task.
            TimeHelper.wait(delayed ? 400 : 0);

            Map<Integer, VDTransportLine> companyLines = new HashMap<>();

            VDStorageHandler.getAll(this.level, VDMemoryIDs.TRANSPORT_LINE).forEach((key, value) -> {
                // Empty or missing records are skipped. Only the company is checked here;
                // createRow filters by type afterwards.
                if (value == null || value.isEmpty())
                    return;

                VDTransportLine line = new VDTransportLine(value);
                if (line.companyID == this.companyID)
                    companyLines.put(key, line);
            });

            Map<Integer, String> routeData = VDStorageHandler.getAll(this.level, VDMemoryIDs.ROUTE);
            Map<Integer, OperationalSeverity> severities = computeSeverities(companyLines, routeData);

            // Both caches are published before the rows are built because createRow reads
            // severityCache.
            lineCache = companyLines.isEmpty() ? Collections.emptyMap() : Map.copyOf(companyLines);
            severityCache = severities.isEmpty() ? Collections.emptyMap() : Map.copyOf(severities);

            List<TransportLineRowLayout> rows = companyLines.entrySet().stream()
                    .sorted((a, b) -> ListBox.naturalCompare(a.getValue().number, b.getValue().number))
                    .map(e -> createRow(e.getValue(), e.getKey()))
                    .filter(Objects::nonNull)
                    .toList();

            LBLines.setRows(rows);
        });
    }

    /**
     * Returns null for a line of another company or type, or when the company record is missing;
     * callers drop null rows.
     */
    private TransportLineRowLayout createRow(VDTransportLine line, int id) {
        if (line.companyID != this.companyID || line.type != this.type)
            return null;

        IconButton edit = new IconButton(0,0, "icon_edit", b -> ModNetwork.sendToServer(new ScreenServerboundPacket(637, this.layout, this.type + "#" + this.companyID + "#" + id + "#1")));

        String companyData = VDStorageHandler.get(this.level, line.companyID, VDMemoryIDs.TRANSPORT_COMPANY);
        if (companyData == null || companyData.isEmpty())
            return null;
        VDTransportCompany company = new VDTransportCompany(companyData);
        // Picks the company's default color for this vehicle type and falls back to the bus color
        // for any other type.
        int color = company.busColor;
        if (line.type == VehicleTypes.TROLLEYBUS.getID()) color = company.trolleybusColor;
        else if (line.type == VehicleTypes.TRAM.getID()) color = company.tramColor;
        else if (line.type == VehicleTypes.RAILWAY_TRAIN.getID()) color = company.overgroundColor;
        else if (line.type == VehicleTypes.METRO_TRAIN.getID()) color = company.undergroundColor;
        else if (line.type == VehicleTypes.MONORAIL.getID()) color = company.skywayColor;
        // Whenever the line's own color differs from that default it replaces it, so the row
        // always ends up showing line.color.
        if (line.color != color)
            color = line.color;  // assume individual line color

        // Null when the line has no recorded problem.
        OperationalSeverity severity = severityCache.get(id);
        String displayName = line.getDisplayName(level, id);

        return new TransportLineRowLayout(LBLines.method_25368(), line.type, color, line.suspended, line.number, displayName, "", "", edit, severity);
    }

    /**
     * Maps line ID to severity. A route with no stops, or with any stop-to-stop segment that
     * cannot be matched to lanes, marks its line ERROR. A line with no routes is marked ERROR, and
     * a line with a blank number is marked WARNING. Lines without problems have no entry.
     */
    private Map<Integer, OperationalSeverity> computeSeverities(Map<Integer, VDTransportLine> lines, Map<Integer, String> routeData) {
        Map<Integer, OperationalSeverity> severityMap = new HashMap<>();
        if (lines.isEmpty())
            return severityMap;

        Map<Integer, List<VDRoute>> routesByLine = new HashMap<>();

        for (Map.Entry<Integer, String> entry : routeData.entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty())
                continue;
            VDRoute route = new VDRoute(data);
            // Routes whose line is not in the given map, such as lines of other companies, are
            // ignored.
            VDTransportLine parentLine = lines.get(route.lineID);
            if (parentLine == null)
                continue;

            routesByLine.computeIfAbsent(route.lineID, k -> new ArrayList<>()).add(route);

            List<Integer> stops = VDUtils.parseStops(route.stops);
            if (stops.isEmpty()) {
                applySeverity(severityMap, route.lineID, OperationalSeverity.ERROR);
                continue;
            }

            // A single stop has no segment to check, so such a route raises no severity of its
            // own.
            if (stops.size() < 2)
                continue;

            // Carries the travel direction from the end of one segment into the path search for
            // the next.
            class_243 currentDirection = null;
            for (int i = 1; i < stops.size(); i++) {
                int prev = stops.get(i - 1);
                int curr = stops.get(i);

                VDPlatform previousPlatform = VDUtils.getPlatform(level, prev);
                VDPlatform currentPlatform = VDUtils.getPlatform(level, curr);

                List<Pair<VDTrafficLane, Integer>> path = VDUtils.createRouteSegmentTransportPath(level,
                        previousPlatform, currentPlatform, VehicleTypes.fromID(parentLine.type), route, i - 1, currentDirection
                );

                VDTrafficLane firstLane = path.isEmpty() ? null : path.get(0).getFirst();
                VDTrafficLane lastLane = path.isEmpty() ? null : path.get(path.size() - 1).getFirst();

                // A segment fails when its path is empty, either platform is missing, the first
                // lane does not start inside the previous platform, or the last lane does not end
                // inside the current one; platforms are tested with two coordinate fields of the
                // lane points.
                if (path.isEmpty() || previousPlatform == null || currentPlatform == null
                    || firstLane == null || firstLane.start == null
                    || !previousPlatform.isInside(firstLane.start.field_1352, firstLane.start.field_1350)
                    || lastLane == null || lastLane.end == null
                    || !currentPlatform.isInside(lastLane.end.field_1352, lastLane.end.field_1350)) {
                    applySeverity(severityMap, route.lineID, OperationalSeverity.ERROR);
                    // The first failing segment marks the route, and the remaining segments of
                    // that route are not checked.
                    break;
                }

                if (lastLane.getStart() != null && lastLane.getEnd() != null) {
                    // Only updated when both end points of the last lane are known; otherwise the
                    // previous direction is kept.
                    currentDirection = lastLane.getEnd().method_1020(lastLane.getStart());
                }
            }
        }

        for (Map.Entry<Integer, VDTransportLine> entry : lines.entrySet()) {
            int lineId = entry.getKey();
            VDTransportLine line = entry.getValue();

            List<VDRoute> associatedRoutes = routesByLine.get(lineId);
            // Covers lines whose routes were all skipped as empty records, as well as lines with
            // no route at all.
            if (associatedRoutes == null || associatedRoutes.isEmpty())
                applySeverity(severityMap, lineId, OperationalSeverity.ERROR);

            if (isBlank(line.number))
                applySeverity(severityMap, lineId, OperationalSeverity.WARNING);
        }

        return severityMap;
    }

    private Map<Integer, String> computeRouteDisplays(Map<Integer, VDTransportLine> lines, Map<Integer, String> routeData) {
        Map<Integer, String> displayMap = new HashMap<>();
        if (lines.isEmpty() || routeData.isEmpty())
            return displayMap;

        for (Map.Entry<Integer, String> entry : routeData.entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty())
                continue;
            VDRoute route = new VDRoute(data);
            if (!lines.containsKey(route.lineID))
                continue;

            String displayName = route.getDisplayName(this.level);
            if (isBlank(displayName))
                continue;

            displayMap.putIfAbsent(route.lineID, displayName);
        }

        return displayMap;
    }

    /**
     * Keeps the value with the lower ordinal. If the current value has ordinal 2 and the new one
     * has ordinal 1, the new one is stored; the reverse leaves the map unchanged.
     */
    private void applySeverity(Map<Integer, OperationalSeverity> map, int lineId, OperationalSeverity severity) {
        OperationalSeverity current = map.get(lineId);
        if (current == null || severity.ordinal() < current.ordinal())
            map.put(lineId, severity);
    }

    /**
     * Treats null, the text "null" in any case, and whitespace-only strings as blank, so "  " and
     * "NULL" both count.
     */
    private boolean isBlank(String value) {
        if (value == null || value.equalsIgnoreCase("null"))
            return true;
        return value.trim().isEmpty();
    }

    @Override
    public void updateGetters() {
        this.getters.clear();
        // Picks the heading text for the screen's vehicle type; any other type adds no getter, so
        // LLineType keeps its empty text.
        if (this.type == VehicleTypes.BUS.getID()) {
            this.getters.add(Pair.of(LLineType, Translation.get("ptm2.lines.bus")));

        } else if (this.type == VehicleTypes.TROLLEYBUS.getID()) {
            this.getters.add(Pair.of(LLineType, Translation.get("ptm2.lines.trolleybus")));

        } else if (this.type == VehicleTypes.TRAM.getID()) {
            this.getters.add(Pair.of(LLineType, Translation.get("ptm2.lines.tram")));

        } else if (this.type == VehicleTypes.RAILWAY_TRAIN.getID()) {
            this.getters.add(Pair.of(LLineType, Translation.get("ptm2.lines.overground")));

        } else if (this.type == VehicleTypes.METRO_TRAIN.getID())
            this.getters.add(Pair.of(LLineType, Translation.get("ptm2.lines.underground")));

        else if (this.type == VehicleTypes.MONORAIL.getID())
            this.getters.add(Pair.of(LLineType, Translation.get("ptm2.lines.skyway")));
    }

    @Override
    public void leftAction() {
        // Sends packet 630 with the screen title's text as its data.
        ModNetwork.sendToServer(new ScreenServerboundPacket(630, this.layout, this.method_25440().getString()));
    }
}
