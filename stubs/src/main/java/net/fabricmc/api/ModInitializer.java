package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader: api.ModInitializer, the "main" entrypoint. The host launcher calls
 * onInitialize once, before any "client" entrypoint.
 */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
