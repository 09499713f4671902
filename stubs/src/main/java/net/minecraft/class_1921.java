package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.RenderLayer (class_1921). Only what the mod calls.
 */
public abstract class class_1921 {
    protected class_1921() {
    }
    public static class_1921 method_23581() {
        return null;
    }
    public static class_1921 method_23583() {
        return null;
    }
    public static class_1921 method_23594() {
        return null;
    }
    public static class_1921 method_49045() {
        return null;
    }
    public static class_1921 method_49047() {
        return null;
    }
}
