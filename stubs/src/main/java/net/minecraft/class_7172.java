package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.option.SimpleOption (class_7172). Only what the mod calls.
 */
public class class_7172 {
    protected class_7172() {
    }
    public Object method_41753() {
        return null;
    }
}
