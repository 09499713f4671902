package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft 1.21.1: com.mojang.blaze3d.platform.GlStateManager (GlStateManager). Only what the mod calls.
 * Holds the blend factors the mod names.
 */
public class GlStateManager {
    /** The destination blend factor. */
    public enum class_4534 {
        ONE_MINUS_SRC_ALPHA
    }

    /** The source blend factor. */
    public enum class_4535 {
        SRC_ALPHA
    }
}
