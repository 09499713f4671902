package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.entry.RegistryEntry (class_6880). Only what the mod calls.
 */
public interface class_6880<T> {

    public class class_6883<T> implements class_6880<T> {
        protected class_6883() {
        }
    }
}
