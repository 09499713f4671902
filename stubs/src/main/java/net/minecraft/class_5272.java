package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: client.item.ModelPredicateProviderRegistry (class_5272). Only what the mod calls.
 * Keeps, per item, the model predicates registered under their ids.
 */
public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> ITEM_SPECIFIC = new HashMap<>();

    protected class_5272() {
    }

    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        synchronized (ITEM_SPECIFIC) {
            ITEM_SPECIFIC.computeIfAbsent(item, i -> new HashMap<>()).put(id, provider);
        }
    }

    /** The predicate registered for the stack's item under the id, or null. */
    public static class_6395 method_27878(class_1799 stack, class_2960 id) {
        synchronized (ITEM_SPECIFIC) {
            Map<class_2960, class_6395> providers = ITEM_SPECIFIC.get(stack.method_7909());
            return providers == null ? null : providers.get(id);
        }
    }
}
