package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.command.CommandManager (class_2170). Only what the mod calls.
 */
public class class_2170 {
    protected class_2170() {
    }
    public void method_44252(class_2168 arg0, String arg1) {
    }
}
