/*
 * Blue zone widget that places a parking sign at its midpoint.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_332;

public class MapParkingZone extends ZoneMapWidget {

    public MapParkingZone(int sX, int sY, int fX, int fY, int zoom, int id) {
        super(sX, sY, fX, fY, Colors.BLUE1, true, zoom, id);
    }

    protected void method_48579(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.method_48579(ps, mouseX, mouseY, partialTick);
        // Averages the widget origin with fX and fY to find the midpoint, then adds 2 to x to
        // cancel MapParkingSign's 2-pixel left shift, plus 1 on y. A new sign is built on every
        // render.
        new MapParkingSign((method_46426() + this.fX) / 2 + 2, (method_46427() + this.fY) / 2 + 1, zoom, this.id)
                .method_25394(ps, mouseX, mouseY, partialTick);
    }
}
