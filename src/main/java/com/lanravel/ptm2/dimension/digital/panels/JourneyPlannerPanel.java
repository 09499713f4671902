/*
 * Builds a side panel whose widgets, in the order added, are the mode combo, the X and Z labels,
 * the X and Z number boxes, the station combo with a search button, and the routes label and list.
 * The search button runs plan, which reads the chosen station, mode and start, works out rows
 * through byTransport or byRoad in a background task, then puts them in the list. The station list
 * is filled and sorted once in the constructor, and the station combo's indices follow that order.
 * Choosing a mode sends it to the server at once, apart from any planning.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.digital.rows.RideRowLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.Departure;
import com.lanravel.ptm2.dimension.virtual.util.Departures;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataStrServerboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Plans a journey from a point to a station. By public transport it walks to the platform nearest
 * the start and lists the departures there whose routes stop at a platform of the station; by any
 * other way it finds a path over the roads and gives its length. The way chosen is kept as the
 * player's map transport mode.
 */
public class JourneyPlannerPanel extends SidePanel {

    /**
     * Every mode in declaration order; CBMode's entries are built from this list in the same
     * order, so a combo index maps straight back to a mode.
     */
    private final List<TransportMode> modes = List.of(TransportMode.values());
    /**
     * Pairs of storage key and parsed station, kept in the same order as CBStation's entries so a
     * combo index picks the matching pair.
     */
    private final List<Pair<Integer, VDStation>> stations = new ArrayList<>();

    private final ComboBox CBMode;
    private final IntNumericBox NFromX;
    private final IntNumericBox NFromZ;
    private final ComboBox CBStation;
    private final LayoutListBox LBRoutes;

    public JourneyPlannerPanel(class_1937 level, class_1657 entity, int x, int y, int w, int h, int startX, int startZ, String transportMode) {
        super(level, entity, x, y, w, h);
        removeDeleteButton();
        startClock();
        setTitle(Translation.get("ptm2.desktop.journey_planner"));

        List<String> modeNames = new ArrayList<>();
        // Capitalises the enum name for display, e.g. "TRANSPORT" becomes "Transport"; byRoad
        // later shows this same text through CBMode.getValue().
        for (TransportMode mode : modes) modeNames.add(mode.name().charAt(0) + mode.name().substring(1).toLowerCase());
        CBMode = new ComboBox(0, 0, 100, 20, modeNames, e -> {
            TransportMode mode = selectedMode();
            // selectedMode falls back to CAR when the combo has no selection.
            new ScreenPlayerDataStrServerboundPacket("MAP_TRANSPORT_MODE", mode.name()).sendToServer();
        });
        // The given mode is the enum's name, as TransportMode.TRANSPORT.name() gives it.
        int modeIndex = 0;
        // If no name matches, modeIndex stays 0 and the first mode is selected.
        for (int i = 0; i < modes.size(); i++) if (modes.get(i).name().equals(transportMode)) modeIndex = i;
        CBMode.setSelectedIndex(modeIndex);
        addWidget(CBMode, new Fragment(CBMode));

        ScaledLabel lx = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
        // appendNext keeps the Z label on the same row, each label taking half the width; the
        // number boxes below follow the same pattern.
        addWidget(lx, new Fragment(lx).widthModifier(0.5F).appendNext());
        ScaledLabel lz = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
        addWidget(lz, new Fragment(lz).widthModifier(0.5F));
        NFromX = new IntNumericBox(0, 0, 100, 20, startX, e -> {});
        addWidget(NFromX, new Fragment(NFromX).widthModifier(0.5F).appendNext());
        NFromZ = new IntNumericBox(0, 0, 100, 20, startZ, e -> {});
        addWidget(NFromZ, new Fragment(NFromZ).widthModifier(0.5F));

        // Stations in natural order of their names, e.g. "Stop 2" before "Stop 10".
        for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
            // Null or empty records are skipped, so they neither show in the combo nor shift its
            // indices.
            if (e.getValue() == null || e.getValue().isEmpty()) continue;
            stations.add(Pair.of(e.getKey(), new VDStation(e.getValue())));
        }
        stations.sort((a, b) -> ListBox.naturalCompare(a.getSecond().name, b.getSecond().name));
        List<String> names = new ArrayList<>();
        for (Pair<Integer, VDStation> station : stations) names.add(station.getSecond().name);
        CBStation = new ComboBox(0, 0, 100, 20, names, 6, e -> {});
        // The combo takes 0.84 of the width, leaving the rest of the row to the search icon, which
        // keeps its own size.
        addWidget(CBStation, new Fragment(CBStation).widthModifier(0.84F).appendNext());
        IconButton search = new IconButton(0, 0, "icon_right", e -> plan());
        addWidget(search, new Fragment(search));

