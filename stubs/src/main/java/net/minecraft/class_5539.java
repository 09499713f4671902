package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.HeightLimitView (class_5539). Only what the mod calls.
 * The world's height: from y -64 up to (not including) 320 unless a view says otherwise,
 * counted in sections of 16 blocks.
 */
public interface class_5539 {
    default int method_31607() {
        return -64;
    }

    default int method_31605() {
        return 384;
    }

    default int method_31600() {
        return method_31607() + method_31605();
    }

    default int method_32890() {
        return method_31597() - method_32891();
    }

    default int method_32891() {
        return method_31607() >> 4;
    }

    default int method_31597() {
        return ((method_31600() - 1) >> 4) + 1;
    }

    default boolean method_31606(class_2338 pos) {
        return method_31601(pos.method_10264());
    }

    default boolean method_31601(int y) {
        return y < method_31607() || y >= method_31600();
    }

    default int method_31602(int y) {
        return method_31603(y >> 4);
    }

    default int method_31603(int sectionCoord) {
        return sectionCoord - method_32891();
    }

    default int method_31604(int index) {
        return index + method_32891();
    }
}
