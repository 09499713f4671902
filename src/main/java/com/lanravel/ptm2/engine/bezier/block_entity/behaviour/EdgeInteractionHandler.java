package com.lanravel.ptm2.engine.bezier.block_entity.behaviour;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.bezier.essentials.IBezierBlock;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Fitting a girder under the lower edge of a piece of track: using metal girders on a track block
 * puts one in the free spot right beneath it, whatever face was clicked, so the girder can be
 * set without aiming below the track.
 */
public class EdgeInteractionHandler {
    private EdgeInteractionHandler() {
    }

    /**
     * The spot a girder would go when a track block at pos is clicked, or null when pos holds no
     * track or the spot beneath is taken.
     */
    public static class_2338 girderSpot(class_1937 level, class_2338 pos) {
        if (!(level.method_8320(pos).method_26204() instanceof IBezierBlock))
            return null;
        class_2338 below = pos.method_10074();
        return level.method_8320(below).method_45474() ? below : null;
    }

    /**
     * Returns field_5811 when the click is no girder fitting, so it goes on as usual.
     */
    public static class_1269 onBlockActivated(class_1937 level, class_2338 pos, class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        if (held.method_7909() != ModItems.METAL_GIRDER.get())
            return class_1269.field_5811;
        class_2338 spot = girderSpot(level, pos);
        if (spot == null || !level.method_8505(player, spot))
            return class_1269.field_5811;
        if (level.field_9236)
            return class_1269.field_5812;
        class_2680 girder = ModBlocks.METAL_GIRDER.get().method_9564();
        if (!girder.method_26184(level, spot))
            return class_1269.field_5814;
        level.method_8652(spot, girder, 3);
        // Let the girder take on the beams of the track above it.
        level.method_39279(spot, girder.method_26204(), 1);
        if (!player.method_7337())
            held.method_7934(1);
        return class_1269.field_5812;
    }
}
