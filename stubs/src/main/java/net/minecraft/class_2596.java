package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.packet.Packet (class_2596). Only what the mod calls.
 */
public interface class_2596<T> {

}
