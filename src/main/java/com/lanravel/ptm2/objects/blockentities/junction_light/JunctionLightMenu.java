/*
 * Container behind the junction light screen; it holds no item slots, so customSlots stays an
 * empty map exposed through get(). It keeps the opening player and that player's level, stays
 * valid for every player, and m_7648_ returns ItemStack.f_41583_ for any slot index.
 */
package com.lanravel.ptm2.objects.blockentities.junction_light;

import com.lanravel.ptm2.core.init.ModMenus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class JunctionLightMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
  private final Map<Integer, Slot> customSlots = new HashMap<>();
  public final Level level;
  public final Player entity;
  public int x, y, z;

  public JunctionLightMenu(int id, Inventory inv) {
    super(ModMenus.JUNCTION_MENU.get(), id);
    this.entity = inv.f_35978_;
    this.level = inv.f_35978_.m_9236_();
  }

  public Map<Integer, Slot> get() {
    return customSlots;
  }

  @Override
  public boolean m_6875_(Player player) {
    return true;
  }

  @Override
  public ItemStack m_7648_(Player playerIn, int index) {
    return ItemStack.f_41583_;
  }
}
