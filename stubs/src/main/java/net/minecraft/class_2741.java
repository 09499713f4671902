/*
 * Minecraft lists the facing values as north, east, south, west, up, down; this stub takes the
 * order of class_2350.values(), which sets the default state's facing.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.Properties (class_2741). Only what the mod calls.
 */
public class class_2741 {
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2746 field_12522 = class_2746.method_11825("triggered");
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2753 field_12525 = class_2753.method_11843("facing", java.util.List.of(class_2350.values()));

    private class_2741() {
    }
}
