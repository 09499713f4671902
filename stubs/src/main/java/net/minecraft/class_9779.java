package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.RenderTickCounter (class_9779). Only what the mod calls.
 */
public interface class_9779 {
    default float method_60637(boolean arg0) {
        return 0.0F;
    }
}
