package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockItem;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/**
 * Asks the server to extend the track run at pos with the item in the given hand.
 */
public class BezierExtenderServerboundPacket implements ServerSideHandler {
    /**
     * Farther than this from the player, in blocks, the request is ignored.
     */
    private static final double MAX_REACH = 8;

    private final class_2338 pos;
    private final boolean mainHand;

    public BezierExtenderServerboundPacket(class_2338 pos, boolean mainHand) {
        this.pos = pos;
        this.mainHand = mainHand;
    }

    @Override
    public void handle(class_3222 player) {
        if (player.method_5707(pos.method_46558()) > MAX_REACH * MAX_REACH)
            return;
        BezierBaseBlockItem.extend(player.method_37908(), player, pos, mainHand ? class_1268.field_5808 : class_1268.field_5810);
    }
}
