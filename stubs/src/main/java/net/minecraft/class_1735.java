package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.slot.Slot (class_1735). Only what the mod calls.
 * One slot of an inventory as a menu shows it, at x, y on the screen.
 */
public class class_1735 {
    public final class_1263 field_7871;
    private final int field_7875;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() {
        return this.field_7871.method_5438(this.field_7875);
    }

    public boolean method_7681() {
        return !this.method_7677().method_7960();
    }

    public void method_7673(class_1799 stack) {
        this.field_7871.method_5447(this.field_7875, stack);
        this.method_7668();
    }

    public void method_7668() {
        this.field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public int method_7675() {
        return this.field_7871.method_5444();
    }

    public int method_7676(class_1799 stack) {
        return Math.min(this.method_7675(), stack.method_7914());
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        this.method_7668();
    }

    /**
     * After a shift-click moved part of the stack: counts what went as crafted.
     */
    public void method_7670(class_1799 newStack, class_1799 originalStack) {
        int moved = originalStack.method_7947() - newStack.method_7947();
        if (moved > 0) {
            this.method_7678(originalStack, moved);
        }
    }

    protected void method_7678(class_1799 stack, int amount) {
    }
}
