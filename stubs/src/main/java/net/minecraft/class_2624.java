/*
 * Serves a subclass's stack list as an inventory and opens its menu; unlike Minecraft, createMenu
 * checks no container lock and method_5443 always returns true.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.LockableContainerBlockEntity (class_2624). Only what
 * the mod calls. A block entity that is an inventory over the stack list of its subclass, and
 * that opens a menu named by its container name.
 */
public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected abstract class_2561 method_17823();

    protected abstract class_2371<class_1799> method_11282();

    protected abstract void method_11281(class_2371<class_1799> stacks);

    protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);

    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return method_5465(syncId, playerInventory);
    }

    @Override
    public class_2561 method_5476() {
        return method_17823();
    }

    @Override
    public int method_5439() {
        return method_11282().size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : method_11282()) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return method_11282().get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_11282().get(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (!taken.method_7960()) {
            method_5431();
        }
        return taken;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = method_11282().get(slot);
        method_11282().set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        method_11282().set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public int method_5444() {
        return 99;
    }

    @Override
    public void method_5431() {
        super.method_5431();
    }

    public boolean method_5443(class_1657 player) {
        return true;
    }

    public void method_5448() {
        for (int i = 0; i < method_11282().size(); i++) {
            method_11282().set(i, class_1799.field_8037);
        }
    }
}
