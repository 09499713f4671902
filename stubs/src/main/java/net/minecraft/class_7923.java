package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.Registries (class_7923). Only what the mod calls.
 */
public class class_7923 {
    protected class_7923() {
    }
    public static class_2378 field_41172;
    public static class_7922 field_41175;
    public static class_7922 field_41177;
    public static class_7922 field_41178;
    public static class_2378 field_41181;
    public static class_2378 field_41187;
    public static class_2378 field_44687;
}
