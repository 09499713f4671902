package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.EntityModelLayers (class_5602). Only what the mod calls.
 */
public class class_5602 {
    protected class_5602() {
    }
}
