package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.listener.ClientPlayPacketListener (class_2602). Only what the mod calls.
 */
public interface class_2602 {

}
