/*
 * Builds a class_1735 on an IItemHandler, passing slot index, x and y unchanged.
 */
package com.lanravel.ptm2.platform.inventory;

import net.minecraft.class_1735;

public class SlotItemHandler extends class_1735 {
    public SlotItemHandler(IItemHandler inventory, int slot, int x, int y) {
        super(inventory, slot, x, y);
    }
}
