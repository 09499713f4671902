package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.chunk.WorldChunk (class_2818). Only what the mod calls.
 */
public class class_2818 extends class_2791 {
    protected class_2818() {
    }
    public class_1937 method_12200() {
        return null;
    }
    public java.util.Map method_12214() {
        return null;
    }
    public class_2818(class_1937 arg0, class_1923 arg1) {
    }
}
