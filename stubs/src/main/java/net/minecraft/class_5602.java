package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.EntityModelLayers (class_5602). Only what the mod calls.
 * The game's own model layers that the mod names.
 */
public class class_5602 {
    /** The player's model. */
    public static final class_5601 field_27577 = new class_5601(class_2960.method_60655("minecraft", "player"), "main");
}
