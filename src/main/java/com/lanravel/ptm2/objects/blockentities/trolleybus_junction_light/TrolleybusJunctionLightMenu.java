/*
 * Serves as the container behind the junction light screen; it has no item slots, so quick-move
 * always returns the empty stack and the validity check always passes. The player and its level
 * are captured at construction, and get exposes a slot map.
 */
package com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light;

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

public class TrolleybusJunctionLightMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {

    public final class_1937 level;
    public final class_1657 entity;
    public int x, y, z;
    /**
     * Nothing here adds entries; get hands back this same map instance.
     */
    private final Map<Integer, class_1735> customSlots = new HashMap<>();

    public TrolleybusJunctionLightMenu(int id, class_1661 inv) {
        super(ModMenus.JUNCTION_MENU.get(), id);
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
