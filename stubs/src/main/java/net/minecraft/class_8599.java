package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.QueryableServer (class_8599). Only what the mod calls.
 */
public interface class_8599 {
}
