/*
 * Map widget that draws a small rotated arrow icon, tinted with one color or the other depending
 * on hover, and keeps the block position it belongs to.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_2338;
import net.minecraft.class_332;

public class MapArrow extends RotatableMapWidget {
    public class_2338 pos;
    public int color;
    public int hoveredColor;

    /**
     * Shifts the given position by one pixel on each axis, always uses the icon_down texture, and
     * fixes field_22758 and field_22759 at 5 whatever the zoom.
     */
    public MapArrow(int x, int y, int color, int hoveredColor, float rotation, int zoom, class_2338 pos) {
        super(x + 1, y + 1, rotation, "icon_down", true, zoom, -1);
        this.color = color;
        this.hoveredColor = hoveredColor;
        this.pos = pos;

        this.field_22758 = 5;
        this.field_22759 = 5;
    }

    public void renderMapWidget(class_332 ps, int mouseX, int mouseY, float partialTick) {
        // Draw size is a quarter of zoom with a floor of 5, so zoom 12 gives 5 and zoom 40 gives
        // 10.
        int z = Math.max(5, (int) (zoom * 0.25));
        int c = isHovered(mouseX, mouseY) ? hoveredColor : color;
        MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/" + texture + ".png", z,
                Colors.getRed(c), Colors.getGreen(c), Colors.getBlue(c), field_22765 * 1f);
    }
}
