package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.command.CommandOutput (class_2165). Only what the mod calls.
 */
public interface class_2165 {
    class_2165 field_17395 = null;
    default void method_43496(class_2561 arg0) {
    }
}
