/*
 * Map marker drawn turned by the rotation field through MapUtil.drawRotatable; selection, hover
 * and clicks work as in MapWidget.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.client.map.engine.MapUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public abstract class RotatableMapWidget extends MapWidget
{
  public float rotation;

  protected RotatableMapWidget(int x, int y, float rotation, String texture, boolean selectable, int zoom, int id)
  {
    super(x, y, texture, selectable, zoom, id);
    this.rotation = rotation;
  }

  @Override
  public void renderMapWidget(class_332 guiGraphics, int mouseX, int mouseY, float partialTick)
  {
    // The image is drawn 2 pixels right of the position, while the hit area stays centred on the
    // unshifted point.
    MapUtil.drawRotatable(guiGraphics, method_46426() + 2, method_46427(), rotation, "textures/map/" + texture + ".png", zoom, field_22765);
  }
}
