package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: particle.ParticleType (class_2396). Only what the mod calls.
 * A kind of particle, of effects of type T.
 */
public class class_2396<T extends class_2394> {
    private final String name;

    protected class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
