package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.damage.DamageTypes (class_8111). Only what the mod calls.
 * Keys of the damage types, in the "minecraft:damage_type" registry.
 */
public class class_8111 {
    public static final class_5321<class_8110> field_42340 = of("in_wall");
    public static final class_5321<class_8110> field_42342 = of("drown");
    public static final class_5321<class_8110> field_42345 = of("fall");
    public static final class_5321<class_8110> field_42350 = of("wither");
    public static final class_5321<class_8110> field_42355 = of("stalagmite");
    public static final class_5321<class_8110> field_42357 = of("falling_anvil");
    static final class_5321<class_8110> GENERIC = of("generic");

    private static class_5321<class_8110> of(String path) {
        return class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "damage_type")),
                class_2960.method_60655("minecraft", path));
    }
}
