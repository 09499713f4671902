package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.tick.TickScheduler (class_6762). Only what the mod calls.
 */
public interface class_6762<T> {
    boolean method_8674(class_2338 pos, T type);
}
