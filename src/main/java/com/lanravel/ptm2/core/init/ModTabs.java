package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.PlatformCreativeTabs;
import com.lanravel.ptm2.platform.RegistryObject;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7706;

/**
 * The mod's three creative tabs and what it adds to three vanilla tabs. Each tab shows the items of
 * its ordering in ModTabsOrder, in that order, and takes the first of them as its icon. The titles
 * are "itemGroup.ptm2." and the tab's id.
 */
public class ModTabs {
    public static final DeferredRegister<class_1761> CREATIVE_TABS = DeferredRegister.creativeTabs("ptm2");

    public static final RegistryObject<class_1761> INFRASTRUCTURE_TAB = CREATIVE_TABS.register("util", () ->
            tab(0, "util", () -> ModTabsOrder.UTIL_TAB_ORDER));

    public static final RegistryObject<class_1761> SIGNS_TAB = CREATIVE_TABS.register("signs", () ->
            tab(1, "signs", () -> ModTabsOrder.SIGNS_TAB_ORDER));

    public static final RegistryObject<class_1761> VEHICLES_TAB = CREATIVE_TABS.register("vehicles", () ->
            tab(2, "vehicles", () -> ModTabsOrder.VEHICLES_TAB_ORDER));

    private ModTabs() {
    }

    /**
     * Fills a tab: the key tells the vanilla tabs apart, for which tab is null.
     */
    public static void addCreative(class_1761 tab, class_5321<class_1761> key, Consumer<class_1935> entries) {
        List<class_1792> items;
        if (tab != null && tab == INFRASTRUCTURE_TAB.get()) {
            items = ModTabsOrder.UTIL_TAB_ORDER;
        } else if (tab != null && tab == SIGNS_TAB.get()) {
            items = ModTabsOrder.SIGNS_TAB_ORDER;
        } else if (tab != null && tab == VEHICLES_TAB.get()) {
            items = ModTabsOrder.VEHICLES_TAB_ORDER;
        } else if (key == class_7706.field_40195) {
            items = ModTabsOrder.BUILDING_BLOCKS_TAB_ORDER;
        } else if (key == class_7706.field_40202) {
            items = ModTabsOrder.COMBAT_TAB_ORDER;
        } else if (key == class_7706.field_40205) {
            items = ModTabsOrder.SPAWN_EGGS_TAB_ORDER;
        } else {
            return;
        }
        items.forEach(entries);
    }

    /**
     * The tabs are registered before the items, and ModTabsOrder keeps the items it finds when it
     * loads, so the ordering is only read when the icon is first shown.
     */
    private static class_1761 tab(int column, String id, Supplier<List<class_1792>> order) {
        return PlatformCreativeTabs.builder(column)
                .method_47321(class_2561.method_43471("itemGroup.ptm2." + id))
                .method_47320(() -> order.get().isEmpty() ? class_1799.field_8037 : new class_1799(order.get().get(0)))
                .method_47324();
    }
}
