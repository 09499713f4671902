package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.block.entity.BlockEntityRendererFactory (class_5614). Only what the mod calls.
 * Makes the renderer of a block entity type from a context.
 */
@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5614.class_5615 context);

    /** What a block entity renderer is made with. */
    public class class_5615 {
    }
}
