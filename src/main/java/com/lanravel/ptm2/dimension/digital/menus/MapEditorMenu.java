/*
 * MapMenu of type ModMenus.MAP_EDITOR_MENU whose constructor sets entity and level again from
 * inv.field_7546, as MapMenu already did.
 */
package com.lanravel.ptm2.dimension.digital.menus;

import com.lanravel.ptm2.core.init.ModMenus;

import net.minecraft.class_1661;

public class MapEditorMenu extends MapMenu {
    public MapEditorMenu(int id, class_1661 inv) {
        super(ModMenus.MAP_EDITOR_MENU.get(), id, inv);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
    }
}
