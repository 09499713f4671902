package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;
import net.minecraft.class_3302;

/**
 * Stand-in for Fabric API (fabric-resource-loader-v0): resource.IdentifiableResourceReloadListener.
 * A reload listener known by an id.
 */
public interface IdentifiableResourceReloadListener extends class_3302 {
    class_2960 getFabricId();
}
