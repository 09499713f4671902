package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.AbstractTexture (class_1044). Only what the mod calls.
 */
public class class_1044 {
    protected class_1044() {
    }
}
