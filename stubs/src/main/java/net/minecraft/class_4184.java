package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.Camera (class_4184). Only what the mod calls.
 */
public class class_4184 {
    protected class_4184() {
    }
    public class_243 method_19326() {
        return null;
    }
}
