package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.SaveProperties (class_5219). Only what the mod calls.
 * What a server saves of its world; a level's properties (class_1937) serve as one.
 */
public interface class_5219 {
    class_1928 method_146();

    String method_150();
}
