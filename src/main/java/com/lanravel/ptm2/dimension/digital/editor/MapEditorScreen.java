/*
 * Draws the editor map and turns mouse input into new zones and open side panels. Each frame
 * renderWorld reads the stored zones, lanes, traffic points and lights for the enabled layers,
 * draws them, and records every zone it draws in shownZones. A later click walks that list from
 * the end to find the topmost zone, and openZone builds the matching panel for it. In edit mode a
 * press sets creating and the drag corners; the release turns those screen points into block
 * coordinates in createZone, which stores the zone. Layer choices are sent to the server and also
 * applied to the local player data, which renderWorld reads on the next frame.
 */
package com.lanravel.ptm2.dimension.digital.editor;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.component.MapArrow;
import com.lanravel.ptm2.client.map.component.MapCongestionZone;
import com.lanravel.ptm2.client.map.component.MapCustomZone;
import com.lanravel.ptm2.client.map.component.MapDepotZone;
import com.lanravel.ptm2.client.map.component.MapDistrictZone;
import com.lanravel.ptm2.client.map.component.MapEmergencyStation;
import com.lanravel.ptm2.client.map.component.MapIntersectionZone;
import com.lanravel.ptm2.client.map.component.MapParkZone;
import com.lanravel.ptm2.client.map.component.MapParkingZone;
import com.lanravel.ptm2.client.map.component.MapPlatformZone;
import com.lanravel.ptm2.client.map.component.MapPlayer;
import com.lanravel.ptm2.client.map.component.MapRestrictionZone;
import com.lanravel.ptm2.client.map.component.MapStationZone;
import com.lanravel.ptm2.client.map.component.MapTrafficLane;
import com.lanravel.ptm2.client.map.component.MapTrafficLight;
import com.lanravel.ptm2.client.map.component.ZoneMapWidget;
import com.lanravel.ptm2.client.map.engine.EditorPrefrencesServerboundPacket;
import com.lanravel.ptm2.client.map.engine.MapLayerType;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.menus.MapEditorMenu;
import com.lanravel.ptm2.dimension.digital.panels.CongestionZonePanel;
import com.lanravel.ptm2.dimension.digital.panels.CustomZonePanel;
import com.lanravel.ptm2.dimension.digital.panels.DepotZonePanel;
import com.lanravel.ptm2.dimension.digital.panels.DistrictZonePanel;
import com.lanravel.ptm2.dimension.digital.panels.EmergencyStationZonePanel;
import com.lanravel.ptm2.dimension.digital.panels.IntersectionZonePanel;
import com.lanravel.ptm2.dimension.digital.panels.ParkZonePanel;
import com.lanravel.ptm2.dimension.digital.panels.ParkingZonePanel;
import com.lanravel.ptm2.dimension.digital.panels.PlatformDeparturePanel;
import com.lanravel.ptm2.dimension.digital.panels.StationZonePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDCongestionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDCustomZone;
import com.lanravel.ptm2.dimension.virtual.types.VDDepot;
import com.lanravel.ptm2.dimension.virtual.types.VDDistrict;
import com.lanravel.ptm2.dimension.virtual.types.VDEmergencyStation;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDParkZone;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingZone;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRestrictionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.util.Translation;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;

/**
 * The computer's map editor: the map with the zones of the current layer, the traffic points,
 * lanes and lights, and the players. In edit mode a zone of the type picked at the top is drawn by
 * dragging (see newZone), and a click on a zone opens its side panel; in view mode a click on a
 * platform shows its departures. A click on the empty map closes the panel. The layers shown are
 * the player's editor preferences.
 */
public class MapEditorScreen extends MapScreen<MapEditorMenu> {
    // Indices of "ptm2.editor.types".
    private static final int INTERSECTION = 0, STATION = 1, PLATFORM = 2, DEPOT = 3, CONGESTION = 4, PARKING = 5,
            PARK = 6, EMERGENCY = 7, DISTRICT = 8, RESTRICTION = 9, CUSTOM = 10;

    /**
     * A zone drawn this frame, kept so a click can find what lies under it.
     */
    private record ShownZone(int type, int id, String data, ZoneMapWidget widget) {}

