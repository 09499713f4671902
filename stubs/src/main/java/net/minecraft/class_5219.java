package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.SaveProperties (class_5219). Only what the mod calls.
 * What a server saves of its world.
 */
public interface class_5219 {
    String method_150();
}
