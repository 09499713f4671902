package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.command.CommandOutput (class_2165). Only what the mod calls.
 * Where the feedback of a command goes.
 */
public interface class_2165 {
    /** Drops every message. */
    class_2165 field_17395 = new class_2165() {
    };

    default void method_43496(class_2561 message) {
    }
}
