/*
 * Rectangular map area between two corner points, drawn through MapUtil.drawZone with its colour
 * and a darker shade of it. The constructor orders the corners so the widget position is the
 * top-left and fX, fY the bottom-right. Hover uses that rectangle instead of the base class's
 * centred square.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.client.map.engine.MapUtil;

import java.awt.Point;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public abstract class ZoneMapWidget extends MapWidget
{
  public int color;
  public int fX, fY;

  protected ZoneMapWidget(int sX, int sY, int fX, int fY, int color, boolean selectable, int zoom, int id)
  {
    super(sX, sY, "", selectable, zoom, id);
    // Corners may come in any order: (50, 10) and (20, 40) give position (20, 10), fX and fY of
    // (50, 40), and a 30 by 30 size.
    int finalSX = Math.min(sX, fX);
    int finalFX = Math.max(sX, fX);
    int finalSY = Math.min(sY, fY);
    int finalFY = Math.max(sY, fY);
    this.method_46421(finalSX);
    this.method_46419(finalSY);
    this.fX = finalFX;
    this.fY = finalFY;
    this.field_22758 = finalFX - finalSX;
    this.field_22759 = finalFY - finalSY;
    this.color = color;
  }

  @Override
  public void renderMapWidget(class_332 guiGraphics, int mouseX, int mouseY, float partialTick)
  {
    // Resting zones use 0.45 and rise to 0.75 when selected or, if selectable, hovered.
    if (selected)
      method_25350(0.75f);
    else if(selectable)
    method_25350(isHovered(mouseX, mouseY) ? 0.75f : 0.45f);
    else
      method_25350(0.45f);

    // The far edge is drawn 2 pixels past fX and fY; getCenter adds the same 2 to match.
    MapUtil.drawZone(guiGraphics, method_46426(), method_46427(), fX + 2, fY + 2, field_22765, color, MapUtil.darker(color));
  }

  @Override
  public boolean isHovered(double mouseX, double mouseY)
  {
    // The range is half-open, so a point exactly on fX or fY is outside.
    return (mouseX >= this.method_46426() && mouseY >= this.method_46427() && mouseX < this.fX && mouseY < this.fY);
  }

  public Point getCenter()
  {
    return new Point((this.method_46426() + this.fX) / 2 + 2, (this.method_46427() + this.fY) / 2 + 2);
  }
}
