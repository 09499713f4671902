package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.damage.DamageTypes (class_8111). Only what the mod calls.
 */
public class class_8111 {
    protected class_8111() {
    }
    public static class_5321 field_42340;
    public static class_5321 field_42342;
    public static class_5321 field_42345;
    public static class_5321 field_42350;
    public static class_5321 field_42355;
}
