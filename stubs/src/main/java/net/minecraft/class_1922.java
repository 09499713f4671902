package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.BlockView (class_1922). Only what the mod calls.
 */
public interface class_1922 extends class_5539 {
    default class_3610 method_8316(class_2338 arg0) {
        return null;
    }
    default class_2680 method_8320(class_2338 arg0) {
        return null;
    }
    default class_2586 method_8321(class_2338 arg0) {
        return null;
    }
}
