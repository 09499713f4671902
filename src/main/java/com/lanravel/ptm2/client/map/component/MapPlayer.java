/*
 * Rotating map marker for a player, using the self texture for the local player and the player
 * texture otherwise. Other players' names are drawn above their markers at zoom 10 or more.
 * Setters let position, rotation and zoom change without building a new widget.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.TextRenderer;

import net.minecraft.class_332;

public class MapPlayer extends RotatableMapWidget {
    public boolean self;
    public String name;

    public MapPlayer(int x, int y, float rotation, boolean self, String name, int zoom) {
        // The constructor scales zoom to 65% with a floor of 5 (zoom 20 becomes 13), while setZoom
        // stores its argument unscaled.
        super(x, y, rotation, self ? "self" : "player", false, Math.max(5, (int)(zoom * 0.65d)), -1);
        this.self = self;
        this.name = name;
    }

    public void renderMapWidget(class_332 ps, int mouseX, int mouseY, float partialTick) {
        MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/" + texture + ".png",
                zoom, field_22765 * 1f);

        if(!self && zoom >= 10) {
            // Name scale and lift grow with zoom: at zoom 10 the text is scaled 0.3 and raised 6,
            // and at zoom 20 it is scaled 0.6 and raised 12. The push and pop keep this transform
            // from affecting later draws.
            float s = 0.03F * zoom;
            int h = (int)(-0.6F * zoom);
            ps.method_51448().method_22903();
            ps.method_51448().method_46416(method_46426(), h + method_46427(), 0);
            ps.method_51448().method_22905(s, s, 1.0F);
            TextRenderer.drawCentered(ps, 0, 0, name, Colors.WHITE);
            ps.method_51448().method_22909();
        }
    }

    /**
     * Moves the marker by setting x and y through method_46421 and method_46419.
     */
    public void method_48229(int x, int y) {
        this.method_46421(x);
        this.method_46419(y);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
