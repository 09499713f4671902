/*
 * Selection menu for the platform schedule sign that has no item slots and keeps only the opening
 * player. It exposes an empty slot map through Supplier, treats every player as still valid and
 * makes shift-clicks do nothing.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_schedule;

import com.lanravel.ptm2.core.init.ModMenus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class PlatformScheduleSignSelectMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {

    public final class_1657 entity;
    private final Map<Integer, class_1735> customSlots = new HashMap<>();

    public PlatformScheduleSignSelectMenu(int id, class_1661 inv) {
        super(ModMenus.PLATFORM_SCHEDULE_SIGN_SELECT_MENU.get(), id);
        this.entity = inv.field_7546;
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
        // With no slots, quick-move always returns the empty stack and transfers nothing.
        return class_1799.field_8037;
    }

}
