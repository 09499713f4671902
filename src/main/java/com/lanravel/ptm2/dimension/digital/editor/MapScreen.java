/*
 * Client screen that draws the player's locally stored map region files as tiles that can be
 * panned and zoomed, with a side panel that slides in from the right and a set of toggle buttons.
 * method_25426 builds the widgets and, when map files exist, restores the saved view from
 * PTM.PLAYER_DATA. method_25394 draws the tiles and rescans the map files at most every two
 * seconds. method_37432 runs each tick and drives the message timer, the loading icon, the panel
 * slide and player following. The input overrides change startX, startZ and zoom, and
 * savePreferences sends each setting that changed to the server, comparing against the lastSaved
 * fields.
 */
package com.lanravel.ptm2.dimension.digital.editor;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.engine.MapFileHandler;
import com.lanravel.ptm2.client.map.engine.MapLayerType;
import com.lanravel.ptm2.client.map.engine.MapMapper;
import com.lanravel.ptm2.client.map.engine.MapRegion;
import com.lanravel.ptm2.client.map.engine.MapTextureManager;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.client.map.engine.MappingServerboundPacket;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.MapMenu;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LoadingIcon;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.TextRenderer;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.BooleanServerboundPacket;
import com.lanravel.ptm2.packets.sync.IntegerServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.awt.Point;
import java.io.File;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_465;

public class MapScreen<T extends MapMenu> extends class_465<T> {
    public final class_1657 entity;
    public final class_1937 level;

    /**
     * Pixel offset at which region (0,0) is drawn; a region's screen position is this plus its
     * region index times the zoomed tile size.
     */
    public int startZ = 0;
    public int startX = 0;
    public int blockX, blockZ;
    /**
     * Width left for the map once the side panel's current slide distance is taken off the screen
     * width.
     */
    public int scrWidth;
    public int zoom = 10;
    public String errorMsg = "";
    /**
     * Countdown in ticks that keeps a non-empty errorMsg for about 70 ticks before clearing it.
     */
    private int psgTimer = 0;
    public int prevSidePanelMove = 0;
    public int sidePanelMove = 0;
    public final int sidePanelWidth = 150;
    public boolean sidePanelOpen = false;
    public boolean dragging = false;
    public boolean addnew = false;
    public boolean loaded = false;
    private long lastUpdateTime = 0;
    public final int textColor;
    /**
     * Map files found by the last rescan; null until updateMap first runs.
     */
    private File[] maps;


    // Fields to store the last saved state
    private int lastSavedStartX;
    private int lastSavedStartZ;
    private int lastSavedZoom;
    private boolean lastSavedLayerType;
    private boolean lastSavedEditMode;
    private boolean lastSavedCenterPlayer;
    private boolean lastSavedShowPlayers;

    public Point dragStart = new Point(-1, -1), dragStop = new Point(-1, -1);
    public MapLayerType layerType = MapLayerType.SURFACE;

    public SimpleButton BFixMapping;
    public IconButton BClose;
    public ToggleIconButton BEditMode;
    public ToggleIconButton BLayerType;
    public ToggleIconButton BCenterPlayer;
    public ToggleIconButton BShowPlayers;
    public ToggleIconButton BMapUpdates;
    public IconButton BZoomIn, BZoomOut;
    public LoadingIcon loadingIcon;
    public SidePanel sidePanel;

    LayoutType layout;


