package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.block.entity.BlockEntityRenderer (class_827). Only what the mod calls.
 * Draws a block entity of type T; drawing does nothing, but what render computes runs.
 */
public interface class_827<T extends class_2586> {
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);

    /** How far away, in blocks, it is still drawn. */
    default int method_33893() {
        return 64;
    }
}
