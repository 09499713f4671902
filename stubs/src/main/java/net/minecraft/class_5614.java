package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.block.entity.BlockEntityRendererFactory (class_5614). Only what the mod calls.
 */
public interface class_5614<T extends class_2586> {

}
