package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.VertexConsumer (class_4588). Only what the mod calls.
 */
public interface class_4588 {

}
