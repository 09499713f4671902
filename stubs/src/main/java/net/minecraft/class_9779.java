package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.RenderTickCounter (class_9779). Only what the mod calls.
 * How far the frame is between two ticks.
 */
@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
