package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Minecraft 1.21.1: entity.attribute.DefaultAttributeRegistry (class_5135). Only what the mod calls.
 * The attributes each living entity type starts with. Fabric's attribute registry adds to it
 * through register; a living entity reads its type's entry when it is made.
 */
public class class_5135 {
    private static final Map<class_1299<?>, class_5132> REGISTRY = new ConcurrentHashMap<>();

    private class_5135() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 attributes) {
        REGISTRY.put(type, attributes);
    }

    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        return REGISTRY.get(type);
    }
}
