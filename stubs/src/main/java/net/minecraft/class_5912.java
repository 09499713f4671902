package net.minecraft;

import java.net.URL;
import java.util.Optional;

/**
 * Stand-in for Minecraft 1.21.1: resource.ResourceFactory (class_5912). Only what the mod calls.
 */
public interface class_5912 {
    /**
     * The resource under the id, if there is one: the stand-in looks for assets/namespace/path on
     * the class path (where the mod's jar keeps its resources).
     */
    default Optional<class_3298> method_14486(class_2960 arg0) {
        String name = "assets/" + arg0.method_12836() + "/" + arg0.method_12832();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = class_5912.class.getClassLoader();
        }
        URL url = loader.getResource(name);
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    }
}
