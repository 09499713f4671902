package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.ItemActionResult (class_9062). Only what the mod calls.
 */
public enum class_9062 {
    // success, consume, consume partial, pass to the block's default interaction, fail
    field_47728, field_47729, field_47730, field_47731, field_47733;
}
