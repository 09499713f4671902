/*
 * Keys of five registries, all in the minecraft namespace: block, item, worldgen/biome, dimension
 * and creative_mode_tab.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.RegistryKeys (class_7924). Only what the mod calls.
 */
public class class_7924 {
    private class_7924() {
    }

    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60655("minecraft", "block"));
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(class_2960.method_60655("minecraft", "item"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(class_2960.method_60655("minecraft", "worldgen/biome"));
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(class_2960.method_60655("minecraft", "dimension"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60655("minecraft", "creative_mode_tab"));
}
