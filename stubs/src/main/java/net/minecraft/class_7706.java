package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemGroups (class_7706). Only what the mod calls.
 */
public class class_7706 {
    protected class_7706() {
    }
    public static class_5321 field_40195;
    public static class_5321 field_40202;
    public static class_5321 field_40205;
}
