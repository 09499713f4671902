package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.PlayerManager (class_3324). Only what the mod calls.
 */
public class class_3324 {
    protected class_3324() {
    }
    public java.util.List method_14571() {
        return null;
    }
    public class_3222 method_14602(java.util.UUID arg0) {
        return null;
    }
}
