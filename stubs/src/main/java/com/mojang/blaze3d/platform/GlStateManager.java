package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft 1.21.1: com.mojang.blaze3d.platform.GlStateManager (GlStateManager). Only what the mod calls.
 * Holds the blend factors the mod names, each with its OpenGL value.
 */
public class GlStateManager {
    /** The destination blend factor. */
    public enum class_4534 {
        ONE_MINUS_SRC_ALPHA(771);

        public final int value;

        class_4534(int value) {
            this.value = value;
        }
    }

    /** The source blend factor. */
    public enum class_4535 {
        SRC_ALPHA(770);

        public final int value;

        class_4535(int value) {
            this.value = value;
        }
    }
}
