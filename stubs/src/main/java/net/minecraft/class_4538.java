package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.WorldView (class_4538). Only what the mod calls.
 */
public interface class_4538 extends class_1920, class_8235 {
    default class_2791 method_8402(int arg0, int arg1, class_2806 arg2, boolean arg3) {
        return null;
    }
    default boolean method_8608() {
        return false;
    }
    default boolean method_22340(class_2338 arg0) {
        return false;
    }
    default boolean method_22347(class_2338 arg0) {
        return false;
    }
    default boolean method_22348(class_2338 arg0) {
        return false;
    }
    default class_5455 method_30349() {
        return null;
    }
}
