/*
 * A slotless menu for the tram light screen. It keeps the opening player and that player's level,
 * is always usable, and moves nothing on shift-click.
 */
package com.lanravel.ptm2.objects.blockentities.tram_traffic_light;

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

/**
 * The slotless menu behind TramTrafficLightScreen; the screen finds the light from its title.
 */
public class TramTrafficLightMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    /**
     * Returned by get(); this class adds no slots to it.
     */
    private final Map<Integer, class_1735> customSlots = new HashMap<>();
    public final class_1937 level;
    public final class_1657 entity;
    public int x, y, z;

    public TramTrafficLightMenu(int id, class_1661 inv) {
        super(ModMenus.TRAM_TRAFFIC_MENU.get(), id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Usable at any distance.
        return true;
    }

    @Override
    public Map<Integer, class_1735> get() {
        return customSlots;
    }

    @Override
    public class_1799 method_7601(class_1657 playerIn, int index) {
        // Returning the empty stack ends a shift-click transfer without moving anything.
        return class_1799.field_8037;
    }
}