        ScaledLabel lRoutes = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.journey_planner.routes"), Colors.text(), true, false, false);
        addWidget(lRoutes, new Fragment(lRoutes));
        LBRoutes = new LayoutListBox(0, 0, 100, 8, new ArrayList<>(), comp -> {});
        // The list only shows results; rows cannot be selected.
        LBRoutes.setSelectionEnabled(false);
        addWidget(LBRoutes, new Fragment(LBRoutes));
    }

    private TransportMode selectedMode() {
        int index = CBMode.getSelectedIndex();
        // The combo reports -1 when nothing is selected, which maps to CAR.
        return index < 0 ? TransportMode.CAR : modes.get(index);
    }

    /**
     * Works the journey out away from the render thread and shows it when done.
     */
    private void plan() {
        int index = CBStation.getSelectedIndex();
        // Nothing happens when no station is chosen or the station list is empty.
        if (index < 0 || index >= stations.size()) return;
        Pair<Integer, VDStation> target = stations.get(index);
        TransportMode mode = selectedMode();
        // Only X and Z count; the height is fixed at 0, and byTransport also measures on the plane
        // with y 0.
        class_2338 from = new class_2338(NFromX.getValueI(), 0, NFromZ.getValueI());
        // mode, from and target are read from the widgets here, before the task starts, so the
        // background work only uses these captured values.
        CompletableFuture.<List<RideRowLayout>>supplyAsync(() -> mode == TransportMode.TRANSPORT ? byTransport(from, target) : byRoad(mode, from, target.getSecond()))
                .thenAccept((List<RideRowLayout> rows) -> {
                    // Both builders return an ArrayList, so an empty result can take the single
                    // "no routes" row.
                    if (rows.isEmpty())
                        rows.add(new RideRowLayout(LBRoutes.method_25368(), Translation.get("ptm2.journey_planner.no_routes"), "", ""));
                    LBRoutes.setRows(rows);
                })
                .exceptionally(e -> {
                    // Catches a failure in either stage; the error is logged and the list keeps
                    // its previous rows.
                    PTMLogger.error("Journey planning failed: " + e.getMessage());
                    return null;
                });
    }

    private List<RideRowLayout> byTransport(class_2338 from, Pair<Integer, VDStation> target) {
        List<RideRowLayout> rows = new ArrayList<>();
        int w = LBRoutes.method_25368();

        // The platform nearest the start, and the platforms of the station.
        Pair<Integer, VDPlatform> start = null;
        // Starting at MAX_VALUE lets the first platform with a finite distance become the start.
        double best = Double.MAX_VALUE;
        List<Integer> ends = new ArrayList<>();
        class_243 fromVec = new class_243(from.method_10263(), 0, from.method_10260());
        for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) continue;
            VDPlatform platform = new VDPlatform(e.getValue());
            // Platforms of the target station are gathered as ends, while every platform, these
            // included, competes to be the nearest.
            if (platform.stationID == target.getFirst()) ends.add(e.getKey());
            double distance = VDUtils.distanceToPlatform(platform, fromVec);
            if (distance < best) {
                best = distance;
                start = Pair.of(e.getKey(), platform);
            }
        }
        // Gives no rows when there are no platforms, the station has none, or the nearest platform
        // already belongs to the station; plan then shows the "no routes" row.
        if (start == null || ends.isEmpty() || ends.contains(start.getFirst())) return rows;

        // The walk row shows the start platform and the distance rounded to whole metres, e.g.
        // 12.6 becomes "13 m".
        rows.add(new RideRowLayout(w, Translation.get("ptm2.journey_planner.walk"), start.getSecond().name, Math.round(best) + " m"));
        for (Departure departure : Departures.get(level, start.getFirst(), "")) {
            String routeData = VDStorageHandler.get(level, departure.getRouteID(), VDMemoryIDs.ROUTE);
            if (routeData == null || routeData.isEmpty()) continue;
            List<Integer> stops = VDUtils.parseStops(new VDRoute(routeData).stops);
            // The route must reach the station after the start platform.
            int at = stops.indexOf(start.getFirst());
            boolean reaches = false;
            // Searches only past the start's position: for stops [5, 7, 9], start 7 and ends [9],
            // at is 1, i begins at 2 and finds 9.
            for (int i = Math.max(0, at) + 1; i < stops.size(); i++) if (ends.contains(stops.get(i))) reaches = true;
            // A route that does not pass the start platform (at is -1) is dropped even if a later
            // stop matches.
            if (at < 0 || !reaches) continue;
            rows.add(new RideRowLayout(w, departure.getNumber() + " " + departure.getDestination(),
                    Translation.get("ptm2.journey_planner.departs"), departure.getETA() + " " + Translation.get("ptm2.departure_board.minute")));
        }
        // Only the walk row means no departure reaches the station, so an empty list is returned
        // and the walk alone is not shown.
        if (rows.size() == 1) return new ArrayList<>();
        rows.add(new RideRowLayout(w, Translation.get("ptm2.journey_planner.arrives"), target.getSecond().name, ""));
        return rows;
    }

    private List<RideRowLayout> byRoad(TransportMode mode, class_2338 from, VDStation target) {
        List<RideRowLayout> rows = new ArrayList<>();
        // The road path aims at the station's centre on the plane with y 0.
        class_2338 to = new class_2338(target.getCenterX(), 0, target.getCenterZ());
        RoadPath path = new RoadPath(level, mode).create(from, to);
        // No path, or a path with no lanes, gives no rows.
        if (path == null || path.getPaths().isEmpty()) return rows;
        long length = 0;
        // The length is the sum of every lane's length, added up as a long; the Integer of each
        // pair is not used here.
        for (Pair<VDTrafficLane, Integer> lane : path.getPaths()) length += lane.getFirst().length();
        // One row: the mode as shown in the combo, the station name and the total length in
        // metres.
        rows.add(new RideRowLayout(LBRoutes.method_25368(), CBMode.getValue(), target.name, length + " m"));
        return rows;
    }
}
