package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.block.BlockModelRenderer (class_778). Only what the mod calls.
 * Drawing does nothing.
 */
public class class_778 {
    public class_778(class_324 colors) {
    }

    public void method_3367(class_4587.class_4665 entry, class_4588 vertexConsumer, class_2680 state, class_1087 bakedModel, float red, float green, float blue, int light, int overlay) {
    }
}
