/*
 * Menu of type ModMenus.LINES_LIST_VIEW_MENU that keeps the player from the given inventory and
 * that player's level. get returns the same empty map on each call, and method_7601 returns
 * class_1799.field_8037.
 */
package com.lanravel.ptm2.dimension.digital.menus;

import com.lanravel.ptm2.core.init.ModMenus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class LinesListViewMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    private final Map<Integer, class_1735> customSlots = new HashMap<>();
    public final class_1937 level;
    public final class_1657 entity;
    /**
     * Never set in this class, so each reads 0.
     */
    public int x, y, z;

    public LinesListViewMenu(int id, class_1661 inv) {
        super(ModMenus.LINES_LIST_VIEW_MENU.get(), id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Returns true for every player without reading the argument, so this override rejects
        // none.
        return true;
    }

    @Override
    public Map<Integer, class_1735> get() {
        return customSlots;
    }

    @Override
    public class_1799 method_7601(class_1657 playerIn, int index) {
        return class_1799.field_8037;
    }
}
