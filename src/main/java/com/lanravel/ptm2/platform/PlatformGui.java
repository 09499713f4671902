/*
 * Provides a GUI setup entry point whose initialize accepts any object and has an empty body.
 */
package com.lanravel.ptm2.platform;

public class PlatformGui {
    private PlatformGui() {
    }

    public static void initialize(Object eventBus) {
    }
}
