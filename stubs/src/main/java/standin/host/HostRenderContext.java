package standin.host;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9779;

/**
 * What the host's frame hands to the world render events: a fresh matrix stack, the client's tick
 * counter and camera, and its vertex consumers. It is also the outline context of BLOCK_OUTLINE,
 * of which the stand-in keeps no members.
 */
record HostRenderContext(class_4587 matrixStack, class_9779 tickCounter, class_4184 camera, class_4597 consumers)
        implements WorldRenderContext, WorldRenderContext.BlockOutlineContext {
}
