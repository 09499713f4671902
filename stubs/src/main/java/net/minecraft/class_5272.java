package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: client.item.ModelPredicateProviderRegistry (class_5272). Only what the mod calls.
 * Keeps, per item, the model predicates registered under their ids.
 */
public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> ITEM_SPECIFIC = new HashMap<>();

    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        synchronized (ITEM_SPECIFIC) {
            ITEM_SPECIFIC.computeIfAbsent(item, i -> new HashMap<>()).put(id, provider);
        }
    }
}
