package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: nbt.NbtElement (class_2520). Only what the mod calls.
 */
public interface class_2520 {
    /**
     * A copy that shares nothing mutable with this element.
     */
    class_2520 method_10707();
}
