package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.WorldView (class_4538). Only what the mod calls.
 */
public interface class_4538 extends class_1920, class_8235 {
    class_2791 method_8402(int chunkX, int chunkZ, class_2806 status, boolean create);

    boolean method_8608();

    /** One above the top block of the heightmap's kind at column x, z. */
    default int method_8624(class_2902.class_2903 type, int x, int z) {
        return method_8402(x >> 4, z >> 4, class_2806.field_12803, true).method_12005(type, x, z) + 1;
    }

    /** Whether the chunk at pos is there; a level makes its chunks when first used, so all are. */
    default boolean method_22340(class_2338 pos) {
        return true;
    }

    /** Whether the chunk at chunk coordinates x, z is there: all are, as for method_22340. */
    default boolean method_8393(int chunkX, int chunkZ) {
        return true;
    }

    default boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /** Whether nothing but air or fluid is above pos. */
    default boolean method_22348(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y < method_31600(); y++) {
            class_2680 state = method_8320(new class_2338(pos.method_10263(), y, pos.method_10260()));
            if (!state.method_26215() && state.method_26227().method_15769()) {
                return false;
            }
        }
        return true;
    }
}
