/*
 * Forwards a scroll to the given listener, with 0 in the third argument and power in the fourth,
 * returning the listener's answer.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_364;

public class PlatformInput {
    public static boolean mouseScrolled(class_364 listener, double mouseX, double mouseY, double power) {
        return listener.method_25401(mouseX, mouseY, 0, power);
    }
}
