package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.NoPenaltyTargeting (class_5532). Only what the mod calls.
 * Picks a random spot around the mob; the stand-in knows no ground, so the height stays.
 */
public class class_5532 {
    public static class_243 method_31510(class_1314 entity, int horizontalRange, int verticalRange) {
        class_5819 random = entity.method_59922();
        for (int attempt = 0; attempt < 10; attempt++) {
            int dx = random.method_43048(2 * horizontalRange + 1) - horizontalRange;
            int dz = random.method_43048(2 * horizontalRange + 1) - horizontalRange;
            if (dx != 0 || dz != 0) {
                return new class_243(entity.method_23317() + dx, entity.method_23318(), entity.method_23321() + dz);
            }
        }
        return null;
    }

    /**
     * A spot on the far side of the mob from the given position.
     */
    public static class_243 method_31511(class_1314 entity, int horizontalRange, int verticalRange, class_243 start) {
        double dx = entity.method_23317() - start.field_1352;
        double dz = entity.method_23321() - start.field_1350;
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 1.0E-4) {
            return method_31510(entity, horizontalRange, verticalRange);
        }
        return new class_243(entity.method_23317() + dx / length * horizontalRange, entity.method_23318(),
                entity.method_23321() + dz / length * horizontalRange);
    }
}
