package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.Waterloggable (class_3737). Only what the mod calls: a block
 * that can stand in water. The mod only names the type.
 */
public interface class_3737 {
}
