package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.function.BooleanBiFunction (class_247). Only what the mod calls.
 */
public interface class_247 {
    class_247 field_16886 = null;
}
