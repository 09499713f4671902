package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.BlockView (class_1922). Only what the mod calls.
 * Reads block states and block entities by position.
 */
public interface class_1922 extends class_5539 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    default class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }
}
