package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.ResourceReloader (class_3302). Only what the mod calls.
 * What the resource manager asks to reload; the stand-in's reloads are synchronous (class_4013).
 */
public interface class_3302 {
}
