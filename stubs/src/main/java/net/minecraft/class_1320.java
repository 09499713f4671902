package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.attribute.EntityAttribute (class_1320). Only what the mod calls.
 * A named value an entity has, with the value it takes when its type gives none.
 */
public class class_1320 {
    private final String translationKey;
    private final double fallback;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double method_6169() {
        return this.fallback;
    }

    @Override
    public String toString() {
        return this.translationKey;
    }
}
