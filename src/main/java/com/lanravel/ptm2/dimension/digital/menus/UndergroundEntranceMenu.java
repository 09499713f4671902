/*
 * Carries the opening player and that player's level for a screen that keeps no item slots,
 * reading both from the inventory passed to the constructor. get() hands out customSlots, which
 * nothing here fills. method_7597 accepts any player, and method_7601 returns
 * class_1799.field_8037 for every index.
 */
package com.lanravel.ptm2.dimension.digital.menus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class UndergroundEntranceMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {

    /**
     * get() returns this map itself, not a copy.
     */
    private final Map<Integer, class_1735> customSlots = new HashMap<>();
    public final class_1937 level;
    public final class_1657 entity;
    public int x, y, z;

    public UndergroundEntranceMenu(int id, class_1661 inv) {
        // ModMenus registers no menu type for this menu, so it is built without one.
        super(null, id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
    }

    @Override
    public boolean method_7597(class_1657 player) {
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
