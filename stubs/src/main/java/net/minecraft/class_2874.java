package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.dimension.DimensionType (class_2874). Only what the mod
 * calls: the type a level is of, which the mod only passes on. Every level of the host is of the
 * overworld's type.
 */
public final class class_2874 {
    /** Stand-in: the overworld's type, as the registry entry a level holds. */
    public static final class_6880<class_2874> OVERWORLD = class_6880.method_40223(new class_2874());

    private class_2874() {
    }
}
