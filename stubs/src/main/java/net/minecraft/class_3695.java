package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.profiler.Profiler (class_3695). Only what the mod calls: the
 * mod only passes a level's profiler on, so it records nothing and has no members.
 */
public interface class_3695 {
}
