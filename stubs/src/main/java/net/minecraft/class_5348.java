package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: text.StringVisitable (class_5348). Only what the mod calls.
 */
public interface class_5348 {
    /**
     * The plain text, without styles.
     */
    String getString();
}
