package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.ScreenHandlerFactory (class_1270). Only what the mod calls.
 */
public interface class_1270 {

}
