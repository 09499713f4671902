/*
 * A menu without slots, of the PLATFORM_DEPARTURE_MENU type, holding the opening player and their
 * level; get returns the same slot map each time, empty unless a caller fills it.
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

public class PlatformDepartureMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    private final Map<Integer, class_1735> customSlots = new HashMap<>();
    public final class_1937 level;
    public final class_1657 entity;
    public int x, y, z;

    public PlatformDepartureMenu(int id, class_1661 inv) {
        super(ModMenus.PLATFORM_DEPARTURE_MENU.get(), id);
        // Both fields come from the inventory's owner; x, y and z stay at 0 until a caller sets
        // them.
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
        // The empty stack for every index, since the menu has no slots to move items between.
        return class_1799.field_8037;
    }
}