    /**
     * Filled anew each frame by renderWorld in drawing order, so the last entry is the zone drawn
     * on top; zoneAt depends on that order, and clicks only ever see the zones drawn in the last
     * frame.
     */
    private final List<ShownZone> shownZones = new ArrayList<>();
    /**
     * Its selected index is matched against the type constants above by createZone, so the order
     * of the translated list must stay in step with those constants.
     */
    private ComboBox CBZoneType;
    private CheckComboBox CBLayers;
    private IconButton BAdd;
    /**
     * True from a press that starts a new zone until the release that stores it; while set, drags
     * only move dragStop and the rectangle is drawn each frame.
     */
    private boolean creating = false;
    /**
     * Counts ticks only while a panel is open; the tick handler refreshes the panel each time it
     * reaches ten.
     */
    private int refreshTimer = 0;
    /**
     * The type and id of the zone whose panel is open, drawn as selected; -1 for none.
     */
    private int openType = -1, openID = -1;

    public MapEditorScreen(MapEditorMenu container, class_1661 inventory, class_2561 titleIn) {
        super(container, inventory, titleIn);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int left = 5;
        int top = 3;

        // The change callback is empty because the index is only read in createZone, when a drag
        // ends.
        CBZoneType = method_25429(new ComboBox(left, top, 110, 18, Translation.getList("ptm2.editor.types"), 11, e -> {}));
        // Index 0 is INTERSECTION, so a new screen creates intersections until another type is
        // picked.
        CBZoneType.setSelectedIndex(0);
        // The next drag on the map makes a zone; a second press takes that back.
        BAdd = method_25429(new IconButton(left + 113, top - 1, "icon_add", e -> addnew = !addnew));

        // Every change to the checked layers is sent at once through saveLayers.
        CBLayers = method_25429(new CheckComboBox(left + 136, top, 110, 18, layerNames(), 13, e -> saveLayers()));
        CBLayers.maximumValuesInText = 0;
        CBLayers.multipleValuesText = Translation.get("ptm2.editor.selected") + "#";
        CBLayers.emptyValue = Translation.get("ptm2.editor.selected") + "0";
        // The checks come from the stored player preferences in the order of layerNames, so the
        // box shows what was last saved.
        CBLayers.setSelectedIndices(layerSelection());

        // A panel that already exists is laid out again at the current width and height instead of
        // being dropped.
        if (sidePanel != null) setSidePanel(sidePanel);
    }

    // ============ layers ============

    private static List<String> layerNames() {
        List<String> names = new ArrayList<>();
        // These thirteen keys fix the row order; layerSelection and saveLayers use the same
        // indices, so a key added or moved here must be moved in both.
        for (String key : new String[]{"traffic_lights", "traffic_points", "traffic_lanes", "congestion_zones", "intersections",
                "stations_and_platforms", "depots", "parking_zones", "parks", "districts", "emergency_stations", "restriction_zones", "other_zones"})
            names.add(Translation.get("ptm2.editor." + key));
        return names;
    }

    /**
     * The stored preferences in the order of layerNames.
     */
    private List<Integer> layerSelection() {
        var data = PTM.PLAYER_DATA.get(entity);
        // The flags follow layerNames one to one: row 1 "traffic_points" is EDITOR_ARROWS and row
        // 3 "congestion_zones" is EDITOR_TRAFFIC_FLOWS, the same fields renderWorld checks for
        // arrows and congestion zones.
        boolean[] flags = {data.EDITOR_TRAFFIC_LIGHTS, data.EDITOR_ARROWS, data.EDITOR_TRAFFIC_LANES, data.EDITOR_TRAFFIC_FLOWS,
                data.EDITOR_INTERSECTION_ZONES, data.EDITOR_STATION_ZONES, data.EDITOR_DEPOT_ZONES, data.EDITOR_PARKING_ZONES,
                data.EDITOR_PARK_ZONES, data.EDITOR_DISTRICT_ZONES, data.EDITOR_EMERGENCY_ZONES, data.EDITOR_RESTRICTION_ZONES,
                data.EDITOR_OTHER_ZONES};
        List<Integer> selected = new ArrayList<>();
        // Example: with only the lights and districts flags set, the result is [0, 9].
        for (int i = 0; i < flags.length; i++) if (flags[i]) selected.add(i);
        return selected;
    }

    /**
     * Sends the picked layers; the ones this screen has no choice for keep their stored values.
     */
    private void saveLayers() {
        List<Integer> s = CBLayers.getSelectedIndices();
        var data = PTM.PLAYER_DATA.get(entity);
        boolean cars = data.EDITOR_SHOW_CARS, transport = data.EDITOR_SHOW_TRANSPORT, stations = data.EDITOR_SHOW_STATIONS;
        // The packet takes the thirteen row flags in row order, followed by the three show flags;
        // the argument order must match the flag order in layerSelection, or the stored values and
        // the box drift apart.
        ModNetwork.sendToServer(new EditorPrefrencesServerboundPacket(s.contains(0), s.contains(1), s.contains(2), s.contains(3), s.contains(4),
                s.contains(5), s.contains(6), s.contains(7), s.contains(8), s.contains(9), s.contains(10), s.contains(11), s.contains(12),
                cars, transport, stations));
        // The same change is made here at once, so the map follows without waiting for the server.
        EditorPrefrencesServerboundPacket.handle(entity, s.contains(0), s.contains(1), s.contains(2), s.contains(3), s.contains(4),
                s.contains(5), s.contains(6), s.contains(7), s.contains(8), s.contains(9), s.contains(10), s.contains(11), s.contains(12),
                cars, transport, stations);
    }

