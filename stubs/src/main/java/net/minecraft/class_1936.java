package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.WorldAccess (class_1936). Only what the mod calls.
 */
public interface class_1936 extends class_5424, class_1924, class_1945 {
    default class_6756 method_8397() {
        return null;
    }
    default class_5217 method_8401() {
        return null;
    }
    default class_1266 method_8404(class_2338 arg0) {
        return null;
    }
    default class_5819 method_8409() {
        return null;
    }
    default net.minecraft.server.MinecraftServer method_8503() {
        return null;
    }
    default void method_39279(class_2338 arg0, class_2248 arg1, int arg2) {
    }
}
