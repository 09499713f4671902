package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.command.CommandManager (class_2170). Only what the mod calls.
 * The stand-in knows no commands: running one changes nothing, and a source that is not silent
 * is told so.
 */
public class class_2170 {
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        source.method_45068(class_2561.method_43470("Unknown command: " + line));
    }
}
