/*
 * Edits one stored route: its name letter, popularity, service-trip flag, and a read-only list of
 * its stops with a per-stop path check. Identifiers parsed from the screen text pick the route;
 * `init` loads it from `VDStorageHandler` and builds the widgets. Each widget callback writes its
 * field straight back to storage. The tick handler reloads the route and, at most once a second,
 * rebuilds the stop rows and rechecks for duplicate names, and rendering then draws warning icons
 * from that state. Closing writes all fields again, clears three player-data keys and sends the
 * server a packet with the type, company and line ids.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.RouteMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ErrorIcon;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class RouteScreen extends AdaptableScreen<RouteMenu> {
    private final int type;
    private final int lineID;
    private final int companyID;
    private final int routeID;

    /**
     * Set only by checkDuplicateName and read by the render method to decide whether the name
     * warning is drawn.
     */
    private boolean duplicateName;
    /**
     * Millisecond timestamp of the last throttled refresh; starting at 0 makes the first tick
     * after opening refresh immediately.
     */
    private long lastUpdate = 0L;
    /**
     * Reloaded from storage on every tick, so the widgets and checks always see the stored copy
     * rather than a stale one.
     */
    private VDRoute route;

    TextBox TBLetter;
    IntNumericBox NPopularity;
    LayoutListBox LBStops;
    ScaledLabel LHeading;
    SimpleButton BEditStops;
    CheckBox TServiceTrip;

    public RouteScreen(RouteMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(2);

        // The data string holds '#'-separated fields, with the vehicle type as its first
        // character; for example "2#5#12#40" gives type 2, companyID 5, lineID 12 and routeID 40.
        String data = OpSystemUtil.getData(text);
        type = Converter.toInt(data.substring(0, 1));
        // These guards test the length of the whole string, not the number of fields; when the
        // string is too short, company and line default to -1 and the route defaults to 1.
        companyID = (data.length() > 2) ? Converter.toInt(Converter.split(data, '#')[1]) : -1;
        lineID = (data.length() > 3) ? Converter.toInt(Converter.split(data, '#')[2]) : -1;
        routeID = (data.length() > 4) ? Converter.toInt(Converter.split(data, '#')[3]) : 1;
    }

    @Override
    protected void method_37432() {
        super.method_37432();

        // When storage returns null or an empty string, the route object from the previous tick is
        // kept rather than cleared.
        if (routeID != -1) {
            String routeData = VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE);
            if (routeData != null && !routeData.isEmpty()) {
                route = new VDRoute(routeData);
            }
        }

        long now = TimeHelper.now();
        // Throttles the costly stop-path rebuild and the scan over all routes to once per second
        // or less, while the route object itself is still refreshed on every tick.
        if (now - lastUpdate > 1000L) {
            lastUpdate = now;
            if (route != null) {
                update();
                checkDuplicateName();
            }
        }
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(ps, mouseX, mouseY, partialTicks);

        // A route needs at least two stops to form a segment, so with fewer the Edit stops button
        // gets an error icon.
        if (route != null && route.getStopsCount() < 2) {
            new ErrorIcon(BEditStops, OperationalSeverity.ERROR, Translation.get("ptm2.error.route_no_stops")).method_25394(ps, mouseX, mouseY, partialTicks); //Edit stops
        }

        if (duplicateName) {
            new ErrorIcon(TBLetter, OperationalSeverity.WARNING, Translation.get("ptm2.error.duplicate_name")).renderAlways(ps, mouseX, mouseY); //Name
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        final int left = 0;
        final int top = 0;
        final int w = 150;
        final int h = 20;
        final int th = 10;

        // init always rereads the route, so reopening or resizing the screen seeds the widgets
        // from the stored values.
        route = new VDRoute(VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE));

        LHeading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.route.route") + " " + route.letter + ": " + route.getDisplayName(level), Colors.heading(), true, false, false);
        addWidget(LHeading, new Fragment(LHeading).widthModifier(1.75f).spaceAfter(4).alwaysVisible()); //Heading

        ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
        addWidget(lbl3, new Fragment(lbl3)); //Name:

        // Each edit is written at once to stored field 3 and the name is rechecked, so the
        // duplicate warning follows typing without waiting for the one-second refresh.
        TBLetter = new TextBox(left, top, w, h, route.letter, e -> {
            if (route != null) {
                route.letter = TBLetter.getValue();
                VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE,  routeID, 3, TBLetter.getValue());

                checkDuplicateName();
            }
        });
        // Route names are letters of at most three characters.
        TBLetter.setMaxLength(3);
        addWidget(TBLetter, new Fragment(TBLetter)); //Letter box

        ScaledLabel lbl5 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.route.popularity"), Colors.text(), true, false, false);
        addWidget(lbl5, new Fragment(lbl5)); //Popularity:

        NPopularity = new IntNumericBox(left, top, w, h, route.popularity, 7, 1, 10, e -> {
            if (route != null) {
                route.popularity = NPopularity.getValueI();
                // Popularity is stored as field 2 of the route record; save writes the same index.
                VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 2, NPopularity.getValueI());
            }
        });
        addWidget(NPopularity, new Fragment(NPopularity)); //Popularity box

        TServiceTrip = new CheckBox(left, top, w, "Service trip", route.serviceRoute, e -> {
            if (route != null) {
                route.serviceRoute = TServiceTrip.getValue();
                // The service-trip flag is stored as field 5; the field indices here, in the
                // letter box and in save must stay in step.
                VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 5, TServiceTrip.getValue());
            }
        });

        addWidget(TServiceTrip, new Fragment(TServiceTrip)); //Service trip

        // Operators get the editor label and everyone else the map label, but both buttons send
        // the same packet 804.
        String id = PTMEntity.isOp(entity) ? "ptm2.desktop.editor" : "ptm2.desktop.map";

        SimpleButton mapEditor = new SimpleButton(left, top, w, h, Translation.get(id), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(804, layout, "")));
        // Shown only while fewer than two platforms exist, which is exactly when the Edit stops
        // button below is hidden, so only one of the two is ever visible.
        addWidget(mapEditor, new Fragment(mapEditor).spaceAfter(4).pageBreak().visibleIf(() -> VDStorageHandler.count(level, VDMemoryIDs.PLATFORM) < 2)); //Map editor

        ScaledLabel lbl12 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.route.stops"), Colors.text(), true, false, false);
        addWidget(lbl12, new Fragment(lbl12).spaceBefore(14).visibleIf(() -> route.stops.length != 0)); //Stops:

        List<RouteStopInfoRowLayout> rows = new ArrayList<>();
        // Starts empty; update fills it after all widgets exist, because rows are sized from this
        // box's width.
        LBStops = new LayoutListBox(left, top, w, 10, rows, e -> {

        });
        addWidget(LBStops, new Fragment(LBStops)); //Stops list box

        BEditStops = new SimpleButton(left, top, w, h, Translation.get("ptm2.route.edit_stops"), e -> ModNetwork.sendToServer(new ScreenServerboundPacket(805, layout, type+"#"+companyID+"#"+lineID+"#"+routeID))); //Edit stops
        addWidget(BEditStops, new Fragment(BEditStops).spaceAfter(4).visibleIf(() -> VDStorageHandler.count(level, VDMemoryIDs.PLATFORM) >= 2)); //Edit stops

        // A new route with an empty name gets keyboard focus on the name box right away.
        if (TBLetter.getValue().isEmpty()) {
            this.method_48265(TBLetter);
            TBLetter.method_25365(true);
        }

        // update needs LBStops and checkDuplicateName needs TBLetter, so both run only after every
        // widget has been created.
        update();
        checkDuplicateName();
        updateGetters();

        loaded = true;
    }

    private void update() {
        List<RouteStopInfoRowLayout> rows = new ArrayList<>();

        // Empty entries in the stops array are dropped before parsing, so stopIndex counts
        // positions in this filtered list and not in the raw array.
        List<Integer> stops = Arrays.stream(route.stops).filter(s -> !s.isEmpty()).map(Converter::toInt).toList();
        VDPlatform previousPlatform = null;
        class_243 currentDirection = null;
        int stopIndex = 0;

        for (int stopID : stops) {
            String platformData = VDStorageHandler.get(level, stopID, VDMemoryIDs.PLATFORM);
            // A missing platform clears previousPlatform, so the next stop is not checked against
            // a gap; stopIndex still advances to keep later segment indices aligned.
            if (platformData == null || platformData.isEmpty()) {
                previousPlatform = null;
                stopIndex++;
                continue;
            }

            VDPlatform platform = new VDPlatform(platformData);

            String stopData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
            // A platform whose station record is missing is treated the same way as a missing
            // platform and gets no row.
            if (stopData == null || stopData.isEmpty()) {
                previousPlatform = null;
                stopIndex++;
                continue;
            }

            VDStation stop = new VDStation(stopData);
            boolean error = false;

            // The first shown stop, and any stop after a skipped one, has no previous platform, so
            // it is never flagged.
            if (previousPlatform != null) {

                // The segment index is stopIndex-1, the position of the previous stop, and
                // currentDirection carries the heading out of the last segment into this search.
                List<Pair<VDTrafficLane, Integer>> path = VDUtils.createRouteSegmentTransportPath(level, previousPlatform, platform, VehicleTypes.fromID(type), route, stopIndex-1, currentDirection);
                final VDTrafficLane firstLane = path.isEmpty() ? null : path.get(0).getFirst();
                VDTrafficLane lastLane = path.isEmpty() ? null : path.get(path.size()-1).getFirst();

                // The segment is an error when no path is found, when its first lane does not
                // start inside the previous platform, or when its last lane does not end inside
                // this platform.
                if (path.isEmpty() || firstLane == null || firstLane.start == null || !previousPlatform.isInside(firstLane.start.field_1352, firstLane.start.field_1350)
                        || (lastLane == null || lastLane.end == null || !platform.isInside(lastLane.end.field_1352, lastLane.end.field_1350))) {
                    error = true;
                }

                if (lastLane != null && lastLane.getStart() != null && lastLane.getEnd() != null) {
                    // The heading for the next segment is the last lane's end minus its start;
                    // when the path is empty the previous heading is kept.
                    currentDirection = lastLane.getEnd().method_1020(lastLane.getStart());
                }
            }

            rows.add(new RouteStopInfoRowLayout(LBStops.method_25368(), stop.name, error));
            previousPlatform = platform;
            stopIndex++;
        }

        // Replaces all rows at once, so stops that disappear from storage vanish on the next
        // refresh.
        LBStops.setRows(rows);
    }

    /**
     * A 16-high list row holding a 12-high stop-name label; when the path into this stop failed
     * the check, it also draws an error icon on the label.
     */
    private static class RouteStopInfoRowLayout extends LayoutRow {
        private final ScaledLabel label;
        private final boolean error;

        RouteStopInfoRowLayout(int width, String name, boolean error) {
            super(width, 16);
            label = new ScaledLabel(0, 0, width, 12, name, Colors.boxText(), true, false, false);
            addFragment(new Fragment(label));
            this.error = error;
        }

        @Override
        public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTick) {
            super.renderComponent(ps, mouseX, mouseY, partialTick);
            if (error) {
                new ErrorIcon(label, OperationalSeverity.ERROR, Translation.get("ptm2.error.no_path_between_stops")).renderAlways(ps, mouseX, mouseY);
            }
        }
    }

    @Override
    public void closeAction() {
        // Saving before the ids are cleared makes sure the route fields are written even when no
        // widget callback ran.
        save();
        new ScreenPlayerDataServerboundPacket("COMPUTER_COMPANY_ID", -1).sendToServer();
        new ScreenPlayerDataServerboundPacket("COMPUTER_LINE_ID", -1).sendToServer();
        new ScreenPlayerDataServerboundPacket("COMPUTER_LINE_TYPE", -1).sendToServer();
        // Returns to the screen for the same type, company and line, passing 1 in the last field
        // instead of this route's id.
        ModNetwork.sendToServer(new ScreenServerboundPacket(637, layout, type+"#"+companyID+"#"+lineID+"#1"));
    }

    public void save() {
        // Does nothing if no route was ever loaded; otherwise writes the widget values to the
        // object and to storage, using the same field indices as the widget callbacks.
        if (route == null) return;
        route.letter = TBLetter.getValue();
        route.popularity = NPopularity.getValueI();
        route.serviceRoute = TServiceTrip.getValue();

        VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 3, TBLetter.getValue());
        VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 2, NPopularity.getValueI());
        VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 5, TServiceTrip.getValue());
    }

    @Override
    public void updateGetters() {
        if (route == null) return;

        // The list is cleared and rebuilt so each widget has exactly one entry; the letter is
        // given in upper case while the stored letter keeps the case it was typed in.
        getters.clear();
        getters.add(Pair.of(LHeading, Translation.get("ptm2.route.route") + " " + route.letter + ": " + route.getDisplayName(level)));
        getters.add(Pair.of(TBLetter, route.letter.toUpperCase()));
        getters.add(Pair.of(NPopularity, route.popularity));
        getters.add(Pair.of(TServiceTrip, route.serviceRoute));
    }

    private void checkDuplicateName() {
        // Cleared first so a warning from an earlier check does not linger once the name is
        // emptied or changed.
        duplicateName = false;
        if (route == null) return;

        if (TBLetter != null) {
            String name = TBLetter.getValue();
            // An empty name never counts as a duplicate.
            if (name.isEmpty()) return;

            Map<Integer, String> routeData = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE);
            for (Map.Entry<Integer, String> entry : routeData.entrySet()) {
                int id = entry.getKey();
                String data = entry.getValue();

                // Empty records and this route's own record are skipped, so a route never clashes
                // with itself.
                if (data == null || data.isEmpty() || id == routeID) continue;

                VDRoute other = new VDRoute(data);
                // Only routes with the same line id as this route are compared; the same letter
                // may be used on other lines.
                if (other.lineID != route.lineID) continue;
                String otherName = other.letter;

                // The comparison ignores case, so "a" and "A" clash; the scan stops at the first
                // match.
                if (otherName.equalsIgnoreCase(name)) {
                    duplicateName = true;
                    return;
                }
            }
        }
    }
}
