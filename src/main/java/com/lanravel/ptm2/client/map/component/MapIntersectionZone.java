package com.lanravel.ptm2.client.map.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_332;

/**
 * Violet zone widget whose shade depends on the temporary flag, labeled with its numeric id
 * instead of a name.
 */
public class MapIntersectionZone extends ZoneMapWidget {
    boolean temporary;

    public MapIntersectionZone(int sX, int sY, int fX, int fY, int zoom, int id, boolean temporary) {
        super(sX, sY, fX, fY, temporary ? Colors.VIOLET3 : Colors.VIOLET2, true, zoom, id);
        this.temporary = temporary;
    }

    protected void method_48579(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.method_48579(ps, mouseX, mouseY, partialTick);

        // Depth testing is off while the label draws and is re-enabled at the end.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1, 1, 1, 1);

        if (this.field_22758 > 10 && this.field_22759 > 10) { // width and height
            // An id of -1 gets no label, and this early return must re-enable depth testing
            // itself, since it skips the call at the end of the method.
            if(id == -1) {
                RenderSystem.enableDepthTest();
                return;
            }

            int y = this.getCenter().y - 7;
            // Unlike the named zones, the label box is 12 tall and passes true for the second
            // boolean flag.
            new ScaledLabel(method_46426() + 10, y, this.field_22758 - 16, 12, Converter.toStr(id),
                    Colors.WHITE, true, true, true).method_25394(ps, mouseX, mouseY, partialTick);
        }

        RenderSystem.enableDepthTest();
    }
}
