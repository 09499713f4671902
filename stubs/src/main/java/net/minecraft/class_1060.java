package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.TextureManager (class_1060). Only what the mod calls.
 */
public class class_1060 {
    protected class_1060() {
    }
    public void method_4616(class_2960 arg0, class_1044 arg1) {
    }
    public class_1060(class_3300 arg0) {
    }
}
