package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: text.Text (class_2561). Only what the mod calls.
 */
public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String arg0) {
        return new class_5250(arg0, null);
    }

    /**
     * A translatable text; without a loaded language its string is the key itself.
     */
    static class_5250 method_43471(String arg0) {
        return new class_5250(null, arg0);
    }

    static class_5250 method_43473() {
        return new class_5250("", null);
    }
}
