package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.QueryableServer (class_8599). Only what the mod calls.
 */
public class class_8599 {
    protected class_8599() {
    }
    public int method_3788() {
        return 0;
    }
}
