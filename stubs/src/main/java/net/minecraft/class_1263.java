package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: inventory.Inventory (class_1263). Only what the mod calls.
 * Numbered slots of stacks. An implementer keeps the stacks (size, getStack, setStack) and says
 * when they changed (markDirty); taking from a slot is built on those.
 */
public interface class_1263 extends class_3829 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    /**
     * Whether the player may still use the inventory (the screen stays open while it may).
     */
    boolean method_5443(class_1657 player);

    default boolean method_5442() {
        for (int i = 0; i < this.method_5439(); i++) {
            if (!this.method_5438(i).method_7960()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes up to the amount from the slot, leaving the rest in it.
     */
    default class_1799 method_5434(int slot, int amount) {
        class_1799 stack = slot >= 0 && slot < this.method_5439() ? this.method_5438(slot) : class_1799.field_8037;
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            this.method_5447(slot, class_1799.field_8037);
        }
        this.method_5431();
        return taken;
    }

    /**
     * Takes the whole stack out of the slot.
     */
    default class_1799 method_5441(int slot) {
        class_1799 stack = slot >= 0 && slot < this.method_5439() ? this.method_5438(slot) : class_1799.field_8037;
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        this.method_5447(slot, class_1799.field_8037);
        return stack;
    }

    default int method_5444() {
        return 99;
    }

    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }
}
