package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.Frustum (class_4604). Only what the mod calls.
 */
public class class_4604 {
    protected class_4604() {
    }
    public class_4604(class_4604 arg0) {
    }
    public class_4604(org.joml.Matrix4f arg0, org.joml.Matrix4f arg1) {
    }
}
