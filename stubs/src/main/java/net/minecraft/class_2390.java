package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: particle.DustParticleEffect (class_2390). Only what the mod calls.
 */
public class class_2390 {
    protected class_2390() {
    }
    public class_2390(org.joml.Vector3f arg0, float arg1) {
    }
}
