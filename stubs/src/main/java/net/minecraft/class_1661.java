package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.player.PlayerInventory (class_1661). Only what the mod calls.
 * A player's 36 main slots (the first 9 the hotbar, one of them selected), 4 armour slots (feet
 * first) and the off hand, numbered in that order.
 */
public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    private class_2371<class_1799> listOf(int slot) {
        if (slot < 36) {
            return this.field_7547;
        }
        return slot < 40 ? this.field_7548 : this.field_7544;
    }

    private static int indexIn(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    @Override
    public int method_5439() {
        return 41;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < 41 ? this.listOf(slot).get(indexIn(slot)) : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < 41) {
            this.listOf(slot).set(indexIn(slot), stack);
        }
    }

    /**
     * Counts no changes, unlike Minecraft, where this increments the inventory's change count.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return !this.field_7546.method_31481();
    }

    @Override
    public void method_5448() {
        this.field_7547.clear();
        this.field_7548.clear();
        this.field_7544.clear();
        this.method_5431();
    }

    public class_1799 method_7391() {
        return this.field_7545 >= 0 && this.field_7545 < 9 ? this.field_7547.get(this.field_7545) : class_1799.field_8037;
    }

    public int method_7376() {
        for (int i = 0; i < this.field_7547.size(); i++) {
            if (this.field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the stack to the main slots, first onto stacks of the same item, then into empty
     * slots; what does not fit stays in the stack. Whether any of it went in.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        for (int i = 0; i < this.field_7547.size() && !stack.method_7960(); i++) {
            class_1799 target = this.field_7547.get(i);
            if (!target.method_7960() && class_1799.method_31577(target, stack)) {
                int room = Math.min(target.method_7914(), this.method_5444()) - target.method_7947();
                if (room > 0) {
                    int moved = Math.min(room, stack.method_7947());
                    target.method_7933(moved);
                    stack.method_7934(moved);
                }
            }
        }
        while (!stack.method_7960()) {
            int empty = this.method_7376();
            if (empty < 0) {
                break;
            }
            this.field_7547.set(empty, stack.method_7971(Math.min(stack.method_7914(), stack.method_7947())));
        }
        if (stack.method_7947() != before) {
            this.method_5431();
            return true;
        }
        return false;
    }

    public void method_7398(class_1799 stack) {
        this.method_7394(stack);
        if (!stack.method_7960()) {
            this.field_7546.method_7328(stack, false);
        }
    }

    /**
     * Lets each stack tick in the player's hands and pockets.
     */
    public void method_7381() {
        // Ticks only the 36 main slots, unlike Minecraft, which also ticks the armour and off-hand
        // stacks.
        for (int i = 0; i < this.field_7547.size(); i++) {
            this.field_7547.get(i).method_7917(this.field_7546.method_37908(), this.field_7546, i, this.field_7545 == i);
        }
    }

    public void method_7388() {
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 stack = this.method_5438(i);
            if (!stack.method_7960()) {
                this.field_7546.method_7328(stack, true);
                this.method_5447(i, class_1799.field_8037);
            }
        }
    }
}
