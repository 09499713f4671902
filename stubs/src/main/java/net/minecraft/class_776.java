package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.block.BlockRenderManager (class_776). Only what the mod calls.
 */
public class class_776 {
    protected class_776() {
    }
    public class_1087 method_3349(class_2680 arg0) {
        return null;
    }
    public class_778 method_3350() {
        return null;
    }
}
