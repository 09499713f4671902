package net.fabricmc.fabric.api.resource;

import net.minecraft.class_4013;

/**
 * Stand-in for Fabric API (fabric-resource-loader-v0): resource.SimpleSynchronousResourceReloadListener.
 * A listener known by an id that reloads at once (method_14491).
 */
public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener, class_4013 {
}
