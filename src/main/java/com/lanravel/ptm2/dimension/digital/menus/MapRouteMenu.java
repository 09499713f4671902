/*
 * MapMenu of type ModMenus.MAP_ROUTE_MENU whose constructor reassigns entity and level from
 * inv.field_7546 after MapMenu has set them.
 */
package com.lanravel.ptm2.dimension.digital.menus;

import com.lanravel.ptm2.core.init.ModMenus;

import net.minecraft.class_1661;

public class MapRouteMenu extends MapMenu {
    public MapRouteMenu(int id, class_1661 inv) {
        super(ModMenus.MAP_ROUTE_MENU.get(), id, inv);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
    }
}
