/*
 * Draws a framed client-side map panel that shows traffic lights and railway crossing lights at
 * their world X/Z positions, over cached surface map region images. setTrafficLights sorts the
 * given lights, plus railway crossing lights read from storage for the level, into red-or-off and
 * other groups, and gathers the bounding box of every position. The constructor turns that box
 * into a zoom and start offsets that centre the lights in the panel. Each render draws the frame.
 * If local map files existed at construction, it then draws the clipped map regions and all four
 * light groups on top.
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.client.map.component.MapTrafficLight;
import com.lanravel.ptm2.client.map.engine.MapFileHandler;
import com.lanravel.ptm2.client.map.engine.MapLayerType;
import com.lanravel.ptm2.client.map.engine.MapRegion;
import com.lanravel.ptm2.client.map.engine.MapTextureManager;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRailwayCrossingLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.engine.graphics.Colors;

import java.awt.Point;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class TrafficLightsDisplay extends ScreenComponent {
    private File[] maps;
    private final class_1937 level;
    /**
     * Positions map to lights. A light whose state is RED or OFF goes into the red maps, and any
     * other state goes into the non-red ones, for both ordinary and railway crossing lights.
     */
    private Map<class_2338, VDTrafficLight> redLights;
    private Map<class_2338, VDTrafficLight> nonRedLights;
    private Map<class_2338, VDRailwayCrossingLight> redRailwayLights;
    private Map<class_2338, VDRailwayCrossingLight> nonRedRailwayLights;

    /**
     * Bounding box of every light position. It starts at the opposite extremes so the first
     * position sets both ends, and setTrafficLights resets it.
     */
    private int minX = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int minZ = Integer.MAX_VALUE;
    private int maxZ = Integer.MIN_VALUE;
    /**
     * Sets the map region pixel size through MapUtil.zoomedSize and also the light icon size,
     * which is half of it.
     */
    private int zoom = 30;

    /**
     * Screen point where world X/Z zero lands. Map regions and light positions are both offset
     * from it.
     */
    public int startZ = 0;
    public int startX = 0;
    /**
     * Starts at zero so the first renderMap call fetches the map file list at once.
     */
    private long lastUpdateTime = 0;
    /**
     * Set only in the constructor. When no local surface map files exist, render stops after the
     * frame.
     */
    private boolean loaded = false;

    public TrafficLightsDisplay(int left, int top, int width, int height, Map<class_2338, VDTrafficLight> trafficLights, class_1937 level) {
        super(left, top, width, height, component -> {}, component -> {});
        this.field_22758 = width;
        this.field_22759 = height;
        this.level = level;
        setTrafficLights(trafficLights);
        this.loaded = MapFileHandler.hasLocalMapFiles(MapLayerType.SURFACE, level);
        // Zoom grows with the X spread of the lights: lights at X 100 and 140 give 140 - 100 + 60
        // = 100.
        zoom = maxX - minX + 60;

        // The centre of the bounding box is scaled into pixels at this zoom, dividing by 512. It
        // is then subtracted from the panel centre so that point lands in the middle of the panel.
        int px = (minX + maxX) / 2;
        int pz = (minZ + maxZ) / 2;
        int pixelX = (int) (px * MapUtil.zoomedSize(zoom) / 512);
        int pixelZ = (int) (pz * MapUtil.zoomedSize(zoom) / 512);
        startX = method_46426() - pixelX + width / 2;
        startZ = method_46427() - pixelZ + height / 2;
    }

    @Override
    public void renderComponent(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        // An outer GRAY1 rectangle with a GRAY2 rectangle inset by one pixel leaves a one pixel
        // border.
        graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, Colors.GRAY1);
        graphics.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, Colors.GRAY2);
        if(!loaded) return;

        renderMap(graphics, mouseX, mouseY, partialTicks);

        // Red and off lights are drawn before non-red ones, so where icons overlap, active states
        // show on top. Each light gets a new MapTrafficLight at its projected position, sized zoom
        // / 2.
        for(Map.Entry<class_2338, VDTrafficLight> entry : redLights.entrySet()) {
            VDTrafficLight t = entry.getValue();
            class_2338 pos = entry.getKey();
            Point loc = MapUtil.locationInEditor(pos.method_10263(), pos.method_10260(), startX, startZ, field_22758, field_22759, zoom);
            MapTrafficLight light = new MapTrafficLight(loc.x, loc.y, t.rot8, t.state, t.direction, t.transport, t.pedestrian, t.arrow, zoom / 2);

            light.method_25394(graphics, mouseX, mouseY, partialTicks);
        }

        for(Map.Entry<class_2338, VDRailwayCrossingLight> entry : redRailwayLights.entrySet()) {
            VDRailwayCrossingLight t = entry.getValue();
            class_2338 pos = entry.getKey();
            Point loc = MapUtil.locationInEditor(pos.method_10263(), pos.method_10260(), startX, startZ, field_22758, field_22759, zoom);
            // Railway crossing lights carry no direction, transport, pedestrian or arrow data, so
            // NONE and false are passed for them.
            MapTrafficLight light = new MapTrafficLight(loc.x, loc.y, t.rot8, t.state, TrafficLightTypes.NONE, false, false, false, zoom / 2);

            light.method_25394(graphics, mouseX, mouseY, partialTicks);
        }

        for(Map.Entry<class_2338, VDTrafficLight> entry : nonRedLights.entrySet()) {
            VDTrafficLight t = entry.getValue();
            class_2338 pos = entry.getKey();
            Point loc = MapUtil.locationInEditor(pos.method_10263(), pos.method_10260(), startX, startZ, field_22758, field_22759, zoom);
            MapTrafficLight light = new MapTrafficLight(loc.x, loc.y, t.rot8, t.state, t.direction, t.transport, t.pedestrian, t.arrow, zoom / 2);

            light.method_25394(graphics, mouseX, mouseY, partialTicks);
        }

        for(Map.Entry<class_2338, VDRailwayCrossingLight> entry : nonRedRailwayLights.entrySet()) {
            VDRailwayCrossingLight t = entry.getValue();
            class_2338 pos = entry.getKey();
            Point loc = MapUtil.locationInEditor(pos.method_10263(), pos.method_10260(), startX, startZ, field_22758, field_22759, zoom);
            MapTrafficLight light = new MapTrafficLight(loc.x, loc.y, t.rot8, t.state, TrafficLightTypes.NONE, false, false, false, zoom / 2);

            light.method_25394(graphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Rebuilds all four maps and the bounds from scratch on each call. It does not touch zoom,
     * startX or startZ, which only the constructor derives from the bounds.
     */
    public void setTrafficLights(Map<class_2338, VDTrafficLight> trafficLights) {
        redLights = new HashMap<>();
        nonRedLights = new HashMap<>();
        redRailwayLights = new HashMap<>();
        nonRedRailwayLights = new HashMap<>();
        minX = Integer.MAX_VALUE;
        maxX = Integer.MIN_VALUE;
        minZ = Integer.MAX_VALUE;
        maxZ = Integer.MIN_VALUE;

        for(Map.Entry<class_2338, VDTrafficLight> entry : trafficLights.entrySet()) {
            VDTrafficLight t = entry.getValue();
            if(t.state == TrafficLightColors.RED || t.state == TrafficLightColors.OFF)
                redLights.put(entry.getKey(), t);
            else nonRedLights.put(entry.getKey(), t);

            class_2338 pos = entry.getKey();
            minX = Math.min(minX, pos.method_10263());
            maxX = Math.max(maxX, pos.method_10263());
            minZ = Math.min(minZ, pos.method_10260());
            maxZ = Math.max(maxZ, pos.method_10260());
        }

        // Railway crossing lights are not taken from the argument but read from storage for this
        // level. Each one is parsed from its stored string and widens the same bounds.
        for(Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, VDMemoryIDs.RAILWAY_CROSSING_LIGHT).entrySet()) {
            VDRailwayCrossingLight t = new VDRailwayCrossingLight(entry.getValue());
            if(t.state == TrafficLightColors.RED || t.state == TrafficLightColors.OFF)
                redRailwayLights.put(entry.getKey(), t);
            else nonRedRailwayLights.put(entry.getKey(), t);

            class_2338 pos = entry.getKey();
            minX = Math.min(minX, pos.method_10263());
            maxX = Math.max(maxX, pos.method_10263());
            minZ = Math.min(minZ, pos.method_10260());
            maxZ = Math.max(maxZ, pos.method_10260());
        }
    }

    private void renderMap(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        long currentTime = System.currentTimeMillis();

        // The map file list is refreshed at most once every 2000 ms rather than every frame.
        if (currentTime - lastUpdateTime >= 2000) {
            updateMap();
            lastUpdateTime = currentTime;
        }

        boolean load = maps != null && maps.length > 0;
        int zoomedSize = MapUtil.zoomedSize(zoom);

        // Scissor coordinates are in framebuffer pixels, so GUI values are multiplied by the
        // window scale, and y counts up from the window bottom, so the panel's bottom edge is
        // subtracted from the scaled window height. Insetting one scale unit per side keeps map
        // regions off the border. With scale 2, left 10 and width 100, the box starts at x 22 and
        // is 196 wide.
        class_1041 window = class_310.method_1551().method_22683();
        double scale = window.method_4495();
        int inset = (int)scale;

        RenderSystem.enableScissor(
                (int)(method_46426() * scale) + inset,
                (int)((window.method_4502() * scale) - ((method_46427() + field_22759) * scale)) + inset,
                (int)(field_22758 * scale) - 2 * inset,
                (int)(field_22759 * scale) - 2 * inset
        );

        if (load) {
            for (File map : maps) {
                // A region file's grid indices times the zoomed region size give its top-left
                // corner relative to startX/startZ. Files that no longer exist or lie outside the
                // panel are skipped.
                int regionX = MapFileHandler.regionX(map);
                int regionZ = MapFileHandler.regionZ(map);
                int x = startX + regionX * zoomedSize;
                int z = startZ + regionZ * zoomedSize;

                if (map.exists() && MapUtil.isRegionVisible(method_46426(), method_46427(), field_22758, field_22759, x, z, zoomedSize)) {
                    class_2960 rl = MapTextureManager.getTexture(map, level, regionX, regionZ, MapLayerType.SURFACE);
                    MapRegion region = new MapRegion(x, z, zoomedSize, rl);
                    region.method_25394(graphics, mouseX, mouseY, partialTicks);
                }
            }
        }

        // Disabled before returning so drawing after the map, including the light icons, is not
        // clipped to this box.
        RenderSystem.disableScissor();
    }

    private void updateMap() {
        this.maps = MapFileHandler.getLocalMapFiles(MapLayerType.SURFACE, level);
    }
}
