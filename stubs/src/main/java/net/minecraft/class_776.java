package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.block.BlockRenderManager (class_776). Only what the mod calls.
 * Drawing does nothing: every block state has the same empty model.
 */
public class class_776 {
    private static final class_1087 EMPTY_MODEL = new class_1087() {
    };
    private final class_778 modelRenderer;

    public class_776(class_778 modelRenderer) {
        this.modelRenderer = modelRenderer;
    }

    public class_1087 method_3349(class_2680 state) {
        return EMPTY_MODEL;
    }

    public class_778 method_3350() {
        return this.modelRenderer;
    }
}
