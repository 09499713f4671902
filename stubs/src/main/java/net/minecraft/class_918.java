package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.item.ItemRenderer (class_918). Only what the mod calls.
 * Drawing does nothing.
 */
public class class_918 {
    public class_918() {
    }

    public void method_23178(class_1799 stack, class_811 transformationMode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
    }
}
