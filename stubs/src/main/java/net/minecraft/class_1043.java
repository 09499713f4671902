package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.NativeImageBackedTexture (class_1043). Only what the mod calls.
 */
public class class_1043 {
    protected class_1043() {
    }
    public class_1043(int arg0, int arg1, boolean arg2) {
    }
    public class_1043(class_1011 arg0) {
    }
}
