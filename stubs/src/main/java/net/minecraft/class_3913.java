package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.PropertyDelegate (class_3913). Only what the mod calls.
 * Numbered int values a menu shares with its screen.
 */
public interface class_3913 {
    int method_17390(int index);

    void method_17391(int index, int value);

    int method_17389();
}
