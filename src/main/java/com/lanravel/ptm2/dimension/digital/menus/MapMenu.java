/*
 * Base menu that takes its type as an argument and stores the player from inv.field_7546 and that
 * player's level in non-final fields, so subclasses can reassign them. It accepts every player and
 * returns class_1799.field_8037 for any index.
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
import net.minecraft.class_3917;

public class MapMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    public class_1937 level;
    public class_1657 entity;
    public int x, y, z;

    public MapMenu(class_3917<?> menuType, int id, class_1661 inv) {
        super(menuType, id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public Map<Integer, class_1735> get() {
        // Builds a new empty map on each call, so entries a caller puts in are gone on the next
        // get.
        return new HashMap<>();
    }

    @Override
    public class_1799 method_7601(class_1657 playerIn, int index) {
        return class_1799.field_8037;
    }
}
