package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.biome.BiomeKeys (class_1972). Only what the mod calls.
 */
public final class class_1972 {
    public static final class_5321<class_1959> field_9451 = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "plains"));

    private class_1972() {
    }
}
