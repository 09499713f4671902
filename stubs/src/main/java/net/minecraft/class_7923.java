package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.Registries (class_7923). Only what the mod calls.
 * The registries start empty; the mod's DeferredRegister and the stand-in's own constants fill them.
 */
public class class_7923 {
    private class_7923() {
    }

    public static final class_7922<class_2248> field_41175 = new class_2348<>("minecraft:air", class_7924.field_41254);
    public static final class_7922<class_1792> field_41178 = new class_2348<>("minecraft:air", class_7924.field_41197);
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("minecraft:pig", key("entity_type"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(key("block_entity_type"));
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>(key("menu"));
    public static final class_2378<class_3414> field_41172 = new class_2370<>(key("sound_event"));
    public static final class_2378<class_1741> field_48976 = new class_2370<>(key("armor_material"));
    public static final class_2378<class_1761> field_44687 = new class_2370<>(class_7924.field_44688);

    private static <T> class_5321<class_2378<T>> key(String name) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", name));
    }
}
