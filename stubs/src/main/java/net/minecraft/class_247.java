package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.function.BooleanBiFunction (class_247). Only what the mod calls.
 */
@FunctionalInterface
public interface class_247 {
    /**
     * In the first and not in the second: what is left of the first shape after taking away the second.
     */
    class_247 field_16886 = (first, second) -> first && !second;

    boolean apply(boolean first, boolean second);
}
