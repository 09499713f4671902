package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

/**
 * Stand-in for Fabric API (fabric-item-group-api-v1): itemgroup.v1.ItemGroupEvents. Each creative
 * tab, by its registry key, has its own event, fired when the client fills the tab's entries (the
 * host does so once the client has joined).
 */
public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new LinkedHashMap<>();

    private ItemGroupEvents() {
    }

    /**
     * The same key gives the same event each time.
     */
    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> registryKey) {
        synchronized (EVENTS) {
            return EVENTS.computeIfAbsent(registryKey, key -> EventFactory.createArrayBacked(ModifyEntries.class, callbacks -> entries -> {
                for (ModifyEntries callback : callbacks) {
                    callback.modifyEntries(entries);
                }
            }));
        }
    }

    /**
     * Stand-in: the keys whose event was asked for, in that order.
     */
    public static List<class_5321<class_1761>> keys() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS.keySet());
        }
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
