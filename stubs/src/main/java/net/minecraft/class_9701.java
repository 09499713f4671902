package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: component.EnchantmentEffectComponentTypes (class_9701). Only what the mod calls.
 */
public class class_9701 {
    protected class_9701() {
    }
}
