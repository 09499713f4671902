package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.effect.StatusEffects (class_1294). Only what the mod calls.
 */
public class class_1294 {
    protected class_1294() {
    }
}
