package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: component.EnchantmentEffectComponentTypes (class_9701). Only what the mod calls.
 */
public class class_9701 {
    /** The effect that keeps an item from being dropped on death. */
    public static final class_9331<Object> field_51655 = class_9331.<Object>method_57873().method_57880();
}
