package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: inventory.Inventories (class_1262). Only what the mod calls.
 * Saves a list of stacks under "Items", each non-empty stack under its slot number.
 */
public class class_1262 {
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2487 items = new class_2487();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (!stack.method_7960()) {
                items.method_10566(Integer.toString(i), stack.method_57358(registries));
            }
        }
        nbt.method_10566("Items", items);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2487 items = nbt.method_10562("Items");
        for (int i = 0; i < stacks.size(); i++) {
            String key = Integer.toString(i);
            if (items.method_10545(key)) {
                stacks.set(i, class_1799.method_57359(registries, items.method_10562(key)));
            }
        }
    }
}