    /**
     * Both offset fields and both size fields are set to zero so the map can use the whole screen
     * from its top-left corner; the layout is read from the title and passed back when the screen
     * closes.
     */
    public MapScreen(T container, class_1661 inventory, class_2561 titleIn) {
        super(container, inventory, titleIn);
        this.entity = container.entity;
        this.level = container.entity.method_37908();
        this.field_2776 = 0;
        this.field_2800 = 0;
        this.field_2779 = 0;
        this.field_2792 = 0;
        textColor = Colors.text();
        this.layout = OpSystemUtil.getLayout(titleIn);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Recomputed before drawing so the tiles are clipped at the side panel's position in this
        // frame.
        scrWidth = field_22789 - sidePanelMove;
        this.method_25420(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderMap(guiGraphics, partialTicks, mouseX, mouseY);
        // While no map files were found at setup, only the map area and its fallback message are
        // drawn.
        if(!loaded) return;
        loadingIcon.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        BZoomIn.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        BZoomOut.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        BMapUpdates.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        BLayerType.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        BEditMode.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        BCenterPlayer.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        BShowPlayers.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        // Runs every frame, but it sends packets only for settings that changed since the last
        // send.
        savePreferences();

    }

    private void renderMap(class_332 guiGraphics, float partialTicks, int mouseX, int mouseY) {
        guiGraphics.method_25294(0, 0, scrWidth, field_22790, Colors.rgb(25));
        long currentTime = System.currentTimeMillis();
        // Rescans the directory no more than once every 2000 ms rather than on every frame.
        if (currentTime - lastUpdateTime >= 2000) {
            updateMap();
            lastUpdateTime = currentTime;
        }
        boolean load = maps != null && maps.length > 0;
        // The fix button shows only when there is nothing to draw, so a click on it cannot land
        // while tiles are visible.
        if(BFixMapping!= null) BFixMapping.field_22764 = !load;

        int zoomedSize = MapUtil.zoomedSize(zoom);
        if (load) {
            for (File map : maps) {
                int regionX = MapFileHandler.regionX(map);
                int regionZ = MapFileHandler.regionZ(map);
                int x = startX + regionX * zoomedSize;
                int z = startZ + regionZ * zoomedSize;
                // Skips tiles whose file has disappeared since the scan, and tiles whose square
                // lies wholly outside the map area.
                if (map.exists() && MapUtil.isRegionVisible(0, 0, scrWidth, field_22790, x, z, zoomedSize)) {
                    class_2960 rl = MapTextureManager.getTexture(map, level, regionX, regionZ, layerType);
                    MapRegion region = new MapRegion(x, z, zoomedSize, rl);
                    region.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
                }
            }
        } else {
            // With no files, the message and the directory that was searched are centred on the
            // full width, not scrWidth.
            TextRenderer.drawCentered(guiGraphics, field_22789 / 2, field_22790 / 2 - 14, Translation.get("ptm2.editor.no_maps"), Colors.RED1);
            TextRenderer.drawCentered(guiGraphics, field_22789 / 2, field_22790 / 2, MapFileHandler.getWorldMapDir(layerType, level).getAbsolutePath(), Colors.RED1);
            if (BFixMapping != null) BFixMapping.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTicks, int mouseX, int mouseY) {
    }

    private void updateMap() {
        // A true toggle means surface, false means underground.
        layerType = BLayerType.getValue() ? MapLayerType.SURFACE : MapLayerType.UNDERGROUND;
        this.maps = MapFileHandler.getLocalMapFiles(layerType, level);
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // The first tick that sees a message starts the countdown at 70. The tick that finds the
        // timer at 1 clears the message, and the timer then falls to 0, ready for the next
        // message.
        if (psgTimer == 0 && !errorMsg.isEmpty()) {
            psgTimer = 70;
        } else if (psgTimer == 1) {
            errorMsg = "";
        }
        if (psgTimer > 0) {
            psgTimer--;
        }
        // The spinner runs while either the editor-loading flag or the mapping flag is set for
        // this player.
        if (!PTM.PLAYER_DATA.get(entity).EDITOR_LOADING && !PTM.PLAYER_DATA.get(entity).MAPPING) {
            loadingIcon.stopLoading();
        } else {
            loadingIcon.startLoading();
        }
        int step = 10;
        prevSidePanelMove = sidePanelMove;
        // Slides 10 pixels per tick, so opening to the full 150 takes 15 ticks. The slide stops
        // exactly at 0 and 150 because 150 is a multiple of 10.
        if (sidePanelOpen && sidePanelMove < sidePanelWidth) {
            sidePanelMove += step;
        } else if (!sidePanelOpen && sidePanelMove > 0) {
            sidePanelMove -= step;
        }
        scrWidth = field_22789 - sidePanelMove;
        // While following is on, the view is re-centred on the player every tick, which overrides
        // any panning done meanwhile.
        if (BCenterPlayer.getValue()) {
            centerPlayer();
        }
        if(sidePanel!=null) sidePanel.method_46421(scrWidth);
    }

    @Override
    public void method_25419() {
        savePreferences();
        super.method_25419();
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // The pan step shrinks as zoom grows: zoom 10 gives 10, zoom 20 gives 5, zoom 60 gives 1
        // after truncation, and zoom 1 gives 100.
        int arrowMove = (int) (10 * (1 / (zoom / 10f)));
        // Saves the view first, then closes the screen and tells the server, so no pending changes
        // are lost.
        if (key == 256) {
            savePreferences();
            PTMScreen.close(entity);
            ModNetwork.sendToServer(new ScreenServerboundPacket(628, layout, ""));
            return true;
        }
        // Returns false for this code without passing it to the parent, so the parent never
        // handles it.
        if (key == 69) {
            return false;
        }
        if (key == 265) {
            startZ += arrowMove;
            return true;
        }
        if (key == 264) {
            startZ -= arrowMove;
            return true;
        }
        if (key == 263) {
            startX += arrowMove;
            return true;
        }
        if (key == 262) {
            startX -= arrowMove;
            return true;
        }
        return super.method_25404(key, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean res = super.method_25402(mouseX, mouseY, button);
        // Set on every press, even one the parent consumed; the drag handler checks moveMap so
        // that widget clicks do not pan.
        dragging = true;
        return res;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (dragging) {
            dragging = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double x, double y, int button, double xMove, double yMove) {
        // Dragging the map switches following off, or the next tick would snap the view back to
        // the player.
        if (dragging && moveMap(button, x, y)) {
            if (BCenterPlayer.getValue()) {
                BCenterPlayer.toggle();
            }
            int xMoveAbs = (int) xMove, yMoveAbs = (int) yMove;
            // A fractional movement is rounded away from zero to one pixel, so a slow drag still
            // pans; for example 0.4 becomes 1 and -0.3 becomes -1, while 2.7 truncates to 2.
            if (xMove > 0 && xMove < 1) {
                xMoveAbs = 1;
            } else if (xMove < 0 && xMove > -1) {
                xMoveAbs = -1;
            }
            if (yMove > 0 && yMove < 1) {
                yMoveAbs = 1;
            } else if (yMove < 0 && yMove > -1) {
                yMoveAbs = -1;
            }
            startX += xMoveAbs;
            startZ += yMoveAbs;
        }
        return super.method_25403(x, y, button, xMove, yMove);
    }

    @Override
    public boolean method_25401(double x, double y, double horizontalAmount, double verticalAmount) {
        // Scrolling over the map area zooms; elsewhere the event goes to the parent with its
        // horizontal amount forced to 0.
        if (x > 0 && x < scrWidth) {
            zoom(verticalAmount > 0);
            return true;
        }
        return super.method_25401(x, y, 0, verticalAmount);
    }

    @Override
    public void method_16014(double mouseX, double mouseY) {
        super.method_16014(mouseX, mouseY);
        // Keeps the world block under the cursor in blockX and blockZ, using the current offset,
        // map width and zoom.
        Point point = MapUtil.locationInWorld(mouseX, mouseY, startX, startZ, scrWidth, field_22790, zoom);
        blockX = point.x;
        blockZ = point.y;
    }


    @Override
    protected void method_25426() {
        super.method_25426();

        this.field_2776 = 0;
        this.field_2800 = 0;

        int left = field_2776 + 5;
        int top = field_22790 - 24;
        int sp = 25;
        // Switching the layer rescans at once instead of waiting for the two-second rescan.
        this.BLayerType = this.method_25429(new ToggleIconButton(left, top, "icon_layer", true, Translation.get("ptm2.editor.layer"), p -> {
            updateMap();
        }));
        this.BEditMode = this.method_25429(new ToggleIconButton(left + 23, top, "icon_edit", false, Translation.get("ptm2.editor.mode"), p -> {
        }));

        // The starting state comes from the player's mapping permission; pressing it while the
        // side panel is closed sends the mapping request.
        this.BMapUpdates = this.method_25429(new ToggleIconButton(field_22789 - 23, 3 + sp, "icon_mapping", PTM.PLAYER_DATA.get(entity).ALLOW_MAPPING, "ptm2.editor.mapping", p -> {
            if (!sidePanelOpen)
                ModNetwork.sendToServer(new MappingServerboundPacket());

        }));

        this.BZoomIn = this.method_25429(new IconButton(field_22789 - 23, 3 + 2 * sp, "icon_zoom_in", "ptm2.editor.zoom_in", p -> {
            if (!sidePanelOpen) zoom(true);
        }));
        this.BZoomOut = this.method_25429(new IconButton(field_22789 - 23, 3 + 3 * sp, "icon_zoom_out", "ptm2.editor.zoom_out", p -> {
            if (!sidePanelOpen) zoom(false);
        }));
        this.BCenterPlayer = this.method_25429(new ToggleIconButton(field_22789 - 23, 3 + 4 * sp, "icon_center_player", true, "ptm2.editor.center_player", p -> {
        }));

        this.BShowPlayers = this.method_25429(new ToggleIconButton(field_22789 - 23, 3 + 5 * sp, "icon_players", true, "ptm2.editor.show_others", p -> {
        }));

        loadingIcon = this.method_25429(new LoadingIcon(field_22789 - 20, field_22790 - 20, 0.75f));

        this.BClose = this.method_25429(new IconButton(field_22789 - 23, 3, "icon_close", p -> {
            if (!sidePanelOpen) {
                savePreferences();
                ModNetwork.sendToServer(new ScreenServerboundPacket(628, layout, ""));
            }
        }));

        // If mapping is off, it first sends the request and shows the toggle as on, then queues a
        // mapping task on the map executor; a failure to queue is only logged.
        this.BFixMapping = this.method_25429(new SimpleButton(field_22789 / 2 - 60, field_22790 / 2 + 14, 120, 16, Translation.get("ptm2.editor.fix_mapping"), p -> {
            if (!PTM.PLAYER_DATA.get(entity).ALLOW_MAPPING) {
                ModNetwork.sendToServer(new MappingServerboundPacket());
                BMapUpdates.setValue(true);
            }
            try {
                ModExecutors.MAP_EXECUTOR.submit(new MapMapper(PTMEntity.getMapLayerType(entity), entity.method_24515(), false));
            } catch (Exception ex) {
                PTMLogger.error("Error submitting fix mapping task: " + ex.getMessage());
            }
        }));
        // Saved preferences are applied only when map files exist. Otherwise the lastSaved fields
        // keep their defaults, and the first save sends every value that differs from them.
        loaded = MapFileHandler.hasLocalMapFiles(layerType, level);
        if (loaded) loadPreferences();
    }

    protected void zoom(boolean in) {
        // The world point at the screen centre is captured before zoom changes so the view can be
        // re-centred on that same block afterwards.
        double scrX = scrWidth / 2d;
        Point c = MapUtil.locationInWorld(scrX, field_22790 / 2d, startX, startZ, scrWidth, field_22790, zoom);

        float zoomMin = 1;
        float zoomMax = 60;
        // Zoom moves one step at a time and stays within 1 to 60.
        if (in && zoom < zoomMax) zoom++;
        else if (!in && zoom > zoomMin) zoom--;
        if (BCenterPlayer.getValue()) centerPlayer();
        else {
            centerBlock(c.x, c.y);
        }
    }

    public void centerBlock(int x, int z) {
        // Integer arithmetic, so for example x = 1024 with a zoomed size of 256 gives 512. With
        // scrWidth 400, startX becomes -512 + 200 = -312, which puts that block at the horizontal
        // middle.
        int pixelX = x * MapUtil.zoomedSize(zoom) / 512;
        int pixelZ = z * MapUtil.zoomedSize(zoom) / 512;
        startX = -pixelX + scrWidth / 2;
        startZ = -pixelZ + field_22790 / 2;
    }

    public void centerPlayer() {
        centerBlock(PTMEntity.getbX(entity), PTMEntity.getbZ(entity));
    }

    /**
     * Reads every toggle first, then sends one packet per setting whose value differs from its
     * lastSaved mirror and updates that mirror. Unchanged settings produce no traffic.
     */
    protected void savePreferences() {
        boolean layerSurface = this.BLayerType.getValue();
        boolean centerPlayer = this.BCenterPlayer.getValue();
        boolean showPlayers = this.BShowPlayers.getValue();
        boolean editMode = this.BEditMode.getValue();

        if (startX != lastSavedStartX) {
            ModNetwork.sendToServer(new IntegerServerboundPacket("EDITOR_X", startX));
            lastSavedStartX = startX;
        }
        if (startZ != lastSavedStartZ) {
            ModNetwork.sendToServer(new IntegerServerboundPacket("EDITOR_Z", startZ));
            lastSavedStartZ = startZ;
        }
        if (zoom != lastSavedZoom) {
            ModNetwork.sendToServer(new IntegerServerboundPacket("EDITOR_ZOOM", zoom));
            lastSavedZoom = zoom;
        }
        if (layerSurface != lastSavedLayerType) {
            ModNetwork.sendToServer(new BooleanServerboundPacket("EDITOR_LAYER_TYPE", layerSurface));
            lastSavedLayerType = layerSurface;
        }
        if (editMode != lastSavedEditMode) {
            ModNetwork.sendToServer(new BooleanServerboundPacket("EDITOR_EDIT_MODE", editMode));
            lastSavedEditMode = editMode;
        }
        if (centerPlayer != lastSavedCenterPlayer) {
            ModNetwork.sendToServer(new BooleanServerboundPacket("EDITOR_CENTER_PLAYER", centerPlayer));
            lastSavedCenterPlayer = centerPlayer;
        }
        if (showPlayers != lastSavedShowPlayers) {
            ModNetwork.sendToServer(new BooleanServerboundPacket("EDITOR_SHOW_PLAYERS", showPlayers));
            lastSavedShowPlayers = showPlayers;
        }
    }

    /**
     * Restores offset, zoom and toggles from the player data. The mirrors are then set to those
     * same values so that the next save does not echo them back.
     */
    private void loadPreferences() {
        this.startX = PTM.PLAYER_DATA.get(entity).EDITOR_X;
        this.startZ = PTM.PLAYER_DATA.get(entity).EDITOR_Z;
        this.zoom = PTM.PLAYER_DATA.get(entity).EDITOR_ZOOM;
        this.BMapUpdates.setValue(PTM.PLAYER_DATA.get(entity).ALLOW_MAPPING);
        this.BLayerType.setValue(PTM.PLAYER_DATA.get(entity).EDITOR_LAYER_TYPE);
        this.BEditMode.setValue(PTM.PLAYER_DATA.get(entity).EDITOR_EDIT_MODE);
        this.BCenterPlayer.setValue(PTM.PLAYER_DATA.get(entity).EDITOR_CENTER_PLAYER);
        this.BShowPlayers.setValue(PTM.PLAYER_DATA.get(entity).EDITOR_SHOW_PLAYERS);

        // Initialize the last saved state with current preferences
        this.lastSavedStartX = startX;
        this.lastSavedStartZ = startZ;
        this.lastSavedZoom = zoom;
        this.lastSavedLayerType = BLayerType.getValue();
        this.lastSavedEditMode = BEditMode.getValue();
        this.lastSavedCenterPlayer = BCenterPlayer.getValue();
        this.lastSavedShowPlayers = BShowPlayers.getValue();

        // Following overrides the restored offset whenever it is enabled.
        if (BCenterPlayer.getValue()) centerPlayer();
    }

    /**
     * Panning is allowed only for button 0 with neither shift nor alt held, and only when the
     * pointer is not over a visible widget.
     */
    public boolean moveMap(int btn, double xPos, double yPos) {
        boolean onWidget = false;
        for (class_364 widget : this.method_25396()) {
            if (widget instanceof class_339 abstractWidget) {
                if (abstractWidget.field_22764 && abstractWidget.method_25405(xPos, yPos)) {
                    onWidget = true;
                    break;
                }
            }
        }

        return ((btn == 0 && !ModKeys.KeyEventListener.shift() && !ModKeys.KeyEventListener.alt()) && !onWidget);
    }



    /**
     * When the player's EDITOR_CREATE_ZONE value is 0, starting a zone needs button 0 with the
     * addnew flag set. Otherwise it needs button 0 with shift held. Alt blocks it in both cases.
     */
    public boolean newZone(int btn, boolean addnew) {
        if(PTM.PLAYER_DATA.get(entity).EDITOR_CREATE_ZONE==0) return btn == 0 && addnew && !ModKeys.KeyEventListener.alt();
        else return btn == 0 && ModKeys.KeyEventListener.shift() && !ModKeys.KeyEventListener.alt();
    }


}
