/*
 * Yellow-green zone widget that shows the value passed as name as a label sized to the zone rather
 * than fixed at 10 tall.
 */
package com.lanravel.ptm2.client.map.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_332;

public class MapPlatformZone extends ZoneMapWidget {
    private final String number;

    public MapPlatformZone(int sX, int sY, int fX, int fY, String name, int zoom, int id) {
        super(sX, sY, fX, fY, Colors.YELLOW_GREEN1, true, zoom, id);
        this.number = name;
    }

    protected void method_48579(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.method_48579(ps, mouseX, mouseY, partialTick);
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1, 1, 1, 1);

        if (this.field_22758 > 10 && this.field_22759 > 10) { // width and height
            // The label box spans the zone width minus 2 and half the zone height, with its top a
            // quarter height plus 2 above center. For example, a field_22759 of 40 gives a 20-tall
            // label whose top is 12 above the center.
            int y = this.getCenter().y - field_22759 / 4;
            new ScaledLabel(method_46426() + 3, y - 2, this.field_22758 - 2, field_22759 / 2, number,
                    Colors.WHITE, true, false, true).method_25394(ps, mouseX, mouseY, partialTick);
        }

        RenderSystem.enableDepthTest();
    }
}
