/*
 * Draws a route point on the map as the route_point texture, using zoom - 15 both for its size
 * fields and for the texture draw.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.client.map.engine.MapUtil;

import net.minecraft.class_332;

public class MapRoutePoint extends MapWidget {

    public MapRoutePoint(int x, int y, int zoom, int id) {
        super(x, y, "", false, zoom, id);
        // field_22758 and field_22759 get the same value, taken from the same zoom - 15 offset
        // that renderMapWidget passes to drawTexture.
        this.field_22758 = MapUtil.iZoom(zoom - 15);
        this.field_22759 = MapUtil.iZoom(zoom - 15);
    }

    @Override
    public void renderMapWidget(class_332 ps, int mouseX, int mouseY, float partialTick) {
        MapUtil.drawTexture(ps, method_46426(), method_46427(), "textures/map/route_point.png", zoom - 15, field_22765);
    }


}
