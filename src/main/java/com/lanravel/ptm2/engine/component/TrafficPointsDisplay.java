package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.client.map.component.MapArrow;
import com.lanravel.ptm2.client.map.component.MapTrafficLane;
import com.lanravel.ptm2.client.map.engine.MapFileHandler;
import com.lanravel.ptm2.client.map.engine.MapLayerType;
import com.lanravel.ptm2.client.map.engine.MapRegion;
import com.lanravel.ptm2.client.map.engine.MapTextureManager;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.computing.Converter;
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
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Map panel centred on one traffic point, drawing the surface map, the connections between the
 * given points as lanes and each point as an arrow turned its way. The centre point is red,
 * transport points blue and the others yellow. The wheel zooms, and the arrow keys zoom too while
 * the panel is focused.
 */
@Environment(EnvType.CLIENT)
public class TrafficPointsDisplay extends ScreenComponent {
    private static final int MIN_ZOOM = 10;
    private static final int MAX_ZOOM = 90;

    private final class_1937 level;
    private final class_2338 center;
    private Map<class_2338, VDTrafficPoint> points = new HashMap<>();
    private File[] maps;
    private long lastUpdateTime = 0;
    private final boolean loaded;
    private int zoom = 40;

    public TrafficPointsDisplay(int left, int top, int width, int height, HashMap<class_2338, VDTrafficPoint> points, class_1937 level, class_2338 center) {
        super(left, top, width, height, component -> {}, component -> {});
        this.level = level;
        this.center = center;
        this.loaded = MapFileHandler.hasLocalMapFiles(MapLayerType.SURFACE, level);
        setTrafficPoints(points);
    }

    /**
     * Replaces the points drawn; the view stays on the centre point.
     */
    public void setTrafficPoints(HashMap<class_2338, VDTrafficPoint> points) {
        this.points = points == null ? new HashMap<>() : new HashMap<>(points);
    }

    @Override
    public void renderComponent(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        int x = method_46426(), y = method_46427();
        graphics.method_25294(x, y, x + field_22758, y + field_22759, Colors.GRAY1);
        graphics.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, Colors.GRAY2);

        // The view is worked out every frame, so it follows the panel when the layout moves it.
        int zoomedSize = MapUtil.zoomedSize(zoom);
        int startX = x - center.method_10263() * zoomedSize / 512 + field_22758 / 2;
        int startZ = y - center.method_10260() * zoomedSize / 512 + field_22759 / 2;

        class_1041 window = class_310.method_1551().method_22683();
        double scale = window.method_4495();
        int inset = (int) scale;
        // Framebuffer pixels with the origin at the bottom; the inset keeps the frame visible.
        RenderSystem.enableScissor(
                (int) (x * scale) + inset,
                (int) ((window.method_4502() * scale) - ((y + field_22759) * scale)) + inset,
                (int) (field_22758 * scale) - 2 * inset,
                (int) (field_22759 * scale) - 2 * inset);

        if (loaded) renderMap(graphics, mouseX, mouseY, partialTicks, startX, startZ, zoomedSize);

        Map<class_2338, VDTrafficPoint> shown = points;
        // Lanes first, so the arrows lie on top of them.
        for (Map.Entry<class_2338, VDTrafficPoint> entry : shown.entrySet()) {
            Point from = MapUtil.locationInEditor(entry.getKey().method_10263(), entry.getKey().method_10260(), startX, startZ, field_22758, field_22759, zoom);
            for (class_243 vec : entry.getValue().connections) {
                class_2338 to = Converter.toPos(vec);
                if (!shown.containsKey(to)) continue;
                Point target = MapUtil.locationInEditor(to.method_10263(), to.method_10260(), startX, startZ, field_22758, field_22759, zoom);
                boolean touchesCenter = entry.getKey().equals(center) || to.equals(center);
                new MapTrafficLane(from.x, from.y, target.x, target.y, touchesCenter ? Colors.GREEN1 : Colors.GRAY3, zoom)
                        .method_25394(graphics, mouseX, mouseY, partialTicks);
            }
        }
        for (Map.Entry<class_2338, VDTrafficPoint> entry : shown.entrySet()) {
            class_2338 pos = entry.getKey();
            VDTrafficPoint point = entry.getValue();
            Point loc = MapUtil.locationInEditor(pos.method_10263(), pos.method_10260(), startX, startZ, field_22758, field_22759, zoom);
            int color = pos.equals(center) ? Colors.RED1 : point.transport ? Colors.BLUE1 : Colors.YELLOW1;
            new MapArrow(loc.x, loc.y, color, Colors.WHITE, point.rot8 * 45, zoom, pos).method_25394(graphics, mouseX, mouseY, partialTicks);
        }

        RenderSystem.disableScissor();
    }

    private void renderMap(class_332 graphics, int mouseX, int mouseY, float partialTicks, int startX, int startZ, int zoomedSize) {
        long now = System.currentTimeMillis();
        // The file list is read again at most every 2 seconds.
        if (now - lastUpdateTime >= 2000) {
            maps = MapFileHandler.getLocalMapFiles(MapLayerType.SURFACE, level);
            lastUpdateTime = now;
        }
        if (maps == null) return;
        for (File map : maps) {
            int regionX = MapFileHandler.regionX(map);
            int regionZ = MapFileHandler.regionZ(map);
            int rx = startX + regionX * zoomedSize;
            int rz = startZ + regionZ * zoomedSize;
            if (map.exists() && MapUtil.isRegionVisible(method_46426(), method_46427(), field_22758, field_22759, rx, rz, zoomedSize)) {
                class_2960 texture = MapTextureManager.getTexture(map, level, regionX, regionZ, MapLayerType.SURFACE);
                new MapRegion(rx, rz, zoomedSize, texture).method_25394(graphics, mouseX, mouseY, partialTicks);
            }
        }
    }

    private void zoom(boolean in) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + (in ? 5 : -5)));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!method_25405(mouseX, mouseY) || verticalAmount == 0) return false;
        zoom(verticalAmount > 0);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370()) return false;
        // Up zooms in and down zooms out.
        if (keyCode == 265) zoom(true);
        else if (keyCode == 264) zoom(false);
        else return false;
        return true;
    }
}
