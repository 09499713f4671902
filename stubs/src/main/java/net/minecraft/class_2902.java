package net.minecraft;

import java.util.function.Predicate;

/**
 * Stand-in for Minecraft 1.21.1: world.Heightmap (class_2902). Only what the mod calls.
 * The height of each column of a chunk: one above the highest block of the heightmap's kind, or
 * the bottom of the world when there is none. Read from the chunk each time it is asked.
 */
public class class_2902 {
    private final class_2791 chunk;
    private final class_2902.class_2903 type;

    public class_2902(class_2791 chunk, class_2902.class_2903 type) {
        this.chunk = chunk;
        this.type = type;
    }

    /** The height at column x, z of the chunk (0..15 each). */
    public int method_12603(int x, int z) {
        int bottom = chunk.method_31607();
        class_2826[] sections = chunk.method_12006();
        for (int s = sections.length - 1; s >= 0; s--) {
            class_2826 section = sections[s];
            if (section == null || section.method_38292()) {
                continue;
            }
            for (int y = 15; y >= 0; y--) {
                if (type.field_13193.test(section.method_12254(x & 15, y, z & 15))) {
                    return bottom + s * 16 + y + 1;
                }
            }
        }
        return bottom;
    }

    /** All 256 heights, four to a long. */
    public long[] method_12598() {
        long[] data = new long[64];
        int bottom = chunk.method_31607();
        for (int i = 0; i < 256; i++) {
            long value = (method_12603(i & 15, i >> 4) - bottom) & 0xFFFFL;
            data[i >> 2] |= value << ((i & 3) * 16);
        }
        return data;
    }

    public enum class_2903 {
        field_13197(state -> !state.method_26215() && (state.method_26204().field_23159 || !state.method_26227().method_15769())),
        field_13202(state -> !state.method_26215());

        final Predicate<class_2680> field_13193;

        class_2903(Predicate<class_2680> predicate) {
            this.field_13193 = predicate;
        }
    }
}
