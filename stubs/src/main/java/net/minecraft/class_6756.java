package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.tick.QueryableTickScheduler (class_6756). Only what the mod calls.
 */
public interface class_6756<T> extends class_6762<T> {
}
