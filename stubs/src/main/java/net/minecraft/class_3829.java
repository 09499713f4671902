package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Clearable (class_3829). Only what the mod calls.
 * Something whose contents can be emptied at once.
 */
public interface class_3829 {
    void method_5448();
}
