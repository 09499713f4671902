/*
 * Shows the world map inside a smartphone frame, drawn from locally stored region image files,
 * with optional overlays for platforms, tracked vehicles and players. renderMap clips all drawing
 * to the inset phone rectangle and positions everything from the inherited pan offsets
 * startX/startZ and zoom, which centerBlock, zoom and dragging update. Clicks record a world
 * position for the teleport button or open a platform, and the search box either jumps to typed
 * coordinates or lists matching station names. Toggle states are pushed to the server through
 * savePreferences, which render calls every frame but which only sends values that changed.
 */
package com.lanravel.ptm2.dimension.digital.editor;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.component.MapPlatformPoint;
import com.lanravel.ptm2.client.map.component.MapPlayer;
import com.lanravel.ptm2.client.map.component.MapVehicle;
import com.lanravel.ptm2.client.map.engine.MapFileHandler;
import com.lanravel.ptm2.client.map.engine.MapLayerType;
import com.lanravel.ptm2.client.map.engine.MapRegion;
import com.lanravel.ptm2.client.map.engine.MapTextureManager;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.SmartphoneMapMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.SearchBox;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.BooleanServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class SmartphoneMapScreen extends MapScreen<SmartphoneMapMenu> {

    private ToggleIconButton BShowTransport;
    private ToggleIconButton BShowStations;
    private IconButton btnTeleport;

    private IconBox BtnClose;
    private SearchBox SBSearch;
    private ListBox LBResults;

    /**
     * The values last sent to the server for the two overlay toggles, so savePreferences can skip
     * unchanged ones; both start false, so a toggle loaded as true is sent again on the first
     * save.
     */
    private boolean lastSavedShowTransport;
    private boolean lastSavedShowStations;

    /**
     * Local region files for the current layer, reloaded by renderMap at most every 2000 ms
     * instead of listing the directory every frame.
     */
    private File[] cachedMaps;
    private long lastMapUpdate = 0;

    // Last clicked world position; -99999 means none selected
    private int bX = -99999;
    private int bZ = -99999;

    /**
     * The map area is the phone screen inset by 2 pixels on each side, hence the 4 taken off width
     * and height.
     */
    private int mapWidth() {
        return OpSystemUtil.smartphoneWidth(field_22790) - 4;
    }

    private int mapHeight() {
        return OpSystemUtil.smartphoneHeight(field_22790) - 4;
    }

    private int mapLeft() {
        return OpSystemUtil.smartphoneLeft(field_22789, field_22790) + 2;
    }

    private int mapTop() {
        return OpSystemUtil.smartphoneTop(field_22790) + 2;
    }

    private int mapRight() {
        return mapLeft() + mapWidth();
    }

    private int mapBottom() {
        return mapTop() + mapHeight();
    }

    public SmartphoneMapScreen(SmartphoneMapMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text);
        this.field_2776 = 0;
        this.field_2800 = 0;
        this.field_2779 = 0;
        this.field_2792 = 0;
    }

    @Override
    public void centerBlock(int x, int z) {
        // A 512-block region spans zoomedSize pixels, so blocks scale by zoomedSize/512; with
        // zoomedSize 256, x = 1024 gives pixelX 512. Integer division truncates toward zero.
        int pixelX = (x * MapUtil.zoomedSize(zoom)) / 512;
        int pixelZ = (z * MapUtil.zoomedSize(zoom)) / 512;
        // Shifts the origin so the block lands at the middle of the map area.
        startX = -pixelX + mapLeft() + mapWidth() / 2;
        startZ = -pixelZ + mapTop() + mapHeight() / 2;
    }

    @Override
    protected void zoom(boolean in) {
        // The world point under the map centre is captured before zoom changes so the view can be
        // recentred on it afterwards.
        double centerX = mapLeft() + mapWidth() / 2.0;
        double centerY = mapTop() + mapHeight() / 2.0;
        Point c = MapUtil.locationInWorld(centerX, centerY,
                startX, startZ, mapWidth(), mapHeight(), zoom);
        // Zoom is clamped to 1..60; a step past either end changes nothing but still recentres.
        if (in && zoom < 60) zoom++;
        else if (!in && zoom > 1) zoom--;
        // When following the player, the player wins over the remembered centre.
        if (BCenterPlayer.getValue()) centerPlayer();
        else centerBlock(c.x, c.y);
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(ps, mouseX, mouseY, partialTicks);
        OpSystemUtil.drawSmartphoneBackground(ps, field_22789, field_22790, level, true);
        this.renderMap(ps, mouseX, mouseY, partialTicks);
        // Until local map files exist only the background and map area are drawn, with no
        // controls.
        if (!loaded) return;
        BLayerType.method_25394(ps, mouseX, mouseY, partialTicks);
        BCenterPlayer.method_25394(ps, mouseX, mouseY, partialTicks);
        BShowTransport.method_25394(ps, mouseX, mouseY, partialTicks);
        BShowStations.method_25394(ps, mouseX, mouseY, partialTicks);
        BtnClose.method_25394(ps, mouseX, mouseY, partialTicks);
        SBSearch.method_25394(ps, mouseX, mouseY, partialTicks);
        LBResults.method_25394(ps, mouseX, mouseY, partialTicks);
        // The teleport button appears only after a map click has set a position and while no drag
        // is in progress.
        if (bX != -99999 && bZ != -99999 && !dragging) {
            btnTeleport.method_25394(ps, mouseX, mouseY, partialTicks);
        }
        // Called every frame; it is cheap because packets go out only on changes.
        savePreferences();
    }

    private void enableMapScissor() {
        class_1041 window = class_310.method_1551().method_22683();
        double scale = window.method_4495();
        int scX = (int) (mapLeft() * scale);
        // Scissor works in window pixels from the bottom-left, so GUI coordinates are multiplied
        // by the GUI scale and the scaled map bottom is subtracted from the window height to flip
        // Y.
        int scY = window.method_4506() - (int) ((mapTop() + mapHeight()) * scale);
        // Clamped at zero so a very small screen never passes a negative size.
        int scW = Math.max(0, (int) (mapWidth() * scale));
        int scH = Math.max(0, (int) (mapHeight() * scale));
        RenderSystem.enableScissor(scX, scY, scW, scH);
    }

    private void renderMap(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        // The layer toggle drives the layer read here every frame, so switching it swaps the
        // region set on the next refresh.
        this.layerType = BLayerType.getValue() ? MapLayerType.SURFACE : MapLayerType.UNDERGROUND;

        int zoomedSize = MapUtil.zoomedSize(zoom);

        // Refresh the list of local map files at most every two seconds
        long now = System.currentTimeMillis();
        if (now - lastMapUpdate >= 2000) {
            cachedMaps = MapFileHandler.getLocalMapFiles(layerType, level);
            lastMapUpdate = now;
        }

        enableMapScissor();

        // Fills the map area first so regions without files show a dark background.
        ps.method_25294(mapLeft(), mapTop(), mapRight(), mapBottom(), Colors.rgb(25));

        if (cachedMaps != null) {
            for (File map : cachedMaps) {
                int regionX = MapFileHandler.regionX(map);
                int regionZ = MapFileHandler.regionZ(map);
                // Region indices are multiplied by the on-screen region size and offset by the
                // pan; region (-1, 2) at zoomedSize 128 lands at startX-128, startZ+256.
                int x = startX + (regionX * zoomedSize);
                int z = startZ + (regionZ * zoomedSize);
                // Cached files are re-checked with exists() because the list can be up to two
                // seconds old.
                if (map.exists() && MapUtil.isRegionVisible(
                        mapLeft(), mapTop(), mapWidth(), mapHeight(), x, z, zoomedSize)) {
                    class_2960 rl = MapTextureManager.getTexture(map, level, regionX, regionZ, layerType);
                    new MapRegion(x, z, zoomedSize, rl).method_25394(ps, mouseX, mouseY, partialTicks);
                }
            }
        }

        // The scissor must be disabled before this early return, or later drawing would stay
        // clipped.
        if (!loaded) {
            RenderSystem.disableScissor();
            return;
        }

        if (BShowStations.getValue()) {
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).entrySet()) {
                VDPlatform z = new VDPlatform(entry.getValue());
                // Only platforms whose above-ground flag matches the shown layer are drawn.
                if (z.overground == (layerType == MapLayerType.SURFACE)) {
                    Point start = MapUtil.locationInEditor(z.sbX, z.sbZ, startX, startZ, mapWidth(), mapHeight(), zoom);
                    Point stop = MapUtil.locationInEditor(z.fbX, z.fbZ, startX, startZ, mapWidth(), mapHeight(), zoom);
                    // A platform marker sits at the midpoint of its two corner points on screen.
                    new MapPlatformPoint((start.x + stop.x) / 2, (start.y + stop.y) / 2,
                            zoom, entry.getKey(), z, level).method_25394(ps, mouseX, mouseY, partialTicks);
                }
            }
        }

        if (BShowTransport.getValue()) {
            for (Map.Entry<String, String> entry : VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE).entrySet()) {
                VDTrackableVehicle v = new VDTrackableVehicle(entry.getValue());
                Point c = MapUtil.locationInEditor(v.position.method_10216(), v.position.method_10215(),
                        startX, startZ, mapWidth(), mapHeight(), zoom);
                // Transport vehicles are drawn only when sectionID is 0, with their line number;
                // other vehicles get a car icon without one. Rotation is shifted by 180 degrees in
                // both cases.
                if (v.isTransport() && v.sectionID == 0) {
                    new MapVehicle(c.x, c.y, "transport", (float) v.rotation - 180.0F,
                            v.getMapColor(), v.getLineNumber(level), zoom, -1).method_25394(ps, mouseX, mouseY, partialTicks);
                } else if (!v.isTransport()) {
                    new MapVehicle(c.x, c.y, "car", (float) v.rotation - 180.0F,
                            v.getMapColor(), null, zoom, -1).method_25394(ps, mouseX, mouseY, partialTicks);
                }
            }
        }

        for (class_1657 player : level.method_18456()) {
            // Other players appear only when the show-players toggle is on; the own entity is
            // always drawn.
            if ((BShowPlayers.getValue()) || player.equals(entity)) {
                Point c = MapUtil.locationInEditor((int) player.method_23317(), (int) player.method_23321(),
                        startX, startZ, mapWidth(), mapHeight(), zoom);
                new MapPlayer(c.x, c.y, (float) (PTMEntity.getYaw(player) - 180.0),
                        player.equals(entity), player.method_5476().getString(), zoom)
                        .renderMapWidget(ps, mouseX, mouseY, partialTicks);
            }
        }

        RenderSystem.disableScissor();
    }

    @Override
    public void method_25419() {
        // Preferences are saved before the entity is told to close.
        savePreferences();
        if (entity != null) entity.method_7346();
    }

    @Override
    public boolean method_25404(int key, int b, int c) {
        // Escape: unfocus the search box first, otherwise close the screen
        if (key == 256) {
            // A first Escape only unfocuses the search box and clears its results; a second closes
            // the screen and sends packet 620.
            if (SBSearch != null && SBSearch.method_25370()) {
                SBSearch.method_25365(false);
                if (LBResults != null) LBResults.setValues(new ArrayList<>());
                return true;
            }
            savePreferences();
            PTMScreen.close(entity);
            ModNetwork.sendToServer(new ScreenServerboundPacket(620, layout, ""));
            return true;
        }
        // GLFW codes for the left and right arrows and E are reported unhandled, so they are
        // neither typed as map actions nor passed to the parent.
        if (key == 263 || key == 262 || key == 69) return false;
        // Enter with two or three numbers in the search box jumps to those coordinates
        if (key == 257 && SBSearch.method_25370()) {
            String input = SBSearch.getValue().trim();
            // Matches signed integers or decimals; input counts as coordinates only when removing
            // every number leaves nothing but punctuation and whitespace, so "100, -200" qualifies
            // and "spawn 100" does not.
            Pattern numberPattern = Pattern.compile("[-+]?\\d+(?:\\.\\d+)?");
            if (numberPattern.matcher(input).replaceAll("").replaceAll("[\\p{Punct}\\s]", "").isEmpty()) {
                Matcher matcher = numberPattern.matcher(input);
                int[] coordinates = new int[3];
                int count = 0;
                while (matcher.find()) {
                    // A fourth number pushes count to 4 and stops the scan, so the input is
                    // rejected instead of overflowing the array.
                    if (count == coordinates.length) {
                        count++;
                        break;
                    }
                    // Decimals are cut toward zero by the cast, so "12.7" becomes 12.
                    coordinates[count] = (int) Double.parseDouble(matcher.group());
                    count++;
                }
                if (count == 2 || count == 3) {
                    BCenterPlayer.setValue(false);
                    // With two numbers they are x and z; with three, the middle height is skipped
                    // and the last is z, so "100 64 -200" centres on (100, -200).
                    centerBlock(coordinates[0], coordinates[count - 1]);
                    SBSearch.setValue("");
                    LBResults.setValues(new ArrayList<>());
                    return true;
                }
            }
        }
        int searchValues = LBResults.getValues().size();
        int selectedIndex = LBResults.getSelectedIndex();
        // Up and down move the highlight within 0..size-1 through the silent setter, without
        // acting on it.
        if (key == 265 && searchValues > 0) {
            LBResults.setIndexSilently(Math.max(0, selectedIndex - 1));
            return true;
        }
        if (key == 264 && searchValues > 0) {
            LBResults.setIndexSilently(Math.min(searchValues - 1, selectedIndex + 1));
            return true;
        }
        if (key == 257 && searchValues > 0) {
            // Enter with results but no highlight picks the first entry and commits it through
            // setSelectedIndex.
            if (selectedIndex == -1) selectedIndex = 0;
            LBResults.setSelectedIndex(selectedIndex);
            return true;
        }
        // Up and down with no results are reported unhandled instead of reaching the parent
        // handler.
        if (key == 265 || key == 264) return false;
        return super.method_25404(key, b, c);
    }

    @Override
    public boolean method_25401(double x, double y, double horizontalPower, double power) {
        // Scrolling zooms only over the map, and the event is always reported handled even outside
        // it.
        if (x >= mapLeft() && x <= mapRight() && y >= mapTop() && y <= mapBottom()) {
            zoom(power > 0);
        }
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int type) {
        boolean res = super.method_25402(mouseX, mouseY, type);
        // A press inside the map starts a possible drag; the flag also gates the platform hit test
        // below and hides the teleport button.
        dragging = (mouseX >= mapLeft() && mouseX <= mapRight()
                && mouseY >= mapTop() && mouseY <= mapBottom());
        // Presses on any control keep their own result and do not change the selected world
        // position.
        if (LBResults.method_25405(mouseX, mouseY) || SBSearch.method_25405(mouseX, mouseY)
                || BtnClose.method_25405(mouseX, mouseY)
                || BShowTransport.method_25405(mouseX, mouseY) || BShowStations.method_25405(mouseX, mouseY)
                || btnTeleport.method_25405(mouseX, mouseY) || BLayerType.method_25405(mouseX, mouseY)
                || BCenterPlayer.method_25405(mouseX, mouseY)) {
            return res;
        }
        Point world = MapUtil.locationInWorld(mouseX, mouseY,
                startX, startZ, mapWidth(), mapHeight(), zoom);
        // The point under the cursor becomes the teleport target.
        bX = world.x;
        bZ = world.y;
        // Left click on a platform opens it, whichever way its corners are ordered
        if (type == 0 && dragging && BShowStations != null && BShowStations.getValue()) {
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).entrySet()) {
                VDPlatform platform = new VDPlatform(entry.getValue());
                if (platform.overground == (this.layerType == MapLayerType.SURFACE)) {
                    boolean inX = platform.sbX <= bX && bX <= platform.fbX;
                    boolean inZ = platform.sbZ <= bZ && bZ <= platform.fbZ;
                    boolean inXop = platform.sbX >= bX && bX >= platform.fbX;
                    boolean inZop = platform.sbZ >= bZ && bZ >= platform.fbZ;
                    // Corners may be stored in any order, so each axis is tested in both
                    // directions; corners (10,20) and (0,30) with a click at (5,25) match through
                    // the reversed X and normal Z test.
                    if ((inX && inZ) || (inXop && inZop) || (inX && inZop) || (inXop && inZ)) {
                        // Sends packet 835 with the platform's storage key and stops the drag so
                        // the map does not pan after the click.
                        ModNetwork.sendToServer(new ScreenServerboundPacket(835, layout, String.valueOf(entry.getKey())));
                        dragging = false;
                        return true;
                    }
                }
            }
        }
        return res;
    }

    @Override
    public boolean method_25403(double x, double y, int type, double xMove, double yMove) {
        // Panning the map with the search box focused also unfocuses it.
        if (SBSearch.method_25370() && dragging && moveMap(type, x, y)) {
            SBSearch.method_25365(false);
        }
        // Any drag clears the selected position, which hides the teleport button until the next
        // click.
        bX = -99999;
        bZ = -99999;
        return super.method_25403(x, y, type, xMove, yMove);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        // The parent's controls that do not fit the phone layout are hidden rather than removed.
        loadingIcon.setVisible(false);
        BClose.setVisible(false);
        BEditMode.setVisible(false);
        BMapUpdates.setVisible(false);
        BShowPlayers.setVisible(false);
        BZoomIn.setVisible(false);
        BZoomOut.setVisible(false);
        if (BFixMapping != null) BFixMapping.setVisible(false);
        int left = mapLeft();
        int top = mapTop();
        int w0 = mapWidth();
        int h0 = mapHeight();

        // The search box leaves 16 pixels on the right for the close icon placed at its end.
        SBSearch = new SearchBox(left, top, w0 - 16, 16, true, e -> updateSearch());
        method_25429(SBSearch);

        // The result list sits directly below the search box with the same width.
        LBResults = new ListBox(left, top + SBSearch.method_25364(), w0 - 16, 5,
                new ArrayList<>(), true, e -> navigateToResult());
        method_25429(LBResults);

        BtnClose = new IconBox(left + SBSearch.method_25368(), top, 16, 16,
                "icon_close", 0, e -> {
            savePreferences();
            ModNetwork.sendToServer(new ScreenServerboundPacket(620, layout, ""));
        });
        method_25429(BtnClose);

        // The bottom row sits 20 pixels above the map bottom and is split into five equal slots:
        // layer, transport, stations, centre on player, teleport; with w0 = 200 they start at
        // offsets 0, 40, 80, 120 and 160.
        int bottomRow = top + h0 - 20;
        int sp = w0 / 5;
        BLayerType.method_46421(left);
        BLayerType.method_46419(bottomRow);
        BShowTransport = new ToggleIconButton(left + sp, bottomRow, "icon_transport",
                PTM.PLAYER_DATA.get(entity).EDITOR_SHOW_TRANSPORT,
                Translation.get("ptm2.editor.transport"), e -> {
        });
        method_25429(BShowTransport);

        BShowStations = new ToggleIconButton(left + sp * 2, bottomRow, "icon_stops",
                PTM.PLAYER_DATA.get(entity).EDITOR_SHOW_STATIONS,
                Translation.get("ptm2.editor.stops"), e -> {
        });
        method_25429(BShowStations);

        BCenterPlayer.method_46421(left + sp * 3);
        BCenterPlayer.method_46419(bottomRow);
        btnTeleport = new IconButton(left + sp * 4, bottomRow, "icon_teleport",
                e -> {
                    // Uses the last clicked position, and does nothing while none is selected.
                    if (bX != -99999 && bZ != -99999) PTMEntity.teleportTo(bX, bZ, entity);
                });
        method_25429(btnTeleport);

        // Stored zoom, layer and centering are restored only when map files exist; otherwise the
        // parent's values stay.
        loaded = MapFileHandler.hasLocalMapFiles(layerType, level);
        if (loaded) {
            zoom = PTM.PLAYER_DATA.get(entity).EDITOR_ZOOM;
            BLayerType.setValue(PTM.PLAYER_DATA.get(entity).EDITOR_LAYER_TYPE);
            // The layer is set again from the restored toggle so the first frame loads the
            // matching files.
            layerType = BLayerType.getValue() ? MapLayerType.SURFACE : MapLayerType.UNDERGROUND;
            BCenterPlayer.setValue(PTM.PLAYER_DATA.get(entity).EDITOR_CENTER_PLAYER);
        }
    }

    @Override
    protected void savePreferences() {
        // The parent saves its own settings first; only the two toggles added here are handled
        // below.
        super.savePreferences();
        if (BShowTransport.getValue() != lastSavedShowTransport) {
            ModNetwork.sendToServer(new BooleanServerboundPacket("EDITOR_SHOW_TRANSPORT", BShowTransport.getValue()));
            lastSavedShowTransport = BShowTransport.getValue();
        }
        if (BShowStations.getValue() != lastSavedShowStations) {
            ModNetwork.sendToServer(new BooleanServerboundPacket("EDITOR_SHOW_STATIONS", BShowStations.getValue()));
            lastSavedShowStations = BShowStations.getValue();
        }
    }

    private void updateSearch() {
        String filter = SBSearch.getValue();
        List<String> results = new ArrayList<>();
        // An empty filter leaves the list empty; otherwise station names containing the filter,
        // ignoring case, are listed once each, and stations without a name are skipped.
        if (!filter.isEmpty()) {
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
                VDStation station = new VDStation(entry.getValue());
                if (!station.name.isEmpty() && station.name.toLowerCase().contains(filter.toLowerCase())
                        && !results.contains(station.name)) {
                    results.add(station.name);
                }
            }
        }
        LBResults.setValues(results);
    }

    private void navigateToResult() {
        // Centres on the first station whose name equals the selection ignoring case, turns off
        // player following, and clears the search.
        String selection = LBResults.getValue();
        if (selection == null || selection.isEmpty()) return;
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.STATION).entrySet()) {
            VDStation station = new VDStation(entry.getValue());
            if (selection.equalsIgnoreCase(station.name)) {
                BCenterPlayer.setValue(false);
                centerBlock(station.getCenterX(), station.getCenterZ());
                SBSearch.setValue("");
                LBResults.setValues(new ArrayList<>());
                return;
            }
        }
    }

}
