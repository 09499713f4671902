/*
 * Sets up creative tab contents. builder starts a class_1761 builder at the given column.
 * initialize attaches a modify-entries listener to three mod tabs and three class_7706 tabs, and
 * each listener calls ModTabs.addCreative with the tab, its key and an adder that forwards to
 * method_45421.
 */
package com.lanravel.ptm2.platform;

import com.lanravel.ptm2.core.init.ModTabs;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7924;

public class PlatformCreativeTabs {
    private PlatformCreativeTabs() {
    }

    public static class_1761.class_7913 builder(int column) {
        return class_1761.method_47307(class_1761.class_7915.field_41049, column);
    }

    public static void initialize() {
        register(class_5321.method_29179(class_7924.field_44688, ModTabs.INFRASTRUCTURE_TAB.getId()), ModTabs.INFRASTRUCTURE_TAB.get());
        register(class_5321.method_29179(class_7924.field_44688, ModTabs.SIGNS_TAB.getId()), ModTabs.SIGNS_TAB.get());
        register(class_5321.method_29179(class_7924.field_44688, ModTabs.VEHICLES_TAB.getId()), ModTabs.VEHICLES_TAB.get());

        // These keys pass a null tab, so addCreative gets only the key to tell them apart.
        register(class_7706.field_40195, null);
        register(class_7706.field_40202, null);
        register(class_7706.field_40205, null);
    }

    private static void register(class_5321<class_1761> key, class_1761 tab) {
        // Each call adds a new listener, so running initialize twice attaches two listeners per
        // key.
        ItemGroupEvents.modifyEntriesEvent(key).register(entries -> ModTabs.addCreative(tab, key, ((class_1761.class_7704) entries)::method_45421));
    }
}
