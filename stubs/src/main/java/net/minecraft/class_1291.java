package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.effect.StatusEffect (class_1291). Only what the mod calls.
 * A kind of status effect, known by its translation key.
 */
public class class_1291 {
    private final String translationKey;

    protected class_1291(String translationKey) {
        this.translationKey = translationKey;
    }

    @Override
    public String toString() {
        return this.translationKey;
    }
}
