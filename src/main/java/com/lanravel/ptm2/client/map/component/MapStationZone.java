/*
 * Renders a station zone as a rectangle in a darkened yellow-green with a second, darker colour,
 * then overlays the station name when the zone and zoom are large enough. The base colour is
 * darkened once in the constructor and once more in drawing to get the second colour.
 */
package com.lanravel.ptm2.client.map.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_332;

public class MapStationZone extends ZoneMapWidget {
    private final String name;

    public MapStationZone(int sX, int sY, int fX, int fY, String name, int zoom, int id) {
        super(sX, sY, fX, fY, MapUtil.darker(Colors.YELLOW_GREEN1), true, zoom, id);
        this.name = name;
    }

    @Override
    protected void method_48579(class_332 ps, int mouseX, int mouseY, float partialTick) {
        // When field_22764 is false, nothing runs, including method_25350.
        if (!field_22764) return;
        method_25350(0.5F);

        // fX and fY are each passed to drawZone with 2 added.
        MapUtil.drawZone(ps, method_46426(), method_46427(), this.fX + 2, this.fY + 2, field_22765, this.color, MapUtil.darker(this.color));

        int sX = method_46426();
        int sY = method_46427();

        // Label height grows with zoom through integer division of 2 * zoom. Zoom 15 gives a = 6.
        // Zoom 7 gives 14 / 15 = 0, so a = 4, which the a > 5 check below then suppresses.
        int a = 2 * this.zoom/15 + 4;
        // Depth testing is off only while the label is drawn and is re-enabled at the end.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);

        // The label is built only when field_22758 and field_22759 both exceed 10 and a exceeds 5,
        // so small zones or low zoom show no name.
        if (field_22758 > 10 && field_22759 > 10 && a > 5) {
            new ScaledLabel(sX, sY + 1, field_22758 + 2, a, name, Colors.WHITE, true, false, true, this.color).method_25394(ps, mouseX, mouseY, partialTick);
        }

        RenderSystem.enableDepthTest();
    }

}
