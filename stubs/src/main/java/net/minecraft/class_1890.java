package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: enchantment.EnchantmentHelper (class_1890). Only what the mod calls.
 */
public class class_1890 {
    /**
     * Whether an enchantment on the stack has the effect. Stacks of the stand-in carry no
     * enchantments, so none has.
     */
    public static boolean method_60142(class_1799 stack, class_9331<?> effectType) {
        return false;
    }
}
