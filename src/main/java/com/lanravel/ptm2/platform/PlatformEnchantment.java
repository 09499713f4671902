/*
 * Reports class_1890.method_60142 for the stack, checked against the class_9701.field_51655 key.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_9701;

public class PlatformEnchantment {
    public static boolean hasVanishingCurse(class_1799 stack) {
        return class_1890.method_60142(stack, class_9701.field_51655);
    }
}
