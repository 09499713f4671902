package com.lanravel.ptm2.platform;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Answers what kind of game the mod runs in, as the loader reports it.
 */
public class PlatformEnvironment {
    private PlatformEnvironment() {
    }

    /**
     * True for a released game, false when running from a development set-up.
     */
    public static boolean isProduction() {
        return !FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    /**
     * True in a game with a client, including its integrated server; false on a dedicated server.
     */
    public static boolean isClient() {
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }
}
