package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.LunarWorldView (class_5424). Only what the mod calls.
 */
public interface class_5424 extends class_4538 {
    default long method_30271() {
        return method_8401().method_217();
    }

    class_5217 method_8401();
}
