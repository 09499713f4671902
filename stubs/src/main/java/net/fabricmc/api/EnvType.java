package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader: api.EnvType, the side a game instance runs as.
 */
public enum EnvType {
    CLIENT
}
