package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.NamedScreenHandlerFactory (class_3908). Only what the mod calls.
 * What a player opens (class_3222.method_17355): it makes the menu and names the screen.
 */
public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}
