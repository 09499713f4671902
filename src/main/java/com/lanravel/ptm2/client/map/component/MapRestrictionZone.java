/*
 * Red zone widget labeled with its numeric id once it is larger than 10 in both dimensions.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_332;

public class MapRestrictionZone extends ZoneMapWidget {
    public MapRestrictionZone(int sX, int sY, int fX, int fY, int zoom, int id) {
        super(sX, sY, fX, fY, Colors.RED1, true, zoom, id);
    }

    protected void method_48579(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.method_48579(ps, mouseX, mouseY, partialTick);

        if (this.field_22758 > 10 && this.field_22759 > 10) { // width and height
            // An id of -1 gets no label, and because this class changes no RenderSystem state, the
            // early return needs no cleanup.
            if(id == -1) {
                return;
            }

            int y = this.getCenter().y - 7;
            new ScaledLabel(method_46426() + 10, y, this.field_22758 - 16, 10, Converter.toStr(id),
                    Colors.WHITE, true, false, true).method_25394(ps, mouseX, mouseY, partialTick);
        }
    }
}
