/*
 * Green zone widget labeled with its name in white once it is larger than 10 in both dimensions.
 */
package com.lanravel.ptm2.client.map.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_332;

public class MapParkZone extends ZoneMapWidget {
    private final String name;

    public MapParkZone(int sX, int sY, int fX, int fY, String name, int zoom, int id) {
        super(sX, sY, fX, fY, Colors.GREEN1, true, zoom, id);
        this.name = name;
    }

    protected void method_48579(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.method_48579(ps, mouseX, mouseY, partialTick);
        
        // Depth testing is off while the label draws and is re-enabled afterward; blending and the
        // white shader color remain set.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1, 1, 1, 1);

        if (this.field_22758 > 10 && this.field_22759 > 10) { // width and height
            int y = this.getCenter().y - 7;
            new ScaledLabel(method_46426() + 10, y, this.field_22758 - 16, 10, name,
                    Colors.WHITE, true, false, true).method_25394(ps, mouseX, mouseY, partialTick);
        }

        RenderSystem.enableDepthTest();
    }
}
