package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader: api.ClientModInitializer, the "client" entrypoint. The host launcher
 * calls onInitializeClient once, after every "main" entrypoint has run.
 */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
