package com.lanravel.ptm2.dimension.digital.menus;

import com.lanravel.ptm2.core.init.ModMenus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Menu with no slots of its own; get() hands out customSlots, which this class never fills, so
 * callers receive an empty map.
 */
public class UndergroundEntranceMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {

    private final Map<Integer, Slot> customSlots = new HashMap<>();
    public final Level level;
    public final Player entity;
    public int x, y, z;

    public UndergroundEntranceMenu(int id, Inventory inv) {
        super(ModMenus.UNDERGROUND_ENTRANCE_MENU.get(), id);
        this.entity = inv.f_35978_;
        this.level = inv.f_35978_.m_9236_();
    }

    @Override
    public boolean m_6875_(Player player) {
        // Returns true for every player without consulting position or level.
        return true;
    }

    @Override
    public Map<Integer, Slot> get() {
        return customSlots;
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        // Same constant stack for every index; no slot contents are ever moved.
        return ItemStack.f_41583_;
    }
}
