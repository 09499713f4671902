package com.mojang.blaze3d.platform;

import net.minecraft.*;

/**
 * Stand-in for Minecraft 1.21.1: com.mojang.blaze3d.platform.GlStateManager (GlStateManager). Only what the mod calls.
 */
public class GlStateManager {
    protected GlStateManager() {
    }

    public enum class_4534 {
        ;
    }

    public enum class_4535 {
        ;
    }
}
