package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemConvertible (class_1935). Only what the mod calls.
 */
public interface class_1935 {
    /**
     * The item itself; for a block, the item that places it (air when none does).
     */
    default class_1792 method_8389() {
        return this instanceof class_2248 block ? class_1792.method_7867(block) : null;
    }
}
