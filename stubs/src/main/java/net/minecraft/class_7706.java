package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemGroups (class_7706). Only what the mod calls.
 * Keys of the vanilla creative tabs the mod adds to.
 */
public class class_7706 {
    public static final class_5321<class_1761> field_40195 = of("building_blocks");
    public static final class_5321<class_1761> field_40202 = of("combat");
    public static final class_5321<class_1761> field_40205 = of("spawn_eggs");

    private static class_5321<class_1761> of(String path) {
        return class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", path));
    }
}
