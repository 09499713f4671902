/*
 * post ignores its event and always returns false.
 */
package com.lanravel.ptm2.platform;

public class PlatformEventBus {
    private PlatformEventBus() {
    }

    public static boolean post(Object event) {
        return false;
    }
}
