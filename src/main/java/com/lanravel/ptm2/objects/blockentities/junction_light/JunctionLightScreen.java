/*
 * Configuration screen for one junction light: it recovers the block position from the menu title
 * and reads the stored Left, Straight and Right flags into three checkboxes. The X button saves
 * them and then closes the screen. Saving both sends a JunctionLightServerboundPacket to the
 * server and applies the same values locally through JunctionLightServerboundPacket.handle.
 */
package com.lanravel.ptm2.objects.blockentities.junction_light;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.Block;

public class JunctionLightScreen extends SimpleScreen<JunctionLightMenu> {
  private BlockPos bPos = BlockPos.f_121853_;
  Checkbox TLeft;
  Checkbox TStraight;
  Checkbox TRight;

  public JunctionLightScreen(JunctionLightMenu container, Inventory inventory, Component text) {
    super(container, inventory, text, 176, 92, true);
    if (text.getString().length() > 1) {
      // Takes the text after the first "=", so "#pos=12,70,-4" gives "12,70,-4" for
      // Converter.toPos; a title of one character or less keeps the default position.
      String pos = text.getString().substring(text.getString().indexOf("=") + 1);
      bPos = Converter.toPos(pos);
    }
  }

  @Override
  protected void m_280003_(GuiGraphics ps, int mouseX, int mouseY) {
    ps.m_280056_(this.f_96547_, Translation.get(ModBlocks.JUNCTION_LIGHT.get()), 7, 7, Colors.text(), false);
  }

  @Override
  public void m_7856_() {
    super.m_7856_();
    boolean left = true, straight = true, right = true;
    // The flags are read only when the constructor replaced bPos; otherwise all three boxes start
    // checked.
    if (bPos != BlockPos.f_121853_) {
      final var x = bPos.m_123341_();
      final var y = bPos.m_123342_();
      final var z = bPos.m_123343_();
      left = PTMBlock.getLogicData("Left", level, x, y, z);
      straight = PTMBlock.getLogicData("Straight", level, x, y, z);
      right = PTMBlock.getLogicData("Right", level, x, y, z);
    }
    TLeft = new Checkbox(f_97735_ + 10, f_97736_ + 24, 20, 20, Translation.getC("ptm2.junction.left"), left);
    TLeft.setFGColor(Colors.GRAY1);
    m_142416_(TLeft);
    TStraight = new Checkbox(f_97735_ + 45, f_97736_ + 56, 20, 20, Translation.getC("ptm2.junction.straight"), straight);
    TStraight.setFGColor(Colors.GRAY1);
    m_142416_(TStraight);
    TRight = new Checkbox(f_97735_ + 80, f_97736_ + 24, 20, 20, Translation.getC("ptm2.junction.right"), right);
    TRight.setFGColor(Colors.GRAY1);
    m_142416_(TRight);
    // Placed 24 in from the right edge of the panel and 4 down from its top.
    m_142416_(new SimpleButton(f_97735_ + f_97726_ - 24, f_97736_ + 4, 20, 20, "X", e-> {
      save();
      PTMScreen.close(entity);
    }));
  }

  @Override
  public void save() {
    // Skipped while bPos is still the default object, so a screen without a parsed position sends
    // and applies nothing.
    if (bPos != BlockPos.f_121853_) {
      ModNetwork.sendToServer(new JunctionLightServerboundPacket(bPos, TLeft.m_93840_(), TStraight.m_93840_(),
          TRight.m_93840_()));
      JunctionLightServerboundPacket.handle(level, bPos, TLeft.m_93840_(), TStraight.m_93840_(), TRight.m_93840_());
    }
  }
}
