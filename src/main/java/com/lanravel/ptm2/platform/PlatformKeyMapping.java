/*
 * Wraps creation, Fabric registration and key lookup for class_304 mappings. A mapping made by
 * create is passed to register so Fabric tracks it, and getKey returns its field_1655.
 */
package com.lanravel.ptm2.platform;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class PlatformKeyMapping {
    private PlatformKeyMapping() {
    }

    public static class_304 create(String key, class_3675.class_307 type, int defaultKeyCode, String category) {
        return new class_304(key, type, defaultKeyCode, category);
    }

    public static void register(class_304 mapping) {
        KeyBindingHelper.registerKeyBinding(mapping);
    }

    public static class_3675.class_306 getKey(class_304 mapping) {
        return mapping.field_1655;
    }
}
