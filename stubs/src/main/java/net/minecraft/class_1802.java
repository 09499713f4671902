package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.Items (class_1802). Only what the mod calls.
 */
public class class_1802 {
    protected class_1802() {
    }
    public static class_1792 field_8192;
    public static class_1792 field_8446;
    public static class_1792 field_8477;
    public static class_1792 field_8492;
    public static class_1792 field_8620;
    public static class_1792 field_8665;
    public static class_1792 field_8687;
    public static class_1792 field_8695;
    public static class_1792 field_8713;
    public static class_1792 field_8725;
    public static class_1792 field_8759;
}
