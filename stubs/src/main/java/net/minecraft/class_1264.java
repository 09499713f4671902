package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.ItemScatterer (class_1264). Only what the mod calls.
 */
public class class_1264 {
    private class_1264() {
    }

    /**
     * Drops a copy of every non-empty stack of the inventory as an item entity at the centre of the
     * position; the inventory itself is left as it was.
     */
    public static void method_5451(class_1937 arg0, class_2338 arg1, class_1263 arg2) {
        for (int slot = 0; slot < arg2.method_5439(); slot++) {
            class_1799 stack = arg2.method_5438(slot);
            if (stack != null && !stack.method_7960()) {
                arg0.method_8649(new class_1542(arg0, arg1.method_10263() + 0.5D, arg1.method_10264() + 0.5D, arg1.method_10260() + 0.5D, stack.method_7972()));
            }
        }
    }
}
