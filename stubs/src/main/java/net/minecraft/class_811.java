package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.model.json.ModelTransformationMode (class_811). Only what the mod calls.
 */
public enum class_811 {
    field_4315;
}
