package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.function.BooleanBiFunction (class_247). Only what the mod calls.
 * How two shapes combine, cell by cell: whether a cell is kept, from whether it is in each shape.
 */
@FunctionalInterface
public interface class_247 {
    class_247 field_16886 = (first, second) -> first && !second;
    class_247 field_1366 = (first, second) -> first || second;
    class_247 field_16896 = (first, second) -> first && second;

    boolean apply(boolean first, boolean second);
}
