package net.minecraft;

import java.util.Optional;

/**
 * Stand-in for Minecraft 1.21.1: resource.ResourceFactory (class_5912). Only what the mod calls.
 */
@FunctionalInterface
public interface class_5912 {
    /**
     * The resource under the id, if there is one. The stand-in's resources are opened as streams.
     */
    Optional<?> method_14486(class_2960 arg0);
}
