package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;

import standin.host.HostLoader;

/**
 * Stand-in for Fabric Loader: loader.api.FabricLoader. The instance is the host's loader
 * ({@link HostLoader}), which the host launcher sets up before any entrypoint runs.
 */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return HostLoader.get();
    }

    /**
     * The "config" folder under the game directory; created when first asked for.
     */
    Path getConfigDir();

    EnvType getEnvironmentType();

    /**
     * True when the game runs from a development set-up rather than as a released game.
     */
    boolean isDevelopmentEnvironment();
}
