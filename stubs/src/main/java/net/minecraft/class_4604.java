package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.Frustum (class_4604). Only what the mod calls.
 * What the camera sees; drawing does nothing, so it keeps nothing.
 */
public class class_4604 {
}
