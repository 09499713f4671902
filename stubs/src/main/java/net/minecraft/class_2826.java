package net.minecraft;

import java.util.function.Predicate;

/**
 * Stand-in for Minecraft 1.21.1: world.chunk.ChunkSection (class_2826). Only what the mod calls.
 * A 16x16x16 cube of block states, indexed by the coordinates inside the section; air where
 * nothing was set.
 */
public class class_2826 {
    private final class_2680[] states = new class_2680[16 * 16 * 16];
    private int nonEmpty;

    public class_2826() {
    }

    private static int index(int x, int y, int z) {
        return ((y & 15) << 8) | ((z & 15) << 4) | (x & 15);
    }

    public class_2680 method_12254(int x, int y, int z) {
        class_2680 state = states[index(x, y, z)];
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /** Puts state at the coordinates and returns the state that was there. */
    public class_2680 method_12256(int x, int y, int z, class_2680 state, boolean lock) {
        int i = index(x, y, z);
        class_2680 old = states[i] != null ? states[i] : class_2246.field_10124.method_9564();
        if (!old.method_26215()) {
            nonEmpty--;
        }
        if (!state.method_26215()) {
            nonEmpty++;
        }
        states[i] = state;
        return old;
    }

    public boolean method_38292() {
        return nonEmpty == 0;
    }

    public boolean method_19523(Predicate<class_2680> predicate) {
        class_2680 air = class_2246.field_10124.method_9564();
        boolean hasAir = false;
        for (class_2680 state : states) {
            if (state == null) {
                hasAir = true;
            } else if (predicate.test(state)) {
                return true;
            }
        }
        return hasAir && predicate.test(air);
    }
}
