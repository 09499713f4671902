/*
 * Lets an object expose its IItemHandler through a single accessor.
 */
package com.lanravel.ptm2.platform.inventory;

public interface InventoryProvider {
    IItemHandler inventory();
}
