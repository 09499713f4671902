package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.TrackedDataHandlerRegistry (class_2943). Only what the mod calls.
 */
public class class_2943 {
    protected class_2943() {
    }
    public static class_2941 field_13320;
    public static class_2941 field_13323;
    public static class_2941 field_13326;
    public static class_2941 field_13327;
    public static class_2941 field_39965;
}
