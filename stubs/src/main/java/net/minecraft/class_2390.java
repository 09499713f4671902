package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: particle.DustParticleEffect (class_2390). Only what the mod calls.
 * Coloured dust; particles are drawn by no one here, so it keeps nothing.
 */
public class class_2390 implements class_2394 {
    public class_2390(org.joml.Vector3f color, float scale) {
    }
}
