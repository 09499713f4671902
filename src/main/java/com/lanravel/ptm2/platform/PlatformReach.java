/*
 * Reports block reach as a fixed 4.5 for every player, ignoring the argument.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_1657;

public class PlatformReach {
    private PlatformReach() {
    }

    public static double block(class_1657 player) {
        return 4.5D;
    }
}
