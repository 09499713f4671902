package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EntityData (class_1315). Only what the mod calls.
 */
public interface class_1315 {

}
