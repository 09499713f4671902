package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9779;

/**
 * Stand-in for Fabric API (fabric-rendering-v1): client.rendering.v1.WorldRenderContext. What a
 * world render event gets to draw with in the frame being rendered.
 */
public interface WorldRenderContext {
    /**
     * The matrix stack positioned at the camera; may be null in some stages.
     */
    class_4587 matrixStack();

    class_9779 tickCounter();

    class_4184 camera();

    /**
     * The consumers to draw into; may be null in some stages.
     */
    class_4597 consumers();

    /**
     * What BLOCK_OUTLINE gets besides the context: the outlined block. The stand-in keeps none of
     * its members, as the mod calls none.
     */
    interface BlockOutlineContext {
    }
}
