package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.SaveProperties (class_5219). Only what the mod calls.
 * What a server saves of its world.
 */
public interface class_5219 {
    String method_150();

    /** The save's game rules; a save that keeps none has the default rules. */
    default class_1928 method_146() {
        return new class_1928();
    }
}
