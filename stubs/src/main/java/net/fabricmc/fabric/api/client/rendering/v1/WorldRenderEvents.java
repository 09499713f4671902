package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * Stand-in for Fabric API (fabric-rendering-v1): client.rendering.v1.WorldRenderEvents. Fired while
 * a frame of the level is drawn: BLOCK_OUTLINE before the outline of the targeted block (any
 * callback returning false stops the vanilla outline, and the later callbacks), AFTER_TRANSLUCENT
 * once translucent terrain is drawn, and END when the level is done.
 */
public final class WorldRenderEvents {
    private WorldRenderEvents() {
    }

    public static final Event<BlockOutline> BLOCK_OUTLINE = EventFactory.createArrayBacked(BlockOutline.class, callbacks -> (worldRenderContext, blockOutlineContext) -> {
        for (BlockOutline callback : callbacks) {
            if (!callback.onBlockOutline(worldRenderContext, blockOutlineContext)) {
                return false;
            }
        }

        return true;
    });

    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = EventFactory.createArrayBacked(AfterTranslucent.class, callbacks -> context -> {
        for (AfterTranslucent callback : callbacks) {
            callback.afterTranslucent(context);
        }
    });

    public static final Event<End> END = EventFactory.createArrayBacked(End.class, callbacks -> context -> {
        for (End callback : callbacks) {
            callback.onEnd(context);
        }
    });

    @FunctionalInterface
    public interface BlockOutline {
        /**
         * Returns true to let the vanilla outline be drawn.
         */
        boolean onBlockOutline(WorldRenderContext worldRenderContext, WorldRenderContext.BlockOutlineContext blockOutlineContext);
    }

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface End {
        void onEnd(WorldRenderContext context);
    }
}
