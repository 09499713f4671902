package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.effect.StatusEffects (class_1294). Only what the mod calls.
 */
public class class_1294 {
    public static final class_6880<class_1291> field_5918 = class_6880.method_40223(new class_1291("effect.minecraft.fire_resistance"));
}
