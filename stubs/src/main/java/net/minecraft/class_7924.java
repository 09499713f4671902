package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.RegistryKeys (class_7924). Only what the mod calls.
 */
public class class_7924 {
    protected class_7924() {
    }
    public static class_5321 field_44688;
}