    // ============ side panel ============

    /**
     * Shows the panel at the right edge, as high as the screen; the one shown before is dropped.
     */
    public void setSidePanel(SidePanel panel) {
        this.sidePanel = panel;
        // A null panel also clears the open type and id, so no zone stays drawn as selected.
        if (panel == null) {
            openType = -1;
            openID = -1;
            return;
        }
        // The x is the right edge minus how far the panel has slid in; while drawing, the panel is
        // then pinned at scrWidth.
        panel.setPos(field_22789 - sidePanelMove, 0);
        // Width and height are set here so a panel built for another size still fills the strip.
        panel.method_25358(sidePanelWidth);
        panel.method_53533(field_22790);
    }

    /**
     * Slides the panel in or out; MapScreen moves it a step each tick.
     */
    public void switchSidePanel(boolean open) {
        // A request to open with no panel set becomes a close.
        this.sidePanelOpen = open && sidePanel != null;
        if (!sidePanelOpen) {
            // Closing clears the selected zone and takes focus from the panel; the panel itself
            // stays set, so it is still drawn while sidePanelMove is above zero.
            openType = -1;
            openID = -1;
            if (sidePanel != null) sidePanel.method_25365(false);
        }
    }

    private boolean overPanel(double mouseX) {
        // True when some of the panel is shown and the pointer lies right of the map area, which
        // is scrWidth wide; events there go to the panel rather than the map.
        return sidePanel != null && sidePanelMove > 0 && mouseX >= scrWidth;
    }

    // ============ drawing ============

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        // The base screen draws first, and everything below lies over it.
        super.method_25394(ps, mouseX, mouseY, partialTicks);
        // Until loaded is set, neither the world nor this screen's controls are drawn.
        if (!loaded) return;

        // The world goes first so the controls, panel and error label lie on top of it.
        renderWorld(ps, mouseX, mouseY, partialTicks);

        // The zone being drawn.
        if (creating) {
            int color = Colors.WHITE;
            // Min and max order the corners because the drag may go any way: from (50, 40) to (20,
            // 70) the rectangle spans x 20 to 50 and y 40 to 70.
            MapUtil.drawZone(ps, Math.min(dragStart.x, dragStop.x), Math.min(dragStart.y, dragStop.y),
                    Math.max(dragStart.x, dragStop.x), Math.max(dragStart.y, dragStop.y), 0.5F, color, MapUtil.darker(color));
        }

        // The type box and the add button are hidden rather than removed outside edit mode, so
        // they keep their state between modes.
        boolean edit = BEditMode.getValue();
        CBZoneType.setVisible(edit);
        BAdd.setVisible(edit);
        // The add button is lit while the next drag makes a zone.
        if (edit && addnew) ps.method_25294(BAdd.method_46426() - 1, BAdd.method_46427() - 1,
                BAdd.method_46426() + BAdd.method_25368() + 1, BAdd.method_46427() + BAdd.method_25364() + 1, Colors.accent());
        // Drawn after the highlight, so the button sits inside a lit frame that is one pixel
        // larger on each side.
        BAdd.method_25394(ps, mouseX, mouseY, partialTicks);
        // The combo boxes last, so their dropdowns lie over the map and the buttons.
        CBLayers.method_25394(ps, mouseX, mouseY, partialTicks);
        CBZoneType.method_25394(ps, mouseX, mouseY, partialTicks);

        // The panel is drawn only while some of it has slid in, and its position is pinned to
        // scrWidth each frame.
        if (sidePanel != null && sidePanelMove > 0) {
            sidePanel.setPos(scrWidth, 0);
            // The height follows the screen height in case the window changed size after the panel
            // was made.
            if (sidePanel.method_25364() != field_22790) sidePanel.method_53533(field_22790);
            sidePanel.method_25394(ps, mouseX, mouseY, partialTicks);
        }

