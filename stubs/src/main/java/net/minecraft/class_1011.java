package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.texture.NativeImage (class_1011). Only what the mod calls.
 */
public class class_1011 {
    protected class_1011() {
    }
    public void method_4305(int arg0, int arg1, int arg2) {
    }
    public class_1011(int arg0, int arg1, boolean arg2) {
    }
    public class_1011(class_1011.class_1012 arg0, int arg1, int arg2, boolean arg3) {
    }
    public class_1011(class_1011.class_1012 arg0, int arg1, int arg2, boolean arg3, long arg4) {
    }

    public enum class_1012 {
        field_4997;
    }
}
