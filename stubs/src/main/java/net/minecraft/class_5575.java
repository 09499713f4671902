package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.TypeFilter (class_5575). Only what the mod calls.
 */
public interface class_5575<B, T extends B> {

}
