package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.GameRenderer (class_757). Only what the mod calls.
 */
public class class_757 {
    private final class_4184 camera = new class_4184();

    public class_757() {
    }

    public class_4184 method_19418() {
        return this.camera;
    }
}
