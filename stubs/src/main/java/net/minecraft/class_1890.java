package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: enchantment.EnchantmentHelper (class_1890). Only what the mod calls.
 */
public class class_1890 {
    protected class_1890() {
    }
    public static boolean method_60142(class_1799 arg0, class_9331 arg1) {
        return false;
    }
}
