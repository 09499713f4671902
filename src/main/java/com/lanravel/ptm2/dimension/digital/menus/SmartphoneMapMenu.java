/*
 * Builds a MapMenu with the ModMenus.SMARTPHONE_MAP_MENU type, then sets entity and level from the
 * inventory's field_7546.
 */
package com.lanravel.ptm2.dimension.digital.menus;

import com.lanravel.ptm2.core.init.ModMenus;

import net.minecraft.class_1661;

public class SmartphoneMapMenu extends MapMenu {
	public SmartphoneMapMenu(int id, class_1661 inv) {
		super(ModMenus.SMARTPHONE_MAP_MENU.get(), id, inv);
		this.entity = inv.field_7546;
		this.level = inv.field_7546.method_37908();
	}
}
