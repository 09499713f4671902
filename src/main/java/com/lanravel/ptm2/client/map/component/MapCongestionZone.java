/*
 * Orange zone widget that overlays a centered icon showing whether congestion applies right now.
 * The zone's day type and time window are checked against the client world's current time. When
 * both match, the congestion level picks one of three active icons; otherwise a fourth icon is
 * shown.
 */
package com.lanravel.ptm2.client.map.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.awt.Point;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class MapCongestionZone extends ZoneMapWidget {
    public int startTime;
    public int endTime;
    public int dayType;
    public int congestion;

    private final static class_2960 arrow1 = PTM.asResource("textures/map/congestion1.png");
    private final static class_2960 arrow2 = PTM.asResource("textures/map/congestion2.png");
    private final static class_2960 arrow3 = PTM.asResource("textures/map/congestion3.png");
    private final static class_2960 arrow4 = PTM.asResource("textures/map/congestion4.png");

    public MapCongestionZone(int x, int z, int fX, int fZ, int congestion, String startTime, String finishTime, int dayType, int zoom, int id) {
        super(x, z, fX, fZ, Colors.ORANGE1, true, zoom, id);
        this.startTime = Converter.toInt(startTime);
        this.endTime = Converter.toInt(finishTime);
        this.dayType = dayType;
        this.congestion = congestion;
    }

    /**
     * Both the day test and the time test must pass for an active icon. dayType 0 needs a workday,
     * 1 needs a weekend and 2 matches any day; other values never match. The window is inclusive,
     * and when endTime is below startTime it wraps around: with start 22 and end 6, both 23 and 5
     * match. Equal start and end never match.
     */
    private class_2960 congestionState() {
        int currentTime = TimeHelper.currentTime(class_310.method_1551().field_1687);
        boolean cgd = false;
        boolean cgt = false;

        if (dayType == 0 && TimeHelper.isWorkday(class_310.method_1551().field_1687)) cgd = true;
        else if (dayType == 1 && TimeHelper.isWeekend(class_310.method_1551().field_1687)) cgd = true;
        else if (dayType == 2) cgd = true;

        if (endTime > startTime) {
            if (currentTime >= startTime && currentTime <= endTime) cgt = true;
        } else if (endTime < startTime) {
            if (currentTime >= startTime || currentTime <= endTime) cgt = true;
        }

        if (cgd && cgt) {
            // Halves the level, rounding up for positive values. Congestion 1 or 2 gives 1
            // (arrow2), 3 or 4 gives 2 (arrow3), and 5 or more gives at least 3 (arrow4). Zero or
            // negative levels also fall to arrow2, since (0 + 1) / 2 truncates to 0.
            int cgs = (int) ((congestion + 1d) / 2d);
            if (cgs <= 1) return arrow2;
            else if (cgs == 2) return arrow3;
            else if (cgs >= 3) return arrow4;
        }

        return arrow1;
    }

    @Override
    public void renderMapWidget(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.renderMapWidget(ps, mouseX, mouseY, partialTick);
        // Sets the shader color to white, using field_22765 as the alpha component, before the
        // icon is drawn.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, field_22765 * 1f);
        ps.method_51448().method_22903();
        // Icon side is half of MapUtil.iZoom(zoom), and the icon is offset by half that side so it
        // sits centered on the zone's center point.
        int c = MapUtil.iZoom(zoom) / 2;
        // congestionState() is evaluated separately here and again in the draw call below.
        RenderSystem.setShaderTexture(0, congestionState());
        Point cp = getCenter();

        ps.method_25290(congestionState(), (int) (cp.getX() - c / 2d), (int) (cp.getY() - c / 2d), 0, 0, c, c, c, c);

        ps.method_51448().method_22909();
    }
}
