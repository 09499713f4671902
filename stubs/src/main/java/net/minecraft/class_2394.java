package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: particle.ParticleEffect (class_2394). Only what the mod calls.
 */
public interface class_2394 {
}
