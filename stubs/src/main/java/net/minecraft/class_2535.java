package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.ClientConnection (class_2535). Only what the mod calls.
 */
public class class_2535 {
}
