package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

/**
 * Stand-in for Fabric API (fabric-resource-loader-v0): resource.ResourceManagerHelper. Holds the
 * reload listeners of each resource type; the host runs those of the client's resources once the
 * client is made, as the game's first resource load does.
 */
public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(class_3264 type) {
        synchronized (HELPERS) {
            return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
        }
    }

    /**
     * A listener's id may be registered once.
     */
    public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
        class_2960 id = listener.getFabricId();
        for (IdentifiableResourceReloadListener existing : listeners) {
            if (existing.getFabricId().equals(id)) {
                throw new IllegalStateException("Tried to register resource reload listener " + id + " twice!");
            }
        }
        listeners.add(listener);
    }

    /**
     * Stand-in: the listeners registered so far, in order, as a copy.
     */
    public synchronized List<IdentifiableResourceReloadListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * Stand-in: a resource load; each synchronous listener reloads from the manager, in order.
     */
    public void reload(class_3300 manager) {
        for (IdentifiableResourceReloadListener listener : getListeners()) {
            if (listener instanceof class_4013 synchronous) {
                synchronous.method_14491(manager);
            }
        }
    }
}
