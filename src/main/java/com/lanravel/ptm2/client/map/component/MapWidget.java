/*
 * Base for map markers sized as a zoom-scaled square through MapUtil.iZoom and hit-tested around
 * their position as a centre. Drawing applies the selection or hover value and then calls
 * renderMapWidget, which by default draws the PNG named by texture from textures/map/ and which
 * subclasses replace. A click inside the hit area records the widget's id as the player's
 * EDITOR_ID in PTM.PLAYER_DATA before the widget's own click handling runs.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.engine.MapUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public abstract class MapWidget extends class_339
{
  protected int zoom;
  protected boolean selectable;
  public String texture;
  public boolean selected = false;
  public int id;

  protected MapWidget(int x, int y, String texture, boolean selectable, int zoom, int id)
  {
    super(x, y, MapUtil.iZoom(zoom), MapUtil.iZoom(zoom), class_2561.method_43470(""));
    this.texture = texture;
    this.selectable = selectable;
    this.zoom = zoom;
    this.id = id;
  }

  protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick)
  {
    if (this.field_22764)
    {
      // Selection takes precedence over hover; a widget that is neither selected nor selectable
      // keeps whatever value was last set.
      if(selected)
          method_25350(0.75F);
      else if (selectable)
        method_25350(isHovered(mouseX, mouseY) ? 0.75F : 1.0F);
      renderMapWidget(guiGraphics, mouseX, mouseY, partialTick);
    }
  }

  public void renderMapWidget(class_332 guiGraphics, int mouseX, int mouseY, float partialTick)
  {
    MapUtil.drawTexture(guiGraphics, method_46426(), method_46427(), "textures/map/" + texture + ".png", zoom, field_22765);
  }

  @Override
  public boolean method_25402(double mouseX, double mouseY, int button)
  {
    if (field_22764)
    {
      boolean flag = this.method_25361(mouseX, mouseY);
      if (flag)
      {
        // The id is stored and the player data marked dirty before click handling, so the choice
        // is saved even when nothing else reacts to the click.
        PTM.PLAYER_DATA.get(class_310.method_1551().field_1724).EDITOR_ID = id;
        PTM.PLAYER_DATA.setDirty();
        this.method_25354(class_310.method_1551().method_1483());
        this.method_25348(mouseX, mouseY);
        return true;
      }
    }
    return false;
  }

  // Hit area is centred on the widget position
  protected boolean method_25361(double mouseX, double mouseY)
  {
    // The box runs half the width each way, so with width 16 a position x covers x − 8 inclusive
    // to x + 8 exclusive, and the same range vertically from the width alone.
    int half = this.field_22758 / 2;
    return field_22764 && mouseX >= this.method_46426() - half && mouseY >= this.method_46427() - half && mouseX < this.method_46426() + half && mouseY < this.method_46427() + half;
  }

  /**
   * Same centred box without the visibility check; ZoneMapWidget replaces it with its rectangle.
   */
  public boolean isHovered(double mouseX, double mouseY)
  {
    int half = this.field_22758 / 2;
    return mouseX >= this.method_46426() - half && mouseY >= this.method_46427() - half && mouseX < this.method_46426() + half && mouseY < this.method_46427() + half;
  }

  @Override
  public void method_25365(boolean pFocused)
  {
  }

  @Override
  public boolean method_25370()
  {
    return false;
  }

  @Override
  protected void method_47399(class_6382 pNarrationElementOutput)
  {
  }

  public void nonSelectable()
  {
    selectable = false;
  }
}
