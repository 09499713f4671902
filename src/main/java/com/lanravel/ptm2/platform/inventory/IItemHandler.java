/*
 * Gives class_1263 slot-style accessors for slot count, stack lookup and extraction, each
 * delegating to a class_1263 method; when simulate is true, method_5434 is not called.
 */
package com.lanravel.ptm2.platform.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public interface IItemHandler extends class_1263 {
    default int getSlots() {
        return this.method_5439();
    }

    default class_1799 getStackInSlot(int slot) {
        return this.method_5438(slot);
    }

    default class_1799 extractItem(int slot, int amount, boolean simulate) {
        if (!simulate) {
            return this.method_5434(slot, amount);
        }
        // Simulation: return a copy capped at the requested amount, leaving the slot untouched
        class_1799 stack = this.method_5438(slot).method_7972();
        // For example, asking for 10 from a stack of 4 yields 4.
        stack.method_7939(Math.min(amount, stack.method_7947()));
        return stack;
    }
}
