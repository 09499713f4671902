package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.BufferBuilderStorage (class_4599). Only what the mod calls.
 */
public class class_4599 {
    protected class_4599() {
    }
    public class_4597.class_4598 method_23000() {
        return null;
    }
    public class_4599(int arg0) {
    }
}
