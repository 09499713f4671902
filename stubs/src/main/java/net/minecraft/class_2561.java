package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: text.Text (class_2561). Only what the mod calls.
 */
public interface class_2561 {
    static class_5250 method_43470(String arg0) {
        return null;
    }
    static class_5250 method_43471(String arg0) {
        return null;
    }
    static class_5250 method_43473() {
        return null;
    }
}
