package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.Properties (class_2741). Only what the mod calls.
 */
public class class_2741 {
    protected class_2741() {
    }
    public static class_2746 field_12508;
    public static class_2746 field_12522;
    public static class_2746 field_12537;
}
