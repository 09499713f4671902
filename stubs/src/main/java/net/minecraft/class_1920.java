package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.BlockRenderView (class_1920). Only what the mod calls.
 * Light without a light engine: sky light where nothing opaque is above, and block light from
 * the glowing block at the position or, one less, a glowing neighbour.
 */
public interface class_1920 extends class_1922 {
    default int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9284) {
            for (int y = pos.method_10264() + 1; y < method_31600(); y++) {
                if (method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26225()) {
                    return 0;
                }
            }
            return 15;
        }
        int light = method_8320(pos).method_26213();
        for (class_2350 direction : class_2350.values()) {
            light = Math.max(light, method_8320(pos.method_10093(direction)).method_26213() - 1);
        }
        return light;
    }
}
