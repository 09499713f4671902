package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

/**
 * Stand-in for Fabric API (fabric-events-interaction-v0): event.player.UseBlockCallback. Fired when
 * a player uses (right-clicks) a block, on the side that handles the click, before the block's own
 * use. The first callback that returns anything other than field_5811 (pass) decides the result and
 * the rest are not called; field_5811 lets the use go on as normal.
 */
@FunctionalInterface
public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = EventFactory.createArrayBacked(UseBlockCallback.class, callbacks -> (player, world, hand, hitResult) -> {
        for (UseBlockCallback callback : callbacks) {
            class_1269 result = callback.interact(player, world, hand, hitResult);

            if (result != class_1269.field_5811) {
                return result;
            }
        }

        return class_1269.field_5811;
    });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult);
}
