package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.option.KeyBinding (class_304). Only what the mod calls.
 */
public class class_304 {
    protected class_304() {
    }
    public class_3675.class_306 field_1655;
    public boolean method_1433(int arg0) {
        return false;
    }
    public class_304(String arg0, int arg1, String arg2) {
    }
    public class_304(String arg0, class_3675.class_307 arg1, int arg2, String arg3) {
    }
}
