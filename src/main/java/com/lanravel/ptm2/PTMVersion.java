/*
 * Holds constant version, game-version and loader strings, and the private constructor prevents
 * instantiation.
 */
package com.lanravel.ptm2;

/**
 * PTM2 Version Information
 */
public final class PTMVersion {
    public static final String VERSION = "0.6.6.1";
    public static final String MINECRAFT_VERSION = "1.21.1";
    public static final String LOADER = "Fabric";

    private PTMVersion() {
        // Utility class
    }
}
