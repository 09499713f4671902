/*
 * Draws a lane segment from the widget position to the stored x2, y2 by stepping a Bresenham line.
 * Consecutive pixels that share a row (or a column) are merged into one filled rectangle, and each
 * rectangle is thickened by a zoom-based amount.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.engine.util.Maths;

import net.minecraft.class_332;

public class MapTrafficLane extends MapWidget {
    private final int x2;
    private final int y2;
    private final int color;

    public MapTrafficLane(int x1, int y1, int x2, int y2, int lineColor, int zoom){
        super(x1, y1, "", false, zoom, -1);
        this.x2 = x2;
        this.y2 = y2;
        this.color = lineColor;
    }

    @Override
    public void renderMapWidget(class_332 ps, int mouseX, int mouseY, float partialTick) {
        // Thickness is zoom / 15 clamped to 1..4, so zoom 45 gives 3 and zoom 90 gives 4.
        int thickness = Maths.clamp(zoom/15, 1, 4);
        int x0 = method_46426();
        int y0 = method_46427();
        int dx = Math.abs(x2 - x0), dy = Math.abs(y2 - y0);
        int sx = x0 < x2 ? 1 : -1;
        int sy = y0 < y2 ? 1 : -1;
        int err = dx - dy;
        // t and t2 split the thickness around the line. Thickness 3 gives t = 1 before and t2 = 2
        // after, so each rectangle covers exactly 3 pixels across.
        int t = thickness / 2;
        int t2 = (thickness + 1) / 2;

        // horiz picks the major axis. Runs are grouped along it, and a new run starts whenever the
        // minor-axis coordinate changes.
        boolean horiz = dx >= dy;
        int last = horiz ? y0 : x0;
        int lastStart = horiz ? x0 : y0;
        int lastEnd = lastStart;
        while (true) {
            int cur = horiz ? y0 : x0;
            int curOther = horiz ? x0 : y0;

            // A change in the minor coordinate means the run from lastStart to lastEnd is
            // complete, so it is filled and a new run begins at the current point.
            if (cur != last) {
                if (horiz) {
                    ps.method_25294(Math.min(lastStart, lastEnd) - t, last - t, Math.max(lastStart, lastEnd) + t2, last + t2, color);
                } else {
                    ps.method_25294(last - t, Math.min(lastStart, lastEnd) - t, last + t2, Math.max(lastStart, lastEnd) + t2, color);
                }
                last = cur;
                lastStart = curOther;
            }

            lastEnd = curOther;

            if (x0 == x2 && y0 == y2) break;
            // Bresenham step: comparing e2 against -dy and dx decides whether x, y or both advance
            // this iteration.
            int e2 = err << 1;
            if (e2 > -dy) { err -= dy; x0 += sx; }
            if (e2 < dx) { err += dx; y0 += sy; }
        }

        // The loop only fills a run when the next one starts, so the final run is filled here.
        if (horiz) {
            ps.method_25294(Math.min(lastStart, lastEnd) - t, last - t, Math.max(lastStart, lastEnd) + t2, last + t2, color);
        } else {
            ps.method_25294(last - t, Math.min(lastStart, lastEnd) - t, last + t2, Math.max(lastStart, lastEnd) + t2, color);
        }

    }
}
