package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.model.BakedModel (class_1087). Only what the mod calls.
 * A model ready to draw; drawing does nothing, so it holds nothing.
 */
public interface class_1087 {
}
