/*
 * Draws a vehicle marker as a square texture tinted with its colour and rotated about the widget
 * position, then centres the text label inside it, shrunk to fit. The icon is drawn under a pushed
 * matrix that is popped before the text is drawn, so the label is not rotated.
 */
package com.lanravel.ptm2.client.map.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7833;

public class MapVehicle extends RotatableMapWidget {
    public String text;
    public int color;

    public MapVehicle(int x, int y, String texture, float rotation, int color, String text, int zoom, int id) {
        super(x, y, rotation, texture, false, zoom, id);
        this.color = color;
        this.text = text;
    }

    @Override
    public void renderMapWidget(class_332 ps, int mouseX, int mouseY, float partialTick) {
        // The icon uses 65% of the widget zoom but never less than 5. Zoom 20 gives 13, while zoom
        // 6 gives 3 and is raised to 5.
        int z = Math.max(5, (int)(zoom * 0.65));
        int size = MapUtil.iZoom(z);

        int cx = method_46426();
        int cy = method_46427();

        ps.method_51448().method_22903();

        // The matrix translates to the position, rotates by rotation degrees, then shifts back by
        // half the size. This puts the icon's centre on the position, so it turns around that
        // point.
        ps.method_51448().method_46416(cx, cy, 0);
        ps.method_51448().method_22907(class_7833.field_40718.rotationDegrees(rotation));

        ps.method_51448().method_22904(-size / 2.0, -size / 2.0, 0);

        class_2960 texture = PTM.asResource("textures/map/" + this.texture + ".png");
        RenderSystem.setShaderTexture(0, texture);
        // The tint takes red, green and blue from color and alpha from field_22765. It is reset to
        // white right after the draw so the text and later draws are not tinted.
        RenderSystem.setShaderColor(Colors.getRed(color) / 255f, Colors.getGreen(color) / 255f, Colors.getBlue(color) / 255f, field_22765);

        ps.method_25290(texture, 0, 0, 0.0f, 0.0f, size, size, size, size);

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        ps.method_51448().method_22909();

        // The text box spans 6 to 25 on a 32-unit icon grid, scaled to size. For size 32 its
        // centre sits 15.5 from the icon's top-left corner, and it is 19 wide and 19 high.
        int tsxy = 6, tfxy = 25;
        double textAreaCenterX = cx - size / 2.0 + size * ((tsxy + tfxy) / 2.0) / 32.0;
        double textAreaCenterY = cy - size / 2.0 + size * ((tsxy + tfxy) / 2.0) / 32.0;
        double textAreaW = size * (tfxy - tsxy) / 32.0;
        double textAreaH = size * (tfxy - tsxy) / 32.0;

        int textWidth = class_310.method_1551().field_1772.method_1727(text);
        int textHeight = class_310.method_1551().field_1772.field_2000;

        // The scale is the smaller of the width and height fit ratios, capped at 1 so text is
        // never enlarged. Math.max(1, …) keeps empty text from dividing by zero. For example, text
        // 38 wide in a 19-wide box gives 0.5.
        float textScale = (float) Math.min(1.0, Math.min(textAreaW / Math.max(1, textWidth), textAreaH / Math.max(1, textHeight)));

        // Half the scaled text size, using width - 1 and height - 2, is subtracted from the box
        // centre to centre the glyphs.
        double drawX = textAreaCenterX - (textWidth - 1) * textScale / 2.0;
        double drawY = textAreaCenterY - (textHeight - 2) * textScale / 2.0;

        ps.method_51448().method_22903();
        ps.method_51448().method_22904(drawX, drawY, 0);
        ps.method_51448().method_22905(textScale, textScale, 1.0f);
        ps.method_51433(class_310.method_1551().field_1772, text, 0, 0, Colors.WHITE, false);
        ps.method_51448().method_22909();
    }
}
