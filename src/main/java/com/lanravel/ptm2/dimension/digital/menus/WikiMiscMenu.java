/*
 * Attaches the WIKI_MISC_MENU type from ModMenus to a menu with no item slots, saving the
 * inventory's player and that player's level; any player passes the validity check and
 * shift-clicking transfers nothing.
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

public class WikiMiscMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    private final Map<Integer, class_1735> customSlots = new HashMap<>();
    public final class_1937 level;
    public final class_1657 entity;
    /**
     * Public and not assigned by this class, so each reads 0 until something else sets it.
     */
    public int x, y, z;

    public WikiMiscMenu(int id, class_1661 inv) {
        super(ModMenus.WIKI_MISC_MENU.get(), id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
    }

    public boolean method_7597(class_1657 player) {
        return true;
    }

    public Map<Integer, class_1735> get() {
        return customSlots;
    }

    public class_1799 method_7601(class_1657 playerIn, int index) {
        return class_1799.field_8037;
    }
}
