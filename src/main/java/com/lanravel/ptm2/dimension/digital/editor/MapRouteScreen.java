/*
 * Shows a map editor for one transport route, with the map on the left and a side panel of
 * `panelWidth` pixels on the right listing the route's stops and route points. Clicking a platform
 * on the map appends it to the route's stop list. With the route-point toggle on, a click without
 * a drag adds a free map point or removes the nearest one. Every change is written to
 * `VDStorageHandler` and then `update()` rebuilds the row list, the cached `routePath` drawn on
 * the map and the stored drive times. Closing by button, by key or through the screen close hook
 * sends the same serverbound packet built from the four ids parsed from the title.
 */
package com.lanravel.ptm2.dimension.digital.editor;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.component.MapPlatformZone;
import com.lanravel.ptm2.client.map.component.MapPlayer;
import com.lanravel.ptm2.client.map.component.MapRoutePoint;
import com.lanravel.ptm2.client.map.component.MapStationZone;
import com.lanravel.ptm2.client.map.component.MapTrafficLane;
import com.lanravel.ptm2.client.map.engine.MapFileHandler;
import com.lanravel.ptm2.client.map.engine.MapLayerType;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.MapRouteMenu;
import com.lanravel.ptm2.dimension.digital.rows.RouteStopRowLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SearchBox;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.TextRenderer;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class MapRouteScreen extends MapScreen<MapRouteMenu> {
    /**
     * Vehicle type id taken from the first character of the title data; it picks the line label,
     * the path search's vehicle type and the driving-time model.
     */
    private final int type;
    private final int lineID;
    private final int companyID;
    /**
     * Storage key of the edited route. It defaults to 1 when the title data is four characters or
     * shorter.
     */
    private final int routeID;
    public IconButton BBack;
    private ToggleIconButton BRoutePoints;
    private SearchBox SBSearch;
    private ListBox LBResults;
    private ScaledLabel LHeading;
    private ScaledLabel LLine;
    private LayoutListBox LBStops;
    private VDRoute route;
    private final int panelWidth = 170;
    /**
     * Lanes found between consecutive stops by the last `update()` call. The render pass draws
     * these without searching for paths again.
     */
    private List<RoadPath> routePath = new ArrayList<>();
    /**
     * Screen position where a press started while route-point mode was on; null when no such press
     * is pending.
     */
    private Point routePointClickStart;
    /**
     * Set once the mouse moves while `routePointClickStart` is set, so a pan drag is not taken as
     * a route-point click on release.
     */
    private boolean routePointClickDragged;

    public MapRouteScreen(MapRouteMenu container, class_1661 inv, class_2561 title) {
        super(container, inv, title);
        field_2776 = 0;
        field_2800 = 0;
        field_2779 = 0;
        field_2792 = 0;

        var data = OpSystemUtil.getData(title);
        type = Converter.toInt(data.substring(0, 1));
        companyID = data.length() > 2 ? Converter.toInt(Converter.split(data, '#')[1]) : -1;
        lineID = data.length() > 3 ? Converter.toInt(Converter.split(data, '#')[2]) : -1;
        routeID = data.length() > 4 ? Converter.toInt(Converter.split(data, '#')[3]) : 1;
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        sidePanelMove = panelWidth;
        method_25420(ps, mouseX, mouseY, partialTicks);
        super.method_25394(ps, mouseX, mouseY, partialTicks);

        BBack.method_25394(ps, mouseX, mouseY, partialTicks);

        // Stations, platforms, the route and the player are only drawn once local map files exist;
        // `method_25426` sets this flag.
        if (!loaded) {
            return;
        }

        for (var e : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
            var station = new VDStation(e.getValue());
            // A station is drawn only on its own layer: overground stations on the surface layer
            // and the others on every other layer.
            if (station.overground != (layerType == MapLayerType.SURFACE)) {
                continue;
            }
            var sb = MapUtil.locationInEditor(station.sbX, station.sbZ, startX, startZ, scrWidth, field_22790, zoom);
            var fs = MapUtil.locationInEditor(station.fbX, station.fbZ, startX, startZ, scrWidth, field_22790, zoom);
            var w = new MapStationZone(sb.x, sb.y, fs.x, fs.y, station.name, zoom, e.getKey());
            w.method_25394(ps, mouseX, mouseY, partialTicks);
        }
        for (var e : VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).entrySet()) {
            var platform = new VDPlatform(e.getValue());
            if (platform.overground != (layerType == MapLayerType.SURFACE))
                continue;

            var sb = MapUtil.locationInEditor(platform.sbX, platform.sbZ, startX, startZ, scrWidth, field_22790, zoom);
            var fs = MapUtil.locationInEditor(platform.fbX, platform.fbZ, startX, startZ, scrWidth, field_22790, zoom);
            var w = new MapPlatformZone(sb.x, sb.y, fs.x, fs.y, platform.name, zoom, e.getKey());
            w.method_25394(ps, mouseX, mouseY, partialTicks);
        }
        // Each lane in the cached path is drawn either as a chain of curve segments or as one
        // straight segment from its start to its end.
        for (var rp : routePath) {
            for (var p : rp.getPaths()) {
                VDTrafficLane t = p.getFirst();
                if (t.isCurve()) {
                    BezierPoint lastPoint = null;
                    int pIndex = 0;
                    for (BezierPoint point : t.elements) {
                        pIndex++;
                        // Elements at the exact origin are not drawn to. The first element only
                        // seeds `lastPoint`.
                        if (lastPoint != null && (point.getX() != 0 || point.getY() != 0 || point.getZ() != 0)) {
                            // Only every second inner curve element is drawn
                            if (pIndex % 2 != 0 && pIndex != 1 && pIndex != t.elements.size()) {
                                continue;
                            }
                            var sb = MapUtil.locationInEditor(lastPoint.getX(), lastPoint.getZ(), startX, startZ, scrWidth, field_22790, zoom);
                            var fs = MapUtil.locationInEditor(point.getX(), point.getZ(), startX, startZ, scrWidth, field_22790, zoom);
                            // Segments spanning more than 4096 screen pixels on either axis are
                            // skipped, for example at high zoom.
                            if (Math.abs(fs.x - sb.x) <= 4096 && Math.abs(fs.y - sb.y) <= 4096) {
                                var w = new MapTrafficLane(sb.x, sb.y, fs.x, fs.y, p.getSecond(), zoom);
                                w.method_25394(ps, mouseX, mouseY, partialTicks);
                            }
                        }
                        lastPoint = point;
                    }
                    continue;
                }
                var sb = MapUtil.locationInEditor(t.start.field_1352, t.start.field_1350, startX, startZ, scrWidth, field_22790, zoom);
                var fs = MapUtil.locationInEditor(t.end.field_1352, t.end.field_1350, startX, startZ, scrWidth, field_22790, zoom);
                var w = new MapTrafficLane(sb.x, sb.y, fs.x, fs.y, p.getSecond(), zoom);
                w.method_25394(ps, mouseX, mouseY, partialTicks);
            }
        }
        // Route points are parsed fresh on every frame from `route.routePoints`, so edits show up
        // on the next frame. The stop count is only used to clamp their segment indexes.
        List<RoutePointEntry> routePoints = parseRoutePointEntries(VDUtils.parseStops(route.stops).size());
        for (RoutePointEntry routePoint : routePoints) {
            Point routePointLocation = routePoint.point;
            Point pointPos = MapUtil.locationInEditor(routePointLocation.x, routePointLocation.y, startX, startZ, scrWidth, field_22790, zoom);
            // The marker gets `nameID - 1`, so route point 1 is passed as 0.
            MapRoutePoint point = new MapRoutePoint(pointPos.x, pointPos.y, zoom, routePoint.nameID - 1);
            point.method_25394(ps, mouseX, mouseY, partialTicks);
        }

        // Only the local player's marker is drawn. The loop stops at the first match.
        for (var p : level.method_18456()) {
            if (p.equals(entity)) {
                var player = MapUtil.locationInEditor((int) p.method_23317(), (int) p.method_23321(), startX, startZ, scrWidth, field_22790, zoom);
                var mapPlayer = new MapPlayer(player.x, player.y, (float) (PTMEntity.getYaw(p) - 180), p.equals(entity), p.method_5476().getString(), zoom);
                mapPlayer.renderMapWidget(ps, mouseX, mouseY, partialTicks);
                break;
            }
        }

        // The panel background is drawn after all map content, so anything drawn past `scrWidth`
        // is covered before the panel controls are drawn on top.
        PTMScreen.drawSimpleBackground(ps, field_22789 - panelWidth, field_2800, field_22789, field_22790);

        BBack.setPos(field_22789 - 22, field_2800 + 5);
        BLayerType.method_25394(ps, mouseX, mouseY, partialTicks);
        BCenterPlayer.method_25394(ps, mouseX, mouseY, partialTicks);
        BRoutePoints.method_25394(ps, mouseX, mouseY, partialTicks);
        BBack.method_25394(ps, mouseX, mouseY, partialTicks);
        SBSearch.method_25394(ps, mouseX, mouseY, partialTicks);
        LBResults.method_25394(ps, mouseX, mouseY, partialTicks);
        LHeading.method_25394(ps, mouseX, mouseY, partialTicks);
        LLine.method_25394(ps, mouseX, mouseY, partialTicks);
        LBStops.method_25394(ps, mouseX, mouseY, partialTicks);

        renderText(ps, mouseX);
    }

    /**
     * Draws the cursor block coordinates with the zoom shown as zoom/10, cut to three characters,
     * and any pending error message as a red centred box over the map area.
     */
    private void renderText(class_332 ps, int mouseX) {
        if (!loaded) {
            return;
        }

        int y;
        if (mouseX <= scrWidth || mouseX > 0) {
            y = field_2800 + field_22790 - 38;
            String coordsText = "X: " + blockX + "  Z: " + blockZ + " (" + Converter.toStr(zoom / 10f).substring(0, 3) + ")";
            var coordsLabel = new ScaledLabel(6, y, 110, 10, coordsText, Colors.WHITE2, true, false, false, Colors.BLACK);
            coordsLabel.method_25394(ps, mouseX, 0, 0);
        }

        // `errorMsg` holds the last error set by `update()` or by a platform click, and `update()`
        // clears it on each run.
        if (!errorMsg.isEmpty()) {
            y = field_2800 + field_22790 - 36;
            // Half the text width centres the padded box on the middle of the map area, not the
            // whole screen.
            int hx = field_22793.method_1727(errorMsg) / 2;
            int x = scrWidth / 2;
            ps.method_25294(x - hx - 3, y - 3, x + hx + 3, y + 10, Colors.computerEdge());
            TextRenderer.drawCentered(ps, x, y, errorMsg, Colors.RED1);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key code 256 leaves the editor by sending the same packet as `BBack` and `method_25419`.
        if (keyCode == 256) {
            ModNetwork.sendToServer(new ScreenServerboundPacket(642, layout, type + "#" + companyID + "#" + lineID + "#" + routeID));
            return true;
        }
        // Key code 257 picks the first search result if there is one. Otherwise the key falls
        // through to the base handler.
        if (keyCode == 257) {
            if (!LBResults.getValues().isEmpty()) {
                LBResults.setSelectedIndex(0);
                return true;
            }
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int type) {
        boolean res = false;
        // A click that closed an open dropdown is not passed to the base screen. The steps below
        // still run for it.
        var wasAnyClosed = PTMScreen.anyDropdownOpen(method_25396(), mouseX, mouseY, type);
        if (!wasAnyClosed)
            res = super.method_25402(mouseX, mouseY, type);
        PTMScreen.adjustComboboxesText(method_25396());
        PTMScreen.defocusOthers(method_25396(), mouseX, mouseY, type);
        // Clicks on the side panel stop here. The panel widgets were already handled by the base
        // screen.
        if (mouseX < 0 || mouseX > scrWidth)
            return res;

        // In route-point mode, clicks on buttons or lists must not start a route-point click.
        if (BRoutePoints.getValue() && isMouseOverControls(mouseX, mouseY)) {
            return res;
        }
        // In route-point mode the press is only recorded. Adding or removing a point waits for the
        // release in `method_25406`, so a drag can cancel it.
        if (BRoutePoints.getValue()) {
            routePointClickStart = new Point((int) mouseX, (int) mouseY);
            routePointClickDragged = false;
            return res;
        }

        // Only platforms on the current layer can be hit. Only the first hit platform is used,
        // because of the `break`.
        for (var e : VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).entrySet()) {
            var platform = new VDPlatform(e.getValue());
            if (platform.overground != (layerType == MapLayerType.SURFACE))
                continue;

            var sb = MapUtil.locationInEditor(platform.sbX, platform.sbZ, startX, startZ, scrWidth, field_22790, zoom);
            var fs = MapUtil.locationInEditor(platform.fbX, platform.fbZ, startX, startZ, scrWidth, field_22790, zoom);
            var w = new MapPlatformZone(sb.x, sb.y, fs.x, fs.y, platform.name, zoom, e.getKey());

            if (mouseX >= w.method_46426() && mouseY >= w.method_46427() && mouseX < w.fX + 1 && mouseY < w.fY + 1) {
                List<Integer> stops = Converter.toIntList(route.stops);
                // A platform equal to the current last stop is not added again, so the same stop
                // never appears twice in a row. Clicking A, A, B gives [A, B].
                if (stops.isEmpty() || !stops.get(stops.size() - 1).equals(e.getKey())) {
                    stops.add(e.getKey());
                }
                // The stop list is written back to field 4 of the route record before `update()`
                // rebuilds paths and rows from it.
                route.stops = Converter.toStrArray(stops);
                VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 4, route.stops);
                update();
                // This check comes after `update()` because `update()` clears `errorMsg`. The
                // warning for a platform without a station would be wiped if the order were
                // reversed.
                if (platform.stationID <= 0) {
                    errorMsg = Translation.get("ptm2.route.stops_station_error");
                }
                break;
            }
        }


        return res;
    }

    @Override
    public boolean method_25403(double x, double y, int type, double xMove, double yMove) {
        // Any movement while a route-point press is pending turns it into a drag.
        if (routePointClickStart != null && (xMove != 0 || yMove != 0)) {
            routePointClickDragged = true;
        }
        // Dragging over the side panel ends map panning and is not passed on.
        if (x < 0 || x > scrWidth) {
            dragging = false;
            return false;
        }


        return super.method_25403(x, y, type, xMove, yMove);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int type) {
        // A release counts as a route-point click only if the press started in route-point mode,
        // the mouse did not move, and the release is on the map outside every control.
        if (BRoutePoints.getValue() && routePointClickStart != null && !routePointClickDragged && !isMouseOverControls(mouseX, mouseY) && mouseX >= 0 && mouseX <= scrWidth) {
            // The release position is converted to world block coordinates, so the 12-unit pick
            // radius below is in blocks, not pixels.
            Point block = MapUtil.locationInWorld((int) mouseX, (int) mouseY, startX, startZ, scrWidth, field_22790, zoom);
            List<RoutePointEntry> routePoints = parseRoutePointEntries(VDUtils.parseStops(route.stops).size());
            int nearestIndex = -1;
            double nearestDistance = 12;
            for (int i = 0; i < routePoints.size(); i++) {
                Point routePoint = routePoints.get(i).point;
                double dx = block.x - routePoint.x;
                double dy = block.y - routePoint.y;
                double distance = Math.sqrt(dx * dx + dy * dy);
                // The strictly nearest point within 12 blocks wins. With points 5 and 8 blocks
                // away the 5-block point is chosen; with none closer than 12, a new point is
                // added.
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestIndex = i;
                }
            }

            if (nearestIndex != -1) {
                routePoints.remove(nearestIndex);
            } else {
                // The new point's nameID is one above the highest existing nameID, or 1 if there
                // are none. With nameIDs 1 and 3 the next is 4, so gaps left by deletions are not
                // refilled.
                int nextNameID = 1;
                for (RoutePointEntry routePoint : routePoints) {
                    nextNameID = Math.max(nextNameID, routePoint.nameID + 1);
                }
                // New points go to the last segment index. With four stops that is 3, so they are
                // listed after the final stop; with no stops it is 0.
                routePoints.add(new RoutePointEntry(new Point(block.x, block.y), nextNameID, Math.max(VDUtils.parseStops(route.stops).size() - 1, 0)));
            }
            updateRoutePoints(routePoints);
            update();
        }

        // Pending click state is cleared on every release, even if no route point was changed.
        routePointClickStart = null;
        routePointClickDragged = false;
        return super.method_25406(mouseX, mouseY, type);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        field_2776 = 0;
        field_2800 = 0;

        // The map area is the screen width minus the side panel; hit tests and drawing use
        // `scrWidth` as the right edge of the map.
        scrWidth = field_22789 - panelWidth;
        sidePanelMove = panelWidth;
        sidePanelOpen = true;
        // The close button sends the four ids back to the server in the same '#'-joined order in
        // which the constructor parsed them.
        BBack = new IconButton(field_22789 - 22, field_2800 + 5, 20, "icon_close", e -> ModNetwork.sendToServer(new ScreenServerboundPacket(642, layout, type + "#" + companyID + "#" + lineID + "#" + routeID)));
        method_25429(BBack);
        BRoutePoints = new ToggleIconButton(6, 6, "icon_route_point", false, "Route points", e -> {
        });
        method_25429(BRoutePoints);
        // The search lists distinct, non-empty station names that contain the filter, ignoring
        // case. An empty filter empties the results.
        SBSearch = new SearchBox(3, 3, 120, 18, true, e -> {
            String filter = SBSearch.getValue();
            List<String> results = new ArrayList<>();
            if (!filter.isEmpty()) {
                for (var entry : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
                    VDStation station = new VDStation(entry.getValue());
                    String name = station.name;
                    if (name.toLowerCase().contains(filter.toLowerCase()) && !results.contains(name) && !name.isEmpty()) {
                        results.add(name);
                    }
                }
            }
            LBResults.setValues(results);
        });
        method_25429(SBSearch);
        // Picking a result centres the map on the first station whose name matches the selection,
        // ignoring case.
        LBResults = new ListBox(3, 21, 120, 10, new ArrayList<>(), true, e -> {
            var selection = LBResults.getValue();
            for (var entry : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
                VDStation station = new VDStation(entry.getValue());
                if (selection.equalsIgnoreCase(station.name) && !selection.isEmpty()) {
                    searchFinished(station.getCenterX(), station.getCenterZ());
                    break;
                }
            }
        });
        method_25429(LBResults);
        int left = field_22789 - 165;
        LHeading = new ScaledLabel(left, 8, 140, 12, Translation.get("ptm2.route.stops_list"), Colors.sidepanelHeading(), true, false, true);
        method_25429(LHeading);
        // Unlisted vehicle types use the bus label.
        String line = switch (VehicleTypes.fromID(type)) {
            case TROLLEYBUS -> "ptm2.line.trolleybus";
            case TRAM -> "ptm2.line.tram";
            case RAILWAY_TRAIN -> "ptm2.line.overground";
            case METRO_TRAIN -> "ptm2.line.underground";
            case MONORAIL -> "ptm2.line.skyway";
            default -> "ptm2.line.bus";
        };
        VDTransportLine transportLine = new VDTransportLine(VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE));
        // `route` must be loaded here, before `LLine` reads `route.letter` and before `update()`
        // runs. `update()` returns early while it is null.
        route = new VDRoute(VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE));

        LLine = new ScaledLabel(left, 26, 160, 12, Translation.get(line) + " " + transportLine.number + "#" + route.letter, Colors.text(), true, false, false);
        method_25429(LLine);

        List<RouteStopRowLayout> rows = new ArrayList<>();
        LBStops = new LayoutListBox(left, 40, 160, 16, rows, e -> {
        });
        method_25429(LBStops);
        // The inherited map controls not used by this editor are hidden, and the zoom buttons are
        // also moved to the bottom-right corner of the screen.
        BEditMode.setVisible(false);
        BMapUpdates.setVisible(false);
        BZoomIn.setVisible(false);
        BZoomOut.setVisible(false);
        BShowPlayers.setVisible(false);
        BClose.setVisible(false);
        BZoomIn.setPos(field_22789, field_22790);
        BZoomOut.setPos(field_22789, field_22790);
        // The centre-player button takes the spot of the hidden edit-mode button, and the
        // route-point toggle goes in the panel column at the same height.
        BCenterPlayer.setPos(BEditMode.method_46426(), BEditMode.method_46427());
        BRoutePoints.setPos(left, BCenterPlayer.method_46427());
        // Without local map files nothing is rebuilt and the render pass draws only the frame and
        // panel.
        loaded = MapFileHandler.hasLocalMapFiles(layerType, level);
        if (loaded) {
            update();
            PTM.PLAYER_DATA.get(entity).EDITOR_MSG_SEEN = true;
            PTM.PLAYER_DATA.setDirty();
        }
    }

    /**
     * Rebuilds everything derived from the stop list: it drops stops whose platform record is
     * gone, finds a lane path and driving time for each pair of consecutive stops, builds the
     * panel rows with route points placed between stops, and stores the drive times. It is called
     * after every edit so that the rows, `routePath` and stored data stay in step.
     */
    private void update() {
        if (!loaded || route == null) {
            return;
        }
        List<Integer> stops = Converter.toIntList(route.stops);
        boolean updatedStops = false;
        // Walking backwards keeps the earlier indexes valid while stops are removed.
        for (int i = stops.size() - 1; i >= 0; i--) {
            int stopID = stops.get(i);
            String stopData = VDStorageHandler.get(level, stopID, VDMemoryIDs.PLATFORM);
            if (stopData == null || stopData.isEmpty()) {
                stops.remove(i);
                updatedStops = true;
            }
        }
        // The pruned list is written back only when something was removed.
        if (updatedStops) {
            route.stops = Converter.toStrArray(stops);
            VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 4, route.stops);
        }
        errorMsg = "";
        List<RouteStopRowLayout> rows = new ArrayList<>();
        List<RouteStopRowLayout> stopRows = new ArrayList<>();
        List<RoadPath> newRoutePath = new ArrayList<>();
        List<Triad<Integer, Integer, Integer>> driveTimes = new ArrayList<>();
        List<RoutePointEntry> routePoints = parseRoutePointEntries(stops.size());
        int previousStopID = -1;
        int totalSeconds = 0;
        // Each row shows the cumulative driving time from the first stop. With segments of 90 s
        // and 150 s the rows read 0:00, 0:02 and 0:04.
        for (int i = 0; i < stops.size(); i++) {
            int stopID = stops.get(i);
            boolean error = false;
            String time = formatTime(totalSeconds);

            // The first stop, and any stop reached while `previousStopID` is still -1, has no
            // incoming segment and so cannot carry an error.
            if (previousStopID != -1) {
                String prevStopData = VDStorageHandler.get(level, previousStopID, VDMemoryIDs.PLATFORM);
                String stopData = VDStorageHandler.get(level, stopID, VDMemoryIDs.PLATFORM);
                if (prevStopData == null || prevStopData.isEmpty() || stopData == null || stopData.isEmpty()) {
                    error = true;
                    errorMsg = Translation.get("ptm2.error.no_path_between_stops");
                } else {
                    VDPlatform prevStop = new VDPlatform(prevStopData);
                    VDPlatform stop = new VDPlatform(stopData);
                    class_243 startDirection = null;
                    VehicleTypes vehicleType = VehicleTypes.fromID(type);
                    // The direction of the last lane already routed is passed to the next search,
                    // so each segment continues from where the previous one ended.
                    if (!newRoutePath.isEmpty()) {
                        RoadPath lastRoutePath = newRoutePath.get(newRoutePath.size() - 1);
                        List<Pair<VDTrafficLane, Integer>> lastPathLanes = lastRoutePath.getPaths();
                        if (!lastPathLanes.isEmpty()) {
                            VDTrafficLane lastLane = lastPathLanes.get(lastPathLanes.size() - 1).getFirst();
                            if (lastLane != null && lastLane.getStart() != null && lastLane.getEnd() != null) {
                                startDirection = lastLane.getEnd().method_1020(lastLane.getStart());
                            }
                        }
                    }
                    // Index `i - 1` is the segment that starts at the previous stop. Route points
                    // with that segment index are the ones listed between the two stops.
                    List<RoadPath> pathsWithPoints = createPathsWithRoutePoints(prevStop, stop, i - 1, startDirection);
                    List<Pair<VDTrafficLane, Integer>> paths = new ArrayList<>();
                    for (RoadPath path : pathsWithPoints) {
                        paths.addAll(path.getPaths());
                    }
                    if (paths.isEmpty()) {
                        error = true;
                        errorMsg = Translation.get("ptm2.error.no_path_between_stops");
                    } else {
                        VDTrafficLane firstLane = paths.get(0).getFirst();
                        VDTrafficLane lastLane = paths.get(paths.size() - 1).getFirst();
                        // A segment counts only if its first lane starts inside the previous
                        // platform and its last lane ends inside this one. The path is still drawn
                        // when that fails, but the row is marked as an error and adds no time.
                        boolean start = firstLane != null && firstLane.start != null && prevStop.isInside(firstLane.start.field_1352, firstLane.start.field_1350);
                        boolean end = lastLane != null && lastLane.end != null && stop.isInside(lastLane.end.field_1352, lastLane.end.field_1350);
                        newRoutePath.addAll(pathsWithPoints);
                        if (start && end) {
                            // Only checked segments add time and a (from, to, seconds) triad, so a
                            // failed segment leaves its row showing the time of the previous stop.
                            int segmentSeconds = ScheduleUtils.drivingTime(level, pathsWithPoints, VehicleTypes.fromID(type), 3);
                            totalSeconds += segmentSeconds;
                            driveTimes.add(Triad.of(previousStopID, stopID, segmentSeconds));
                            time = formatTime(totalSeconds);
                        } else {
                            error = true;
                            errorMsg = Translation.get("ptm2.error.no_path_between_stops");
                        }
                    }
                }
            }
            RouteStopRowLayout row = createRow(stopID, i, error, time);
            // `previousStopID` only advances when a row was built. A stop whose platform record is
            // missing is therefore bridged, and the next segment starts from the last good stop.
            if (row != null) {
                stopRows.add(row);
                previousStopID = stopID;
            }
        }
        // Stop rows and route-point rows are merged into list order. A stop index with no built
        // row is skipped.
        List<RouteListEntry> routeListEntries = createRouteListEntries(stops, routePoints);
        for (RouteListEntry routeListEntry : routeListEntries) {
            if (routeListEntry.stopIndex != -1) {
                if (routeListEntry.stopIndex < stopRows.size()) {
                    rows.add(stopRows.get(routeListEntry.stopIndex));
                }
                continue;
            }
            RouteStopRowLayout row = createRoutePointRow(routePoints.get(routeListEntry.routePointIndex), routeListEntry.routePointIndex, routeListEntry.listIndex);
            rows.add(row);
        }
        route.setDriveTimeTriads(driveTimes);
        // Drive times are stored in field 7 of the route record on every rebuild, even when
        // nothing changed.
        VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 7, route.driveTimes);
        LHeading.setText(Translation.get("ptm2.route.stops_list"));
        routePath = newRoutePath;
        LBStops.setRows(rows);
    }

    /**
     * Builds the panel row for the stop at position `index`. The label is "station platform",
     * where the station is the first one containing the platform's centre. Returns null when the
     * platform record is missing.
     */
    private RouteStopRowLayout createRow(int platformID, int index, boolean error, String time) {
        String platformData = VDStorageHandler.get(level, platformID, VDMemoryIDs.PLATFORM);
        if (platformData == null) {
            PTMLogger.error("platformData(" + platformID + ") null in createRow for " + this.getClass().getSimpleName());
            return null;
        }
        VDPlatform platform = new VDPlatform(platformData);
        int stationID = -1;
        for (var e : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
            VDStation station = new VDStation(e.getValue());
            if (station.isInside(platform.getCenterX(), platform.getCenterZ())) {
                stationID = e.getKey();
                break;
            }
        }
        String stationData = VDStorageHandler.get(level, stationID, VDMemoryIDs.STATION);
        // If no station contains the platform, `stationID` stays -1 and a null lookup falls back
        // to the translated unknown label.
        String stationName = stationData == null ? Translation.get("ptm2.editor.unknown") : new VDStation(stationData).name;
        String name = stationName + " " + platform.name;

        // Each button acts on `index` as it was when the row was built. Every action ends with
        // `update()`, which builds new rows with fresh indexes, so the captured index stays
        // current.
        IconButton up = new IconButton(0, 0, 12, "icon_up", e -> {
            List<Integer> stops = VDUtils.parseStops(route.stops);
            // On the first row "up" changes nothing but still saves and rebuilds.
            if (index > 0) {
                Collections.swap(stops, index, index - 1);
            }
            route.stops = Converter.toStrArray(stops);
            VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 4, route.stops);
            update();
        });
        IconButton down = new IconButton(0, 0, 12, "icon_down", e -> {
            List<Integer> stops = VDUtils.parseStops(route.stops);
            if (index < stops.size() - 1) {
                Collections.swap(stops, index, index + 1);
            }
            route.stops = Converter.toStrArray(stops);
            VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 4, route.stops);
            update();
        });
        IconButton delete = new IconButton(0, 0, 12, "icon_delete", e -> {
            List<Integer> stops = VDUtils.parseStops(route.stops);
            // The bounds check guards against a stop list that changed after this row was built.
            if (index >= 0 && index < stops.size()) {
                stops.remove(index);
            }
            route.stops = Converter.toStrArray(stops);
            VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 4, route.stops);
            update();
        });
        return new RouteStopRowLayout(LBStops.method_25368(), name, time, up, down, delete, error);
    }

    /**
     * Builds the panel row for a route point, labelled with its nameID and block coordinates. It
     * has no time and never shows an error.
     */
    private RouteStopRowLayout createRoutePointRow(RoutePointEntry routePoint, int routePointIndex, int listIndex) {
        String name = Translation.get("ptm2.editor.route_point") + " " + routePoint.nameID + " (" + routePoint.point.x + ", " + routePoint.point.y + ")";

        // Moves work on a fresh parse of the stored points, so they act on the current data rather
        // than on this row's snapshot.
        IconButton up = new IconButton(0, 0, 12, "icon_up", e -> {
            List<Integer> stops = VDUtils.parseStops(route.stops);
            List<RoutePointEntry> routePoints = parseRoutePointEntries(stops.size());
            moveRoutePoint(routePoints, stops, routePointIndex, listIndex, true);
            updateRoutePoints(routePoints);
            update();
        });
        IconButton down = new IconButton(0, 0, 12, "icon_down", e -> {
            List<Integer> stops = VDUtils.parseStops(route.stops);
            List<RoutePointEntry> routePoints = parseRoutePointEntries(stops.size());
            moveRoutePoint(routePoints, stops, routePointIndex, listIndex, false);
            updateRoutePoints(routePoints);
            update();
        });
        // Deleting removes the entry at the captured index from a fresh parse. The remaining
        // points keep their nameIDs.
        IconButton delete = new IconButton(0, 0, 12, "icon_delete", e -> {
            List<RoutePointEntry> routePoints = parseRoutePointEntries(VDUtils.parseStops(route.stops).size());
            if (routePointIndex >= 0 && routePointIndex < routePoints.size()) {
                routePoints.remove(routePointIndex);
            }
            updateRoutePoints(routePoints);
            update();
        });
        return new RouteStopRowLayout(LBStops.method_25368(), name, "", up, down, delete, false);
    }

    /**
     * Rounds to the nearest whole minute and then splits into hours and minutes. 3725 s → 62 min →
     * "1:02"; 29 s → "0:00"; 90 s → "0:02".
     */
    private String formatTime(int seconds) {
        int minutes = Math.round(seconds / 60f);
        int hours = minutes / 60;
        minutes = minutes % 60;
        return hours + ":" + (minutes < 10 ? "0" + minutes : minutes);
    }

    /**
     * Turns the stored strings into entries. Each string holds x and y, then an optional nameID
     * and segment index, separated by ';' or, if there is no ';', by ','. Strings with no
     * separator or fewer than two fields are skipped.
     */
    private List<RoutePointEntry> parseRoutePointEntries(int stopsSize) {
        List<RoutePointEntry> points = new ArrayList<>();
        if (route == null || route.routePoints == null || route.routePoints.length == 0) {
            return points;
        }
        // `index` counts only accepted entries. It is the fallback nameID when none is stored or
        // the stored one is zero or negative.
        int index = 1;
        for (String value : route.routePoints) {
            if (value.isEmpty() || (!value.contains(",") && !value.contains(";"))) {
                continue;
            }
            String[] split = value.contains(";") ? Converter.split(value, ';') : Converter.split(value, ',');
            if (split.length >= 2) {
                int nameID = split.length > 2 ? Converter.toInt(split[2]) : index;
                if (nameID <= 0) {
                    nameID = index;
                }
                // The segment index defaults to the last stop and is clamped to 0 .. stops − 1.
                // With three stops, "10;20;4;7" becomes nameID 4 at segment 2.
                int segmentIndex = split.length > 3 ? Converter.toInt(split[3]) : Math.max(stopsSize - 1, 0);
                segmentIndex = Maths.clamp(segmentIndex, 0, Math.max(stopsSize - 1, 0));
                points.add(new RoutePointEntry(new Point(Converter.toInt(split[0]), Converter.toInt(split[1])), nameID, segmentIndex));
                index++;
            }
        }
        return points;
    }

    /**
     * Saves the points in the four-field ';' form, so the next parse reads them back unchanged.
     * They go to `route.routePoints` and field 6 of the route record.
     */
    private void updateRoutePoints(List<RoutePointEntry> routePoints) {
        String[] value = routePoints.stream().map(rp -> rp.point.x + ";" + rp.point.y + ";" + rp.nameID + ";" + rp.segmentIndex).toArray(String[]::new);
        route.routePoints = value;
        VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 6, value);
    }

    /**
     * Lists each stop followed by the route points whose segment index equals that stop's
     * position, in stored order, with `listIndex` counting positions. Stops [A, B] with p0 at
     * segment 1 and p1 at segment 0 give A, p1, B, p0 at positions 0 to 3.
     */
    private List<RouteListEntry> createRouteListEntries(List<Integer> stops, List<RoutePointEntry> routePoints) {
        List<RouteListEntry> entries = new ArrayList<>();
        int listIndex = 0;
        // With no stops, every route point is listed in stored order.
        if (stops.isEmpty()) {
            for (int i = 0; i < routePoints.size(); i++) {
                entries.add(new RouteListEntry(-1, i, listIndex++));
            }
            return entries;
        }
        // Parsing clamps segment indexes into range, so every parsed point appears once after its
        // stop.
        for (int i = 0; i < stops.size(); i++) {
            entries.add(new RouteListEntry(i, -1, listIndex++));
            for (int j = 0; j < routePoints.size(); j++) {
                RoutePointEntry routePoint = routePoints.get(j);
                if (routePoint.segmentIndex == i) {
                    entries.add(new RouteListEntry(-1, j, listIndex++));
                }
            }
        }
        return entries;
    }

    /**
     * Moves a route point one place up or down in the merged list. Next to another route point it
     * swaps their stored order; next to a stop it moves to the neighbouring segment.
     */
    private void moveRoutePoint(List<RoutePointEntry> routePoints, List<Integer> stops, int routePointIndex, int listIndex, boolean up) {
        if (routePointIndex < 0 || routePointIndex >= routePoints.size()) {
            return;
        }
        List<RouteListEntry> entries = createRouteListEntries(stops, routePoints);
        if (listIndex < 0 || listIndex >= entries.size()) {
            return;
        }
        int targetIndex = up ? listIndex - 1 : listIndex + 1;
        if (targetIndex < 0 || targetIndex >= entries.size()) {
            return;
        }
        RouteListEntry target = entries.get(targetIndex);
        // Adjacent route points are always in the same segment, because each stop entry starts a
        // new segment. Swapping them changes only their order.
        if (target.routePointIndex != -1) {
            Collections.swap(routePoints, routePointIndex, target.routePointIndex);
            return;
        }
        RoutePointEntry routePoint = routePoints.get(routePointIndex);
        // Moving up past stop k puts the point after stop k−1, and moving down past stop k puts it
        // after stop k. The clamp makes "up" past the first stop a no-op: k = 0 gives −1, which is
        // clamped to 0.
        if (up) {
            routePoint.segmentIndex = Maths.clamp(target.stopIndex - 1, 0, Math.max(stops.size() - 1, 0));
        } else {
            routePoint.segmentIndex = Maths.clamp(target.stopIndex, 0, Math.max(stops.size() - 1, 0));
        }
    }

    /**
     * True for anything in the side panel and for any of the listed controls. Route-point clicks
     * and releases use it to ignore control hits.
     */
    private boolean isMouseOverControls(double mouseX, double mouseY) {
        return mouseX > field_22789 - panelWidth ||
                BLayerType.method_25405(mouseX, mouseY) ||
                BCenterPlayer.method_25405(mouseX, mouseY) ||
                BRoutePoints.method_25405(mouseX, mouseY) ||
                BBack.method_25405(mouseX, mouseY) ||
                SBSearch.method_25405(mouseX, mouseY) ||
                LBResults.method_25405(mouseX, mouseY) ||
                LBStops.method_25405(mouseX, mouseY);
    }

    /**
     * Runs one lane search between two platforms for the given segment, passing the route (with
     * its route points) and the starting direction. The result holds at most one `RoadPath` and is
     * empty when no lanes were found.
     */
    private List<RoadPath> createPathsWithRoutePoints(VDPlatform startPlatform, VDPlatform endPlatform, int segmentIndex, class_243 startDirection) {
        List<RoadPath> paths = new ArrayList<>();
        VehicleTypes vehicleType = VehicleTypes.fromID(type);
        RoadPath path = new RoadPath(level, TransportMode.TRANSPORT);
        path.getPaths().addAll(VDUtils.createRouteSegmentTransportPath(level, startPlatform, endPlatform, vehicleType, route, segmentIndex, startDirection));
        if (!path.getPaths().isEmpty()) {
            paths.add(path);
        }
        return paths;
    }

    /**
     * Turns off player following before centring the map on a search hit. Then the search box is
     * emptied and unfocused.
     */
    private void searchFinished(int cx, int cz) {
        if (BCenterPlayer.getValue()) {
            BCenterPlayer.setValue(false);
        }
        centerBlock(cx, cz);
        SBSearch.setValue("");
        SBSearch.method_25365(false);
    }

    /**
     * Closing only sends the same packet as the close button and the key handler, without calling
     * the base close method.
     */
    @Override
    public void method_25419() {
        ModNetwork.sendToServer(new ScreenServerboundPacket(642, layout, type + "#" + companyID + "#" + lineID + "#" + routeID));
    }

    /**
     * One parsed route point: its block position, its display number and the stop after which it
     * is listed. Only `segmentIndex` is mutable, because moves change it in place.
     */
    private static class RoutePointEntry {
        private final Point point;
        private final int nameID;
        private int segmentIndex;

        private RoutePointEntry(Point point, int nameID, int segmentIndex) {
            this.point = point;
            this.nameID = nameID;
            this.segmentIndex = segmentIndex;
        }
    }

    /**
     * One position in the merged panel list. In every entry built by `createRouteListEntries`,
     * exactly one of `stopIndex` and `routePointIndex` is -1.
     */
    private static class RouteListEntry {
        private final int stopIndex;
        private final int routePointIndex;
        private final int listIndex;

        private RouteListEntry(int stopIndex, int routePointIndex, int listIndex) {
            this.stopIndex = stopIndex;
            this.routePointIndex = routePointIndex;
            this.listIndex = listIndex;
        }
    }
}
