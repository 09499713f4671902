package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.level.ServerWorldProperties (class_5268). Only what the mod calls.
 */
public interface class_5268 extends class_5217 {
}
