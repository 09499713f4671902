package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.attribute.EntityAttributes (class_5134). Only what the mod calls.
 */
public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("attribute.name.generic.max_health", 20.0);
    public static final class_6880<class_1320> field_23717 = of("attribute.name.generic.follow_range", 32.0);
    public static final class_6880<class_1320> field_23719 = of("attribute.name.generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = of("attribute.name.generic.attack_damage", 2.0);
    public static final class_6880<class_1320> field_23724 = of("attribute.name.generic.armor", 0.0);

    private static class_6880<class_1320> of(String translationKey, double fallback) {
        // Wraps the attribute in a direct, unregistered entry; Minecraft registers each of these
        // attributes under an id.
        return class_6880.method_40223(new class_1320(translationKey, fallback));
    }
}
