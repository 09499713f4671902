package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Hand (class_1268). Only what the mod calls.
 */
public enum class_1268 {
    // main hand, off hand
    field_5808, field_5810;
}
