/*
 * Returns the level stored in a field of the client instance, read through one static accessor
 * without any side or null check.
 */
package com.lanravel.ptm2.engine.animation.util;

import net.minecraft.class_1937;
import net.minecraft.class_310;

public final class ClientUtils {

    private ClientUtils() {}

    public static class_1937 getLevel() {
        return class_310.method_1551().field_1687;
    }
}