        // A new label is built every frame, 200 pixels wide and centred over the map area, for as
        // long as errorMsg is not empty.
        if (!errorMsg.isEmpty()) {
            ScaledLabel error = new ScaledLabel(scrWidth / 2 - 100, 24, 200, 12, errorMsg, Colors.RED1, true, false, true, Colors.computerEdge());
            error.method_25394(ps, mouseX, mouseY, partialTicks);
        }
        // Tooltips come last so they cover everything else.
        PTMScreen.renderTooltips(method_25396(), ps, mouseX, mouseY);
    }

    private Point at(double blockX, double blockZ) {
        // Turns block x and z into screen x and y using the current view origin, map size and
        // zoom; createZone uses the reverse with the same values.
        return MapUtil.locationInEditor(blockX, blockZ, startX, startZ, scrWidth, field_22790, zoom);
    }

    /**
     * Draws what the layers show and notes each zone drawn. Larger zones are drawn first, so the
     * small ones on top of them stay clickable.
     */
    private void renderWorld(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        // The player's preferences decide which groups are read from storage; a layer that is
        // turned off is neither drawn nor clickable.
        var prefs = PTM.PLAYER_DATA.get(entity);
        // Types with an overground flag show only on the matching layer: true only on the surface
        // layer, false only on any other layer.
        boolean surface = layerType == MapLayerType.SURFACE;
        // Cleared before drawing so the list holds only what this frame shows.
        shownZones.clear();

        // Districts are drawn first and so end up earliest in shownZones; each entry is a stored
        // id with its serialised data, parsed again every frame.
        if (prefs.EDITOR_DISTRICT_ZONES) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.DISTRICT).entrySet()) {
            VDDistrict z = new VDDistrict(e.getValue());
            // The two stored corners are converted separately and passed as the widget's start and
            // finish.
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, DISTRICT, e, new MapDistrictZone(s.x, s.y, f.x, f.y, z.name, zoom, e.getKey()));
        }
        if (prefs.EDITOR_PARK_ZONES) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.PARK).entrySet()) {
            VDParkZone z = new VDParkZone(e.getValue());
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, PARK, e, new MapParkZone(s.x, s.y, f.x, f.y, z.name, zoom, e.getKey()));
        }
        if (prefs.EDITOR_PARKING_ZONES) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.PARKING_ZONE).entrySet()) {
            VDParkingZone z = new VDParkingZone(e.getValue());
            // Parking zones, depots, stations, platforms and intersections are filtered by layer;
            // districts, parks, emergency stations, custom, restriction and congestion zones show
            // on every layer.
            if (z.overground != surface) continue;
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, PARKING, e, new MapParkingZone(s.x, s.y, f.x, f.y, zoom, e.getKey()));
        }
        if (prefs.EDITOR_DEPOT_ZONES) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.DEPOT).entrySet()) {
            VDDepot z = new VDDepot(e.getValue());
            if (z.overground != surface) continue;
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, DEPOT, e, new MapDepotZone(s.x, s.y, f.x, f.y, z.name, zoom, e.getKey()));
        }
        if (prefs.EDITOR_EMERGENCY_ZONES) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.EMERGENCY_STATION).entrySet()) {
            VDEmergencyStation z = new VDEmergencyStation(e.getValue());
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, EMERGENCY, e, new MapEmergencyStation(s.x, s.y, f.x, f.y, z.name, zoom, e.getKey()));
        }
        if (prefs.EDITOR_OTHER_ZONES) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.CUSTOM_ZONE).entrySet()) {
            VDCustomZone z = new VDCustomZone(e.getValue());
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, CUSTOM, e, new MapCustomZone(s.x, s.y, f.x, f.y, z.name, zoom, e.getKey()));
        }
        if (prefs.EDITOR_RESTRICTION_ZONES) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.RESTRICTION_ZONE).entrySet()) {
            VDRestrictionZone z = new VDRestrictionZone(e.getValue());
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, RESTRICTION, e, new MapRestrictionZone(s.x, s.y, f.x, f.y, zoom, e.getKey()));
        }
        // Stations and platforms share one layer switch; platforms are drawn after stations, so a
        // click over both finds the platform.
        if (prefs.EDITOR_STATION_ZONES) {
            for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
                VDStation z = new VDStation(e.getValue());
                if (z.overground != surface) continue;
                Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
                show(ps, mouseX, mouseY, partialTicks, STATION, e, new MapStationZone(s.x, s.y, f.x, f.y, z.name, zoom, e.getKey()));
            }
            for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).entrySet()) {
                VDPlatform z = new VDPlatform(e.getValue());
                if (z.overground != surface) continue;
                Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
                show(ps, mouseX, mouseY, partialTicks, PLATFORM, e, new MapPlatformZone(s.x, s.y, f.x, f.y, z.name, zoom, e.getKey()));
            }
        }
        // Intersections, then congestion zones, are drawn after all other zones, so a click over
        // them finds them before any zone underneath.
        if (prefs.EDITOR_INTERSECTION_ZONES) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.INTERSECTION).entrySet()) {
            VDIntersection z = new VDIntersection(e.getValue());
            if (z.overground != surface) continue;
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, INTERSECTION, e, new MapIntersectionZone(s.x, s.y, f.x, f.y, zoom, e.getKey(), z.temporary));
        }
        if (prefs.EDITOR_TRAFFIC_FLOWS) for (Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_CONGESTION).entrySet()) {
            VDCongestionZone z = new VDCongestionZone(e.getValue());
            Point s = at(z.sbX, z.sbZ), f = at(z.fbX, z.fbZ);
            show(ps, mouseX, mouseY, partialTicks, CONGESTION, e, new MapCongestionZone(s.x, s.y, f.x, f.y, z.congestion, z.startTime, z.endTime, z.dayType, zoom, e.getKey()));
        }

        // Lanes, traffic points and lights are drawn over the zones but never added to shownZones,
        // so a click never opens them.
        if (prefs.EDITOR_TRAFFIC_LANES) for (String data : VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LANE).values()) {
            VDTrafficLane lane = new VDTrafficLane(data);
            if (lane.overground != surface) continue;
            renderLane(ps, mouseX, mouseY, partialTicks, lane);
        }
        // Traffic points are keyed by block position, and the block's x and z place the arrow.
        if (prefs.EDITOR_ARROWS) for (Map.Entry<class_2338, String> e : VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT).entrySet()) {
            VDTrafficPoint point = new VDTrafficPoint(e.getValue());
            Point p = at(e.getKey().method_10263(), e.getKey().method_10260());
            int color = point.transport ? Colors.BLUE1 : Colors.YELLOW1;
            // Transport points are blue and others yellow; rot8 times 45 gives degrees, so 3
            // becomes 135.
            new MapArrow(p.x, p.y, color, Colors.WHITE, point.rot8 * 45, zoom, e.getKey()).method_25394(ps, mouseX, mouseY, partialTicks);
        }
        if (prefs.EDITOR_TRAFFIC_LIGHTS) for (Map.Entry<class_2338, String> e : VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_LIGHT).entrySet()) {
            VDTrafficLight t = new VDTrafficLight(e.getValue());
            Point p = at(e.getKey().method_10263(), e.getKey().method_10260());
            // Lights are drawn at half the zoom of the other widgets and, like traffic points,
            // have no layer filter.
            new MapTrafficLight(p.x, p.y, t.rot8, t.state, t.direction, t.transport, t.pedestrian, t.arrow, zoom / 2).method_25394(ps, mouseX, mouseY, partialTicks);
        }

        // The viewer is always drawn; other players only when the show-players toggle is on.
        for (class_1657 player : level.method_18456()) {
            boolean self = player.equals(entity);
            if (!self && !BShowPlayers.getValue()) continue;
            // Positions are truncated to whole blocks before being placed.
            Point p = at((int) player.method_23317(), (int) player.method_23321());
            // The yaw is turned by 180 degrees for the marker.
            new MapPlayer(p.x, p.y, (float) (PTMEntity.getYaw(player) - 180), self, player.method_5476().getString(), zoom)
                    .renderMapWidget(ps, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * The visibility test compares the finish corner with 0 and the start corner with the map
     * size; for zones made by createZone the start is the smaller corner, so this drops only zones
     * lying wholly outside.
     */
    private void show(class_332 ps, int mouseX, int mouseY, float partialTicks, int type, Map.Entry<Integer, String> entry, ZoneMapWidget widget) {
        // Zones wholly off the map are neither drawn nor clickable.
        if (widget.fX < 0 || widget.fY < 0 || widget.method_46426() > scrWidth || widget.method_46427() > field_22790) return;
        // Both type and id must match the open panel, so a zone of another kind that has the same
        // id is not marked.
        widget.selected = type == openType && entry.getKey() == openID;
        widget.method_25394(ps, mouseX, mouseY, partialTicks);
        // Recorded after drawing, so the list's order is the drawing order.
        shownZones.add(new ShownZone(type, entry.getKey(), entry.getValue(), widget));
    }

    /**
     * A straight lane as one line; a curve through every second of its points, as the route map
     * draws it.
     */
    private void renderLane(class_332 ps, int mouseX, int mouseY, float partialTicks, VDTrafficLane lane) {
        int color = Colors.GRAY3;
        // A curve without elements falls back to the straight start-to-end segment below.
        if (lane.isCurve() && lane.elements != null) {
            BezierPoint last = null;
            int index = 0;
            for (BezierPoint point : lane.elements) {
                index++;
                // A point at (0, 0, 0) draws no segment.
                if (last != null && (point.getX() != 0 || point.getY() != 0 || point.getZ() != 0)) {
                    // Counting from 1, odd positions other than the first and last are skipped,
                    // and continue also skips updating last, so the line jumps over them: with
                    // five points the segments are 1 to 2, 2 to 4 and 4 to 5.
                    if (index % 2 != 0 && index != 1 && index != lane.elements.size()) continue;
                    Point s = at(last.getX(), last.getZ()), f = at(point.getX(), point.getZ());
                    // A segment spanning more than 4096 pixels along either screen axis is not
                    // drawn.
                    if (Math.abs(f.x - s.x) <= 4096 && Math.abs(f.y - s.y) <= 4096)
                        new MapTrafficLane(s.x, s.y, f.x, f.y, color, zoom).method_25394(ps, mouseX, mouseY, partialTicks);
                }
                last = point;
            }
            return;
        }
        // A straight lane, or a curve with no elements, is one segment from start to end.
        Point s = at(lane.start.field_1352, lane.start.field_1350), f = at(lane.end.field_1352, lane.end.field_1350);
        if (Math.abs(f.x - s.x) <= 4096 && Math.abs(f.y - s.y) <= 4096)
            new MapTrafficLane(s.x, s.y, f.x, f.y, color, zoom).method_25394(ps, mouseX, mouseY, partialTicks);
    }

    // ============ zones ============

    /**
     * The zone drawn on top at the point, or null.
     */
    private ShownZone zoneAt(double mouseX, double mouseY) {
        // Walks backwards because later entries were drawn over earlier ones, so the first hit is
        // the zone seen on top.
        for (int i = shownZones.size() - 1; i >= 0; i--) {
            ShownZone zone = shownZones.get(i);
            if (zone.widget().isHovered(mouseX, mouseY)) return zone;
        }
        return null;
    }

    /**
     * Opens the panel of the zone. Outside edit mode only a platform opens, with its
     * departures; a zone joined to another opens the one it is joined to.
     */
    private void openZone(ShownZone zone) {
        // Edit mode decides whether anything other than a platform can open.
        boolean edit = BEditMode.getValue();
        // Every panel is placed at the map's right edge, with the panel width and the full screen
        // height.
        int x = scrWidth, w = sidePanelWidth, h = field_22790;
        int id = zone.id();
        String data = zone.data();
        SidePanel panel = null;
        switch (zone.type()) {
            // Platforms open in both modes and are not redirected to a joined zone.
            case PLATFORM -> panel = new PlatformDeparturePanel(level, entity, x, 0, w, h, new VDPlatform(data), id);
            case INTERSECTION -> {
                // Outside edit mode, break leaves panel null, so nothing opens, though the caller
                // still treats the click as handled.
                if (!edit) break;
                VDIntersection z = new VDIntersection(data);
                // The panel gets that zone's data read again from storage, and openID becomes its
                // id, so the zone it is joined to is drawn as selected instead of the clicked one.
                id = master(id, z.masterID, VDMemoryIDs.INTERSECTION);
                panel = new IntersectionZonePanel(level, entity, x, 0, w, h, new VDIntersection(VDStorageHandler.get(level, id, VDMemoryIDs.INTERSECTION)), id);
            }
            case DISTRICT -> {
                if (!edit) break;
                VDDistrict z = new VDDistrict(data);
                id = master(id, z.masterID, VDMemoryIDs.DISTRICT);
                panel = new DistrictZonePanel(level, entity, x, 0, w, h, new VDDistrict(VDStorageHandler.get(level, id, VDMemoryIDs.DISTRICT)), id);
            }
            case PARK -> {
                if (!edit) break;
                VDParkZone z = new VDParkZone(data);
                id = master(id, z.masterID, VDMemoryIDs.PARK);
                panel = new ParkZonePanel(level, entity, x, 0, w, h, new VDParkZone(VDStorageHandler.get(level, id, VDMemoryIDs.PARK)), id);
            }
            case PARKING -> {
                if (!edit) break;
                VDParkingZone z = new VDParkingZone(data);
                id = master(id, z.masterID, VDMemoryIDs.PARKING_ZONE);
                panel = new ParkingZonePanel(level, entity, x, 0, w, h, new VDParkingZone(VDStorageHandler.get(level, id, VDMemoryIDs.PARKING_ZONE)), id);
            }
            case DEPOT -> {
                if (!edit) break;
                VDDepot z = new VDDepot(data);
                id = master(id, z.masterID, VDMemoryIDs.DEPOT);
                panel = new DepotZonePanel(level, entity, x, 0, w, h, new VDDepot(VDStorageHandler.get(level, id, VDMemoryIDs.DEPOT)), id);
            }
            // These types are not redirected, and their panel gets the data captured when the zone
            // was drawn.
            case STATION -> { if (edit) panel = new StationZonePanel(level, entity, x, 0, w, h, new VDStation(data), id); }
            case EMERGENCY -> { if (edit) panel = new EmergencyStationZonePanel(level, entity, x, 0, w, h, new VDEmergencyStation(data), id); }
            case CONGESTION -> { if (edit) panel = new CongestionZonePanel(level, entity, x, 0, w, h, new VDCongestionZone(data), id); }
            case CUSTOM -> { if (edit) panel = new CustomZonePanel(level, entity, x, 0, w, h, new VDCustomZone(data), id); }
            // Restriction zones have no case, so in edit mode a click on one sets the error
            // message instead.
            default -> {
                if (edit) errorMsg = Translation.get("ptm2.editor.not_available");
            }
        }
        // When no panel was built nothing changes, so an already open panel stays open.
        if (panel == null) return;
        setSidePanel(panel);
        // The recorded id is the one the panel edits, which differs from the clicked zone when
        // that zone is joined to another.
        openType = zone.type();
        openID = id;
        switchSidePanel(true);
    }

    /**
     * The id of the zone this one is joined to, when that one is still stored; else its own.
     */
    private int master(int id, int masterID, VDMemoryIDs mapID) {
        // Only a positive master id other than the zone's own counts, and only one step is
        // followed: zone 7 with masterID 3 opens 3 while 3 has stored data, and otherwise opens 7.
        if (masterID > 0 && masterID != id) {
            String data = VDStorageHandler.get(level, masterID, mapID);
            if (data != null && !data.isEmpty()) return masterID;
        }
        return id;
    }

    /**
     * Stores a zone of the picked type between the two corners, in blocks; the server gives it its
     * id. Platforms, stations, depots, parking areas and intersections belong to the current
     * layer.
     */
    private void createZone(Point from, Point to) {
        // Screen pixels go back to block coordinates with the same view values at uses, so the
        // stored zone matches the drawn rectangle.
        Point a = MapUtil.locationInWorld(from.x, from.y, startX, startZ, scrWidth, field_22790, zoom);
        Point b = MapUtil.locationInWorld(to.x, to.y, startX, startZ, scrWidth, field_22790, zoom);
        // A zone needs at least one block across in each direction.
        if (a.x == b.x || a.y == b.y) return;
        // The corners are ordered so s holds the smaller values and f the larger: a drag from
        // block (10, 5) to (4, 9) stores sx 4, sz 5, fx 10, fz 9, with the point's y holding z.
        double sx = Math.min(a.x, b.x), sz = Math.min(a.y, b.y), fx = Math.max(a.x, b.x), fz = Math.max(a.y, b.y);
        // Only the types given this flag are tied to the current layer.
        boolean overground = layerType == MapLayerType.SURFACE;
        String value = switch (CBZoneType.getSelectedIndex()) {
            case INTERSECTION -> new VDIntersection(sx, sz, fx, fz, "", overground, true).toString();
            case STATION -> new VDStation(sx, sz, fx, fz, overground).toString();
            case PLATFORM -> new VDPlatform(sx, sz, fx, fz, overground).toString();
            case DEPOT -> new VDDepot(sx, sz, fx, fz, overground).toString();
            case CONGESTION -> new VDCongestionZone(sx, sz, fx, fz).toString();
            case PARKING -> new VDParkingZone(sx, sz, fx, fz, overground).toString();
            case PARK -> new VDParkZone(sx, sz, fx, fz).toString();
            case EMERGENCY -> new VDEmergencyStation(sx, sz, fx, fz).toString();
            case DISTRICT -> new VDDistrict(sx, sz, fx, fz).toString();
            case RESTRICTION -> new VDRestrictionZone(sx, sz, fx, fz).toString();
            case CUSTOM -> new VDCustomZone(sx, sz, fx, fz).toString();
            // An index outside the constants stores nothing.
            default -> null;
        };
        if (value == null) return;
        try {
            // The new zone is neither opened nor selected here.
            VDStorageHandler.add(level, value);
        } catch (Exception e) {
            // A failure is only logged; the caller clears the drag state either way.
            PTMLogger.error("Error adding a zone: " + e.getMessage());
        }
    }

    // ============ input ============

    private boolean onOwnWidget(double mouseX, double mouseY) {
        // True when the pointer is over a visible child widget; those clicks go to the base
        // handler and never reach the map.
        for (class_364 child : method_25396()) {
            if (child instanceof class_339 w && w.field_22764 && w.method_25405(mouseX, mouseY)) return true;
        }
        return false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The panel gets focus and the click, and nothing on the map under it reacts.
        if (overPanel(mouseX)) {
            sidePanel.method_25365(true);
            sidePanel.method_25402(mouseX, mouseY, button);
            return true;
        }
        // Any click outside the panel takes its focus away.
        if (sidePanel != null) sidePanel.method_25365(false);
        // Before the map has loaded, clicks go straight to the base screen.
        if (!loaded) return super.method_25402(mouseX, mouseY, button);
        // A click beside an open dropdown only closes it.
        if (PTMScreen.anyDropdownOpen(method_25396(), mouseX, mouseY, button)) return true;
        // Other widgets lose focus before the click is handled.
        PTMScreen.defocusOthers(method_25396(), mouseX, mouseY, button);
        if (onOwnWidget(mouseX, mouseY)) return super.method_25402(mouseX, mouseY, button);

        // The base handler runs first, and its result is returned when the click hits nothing of
        // this screen.
        boolean res = super.method_25402(mouseX, mouseY, button);
        // A new drag starts only in edit mode when newZone accepts this button and the add toggle;
        // both corners begin at the press point, so the rectangle is empty until the mouse moves.
        if (BEditMode.getValue() && newZone(button, addnew)) {
            creating = true;
            dragStart = new Point((int) mouseX, (int) mouseY);
            dragStop = new Point((int) mouseX, (int) mouseY);
            return true;
        }
        // Only the first button opens zones; other buttons fall through to closing the panel.
        ShownZone zone = button == 0 ? zoneAt(mouseX, mouseY) : null;
        if (zone != null) {
            openZone(zone);
            return true;
        }
        // A click on empty map slides the open panel out.
        if (sidePanelOpen) switchSidePanel(false);
        return res;
    }

    @Override
    public boolean method_25403(double x, double y, int button, double xMove, double yMove) {
        // While creating, drags only move the far corner, and neither the panel nor the base
        // screen sees them.
        if (creating) {
            dragStop = new Point((int) x, (int) y);
            return true;
        }
        if (overPanel(x)) return sidePanel.method_25403(x, y, button, xMove, yMove);
        return super.method_25403(x, y, button, xMove, yMove);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // The release ends the drag and clears the add toggle, so one press of the add button
        // makes at most one zone; the release point, not the last dragStop, is the far corner.
        if (creating) {
            creating = false;
            addnew = false;
            createZone(dragStart, new Point((int) mouseX, (int) mouseY));
            // The corners go back to (-1, -1), and dragging is cleared along with them.
            dragStart = new Point(-1, -1);
            dragStop = new Point(-1, -1);
            dragging = false;
            return true;
        }
        // The panel only hears releases while some of it is shown.
        if (sidePanel != null && sidePanelMove > 0) sidePanel.method_25406(mouseX, mouseY, button);
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double x, double y, double horizontalAmount, double verticalAmount) {
        // A scroll over the panel is consumed even if the panel does not use it.
        if (overPanel(x)) {
            sidePanel.method_25401(x, y, horizontalAmount, verticalAmount);
            return true;
        }
        // An open dropdown under the pointer scrolls instead of the map zooming.
        for (ComboBox box : List.of(CBZoneType, CBLayers)) {
            // The first open box under the pointer takes the scroll, and its result is returned.
            if (box.isOpen() && box.method_25405(x, y)) return box.method_25401(x, y, horizontalAmount, verticalAmount);
        }
        return super.method_25401(x, y, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // A focused widget of the panel, such as a text box, takes the keys first.
        if (key != 256 && sidePanel != null && sidePanelOpen && sidePanel.method_25404(key, scanCode, modifiers)) return true;
        // Whatever the panel does not take, and key 256 always, goes to the base screen.
        return super.method_25404(key, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Typed characters go to the open panel first, and only those it does not take reach the
        // base screen.
        if (sidePanel != null && sidePanelOpen && sidePanel.method_25400(chr, modifiers)) return true;
        return super.method_25400(chr, modifiers);
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // The open panel reads its data again twice a second.
        if (sidePanel != null && sidePanelOpen && ++refreshTimer >= 10) {
            // The counter restarts after each refresh; it only advances while a panel is open and
            // is not reset on close, so the first refresh after reopening can come in fewer than
            // ten ticks.
            refreshTimer = 0;
            sidePanel.refreshData();
        }
        // Leaving edit mode cancels a pending add toggle.
        if (!BEditMode.getValue()) addnew = false;
    }
}
