/*
 * Sends a minimum speed sign's new text from the client to the server, keyed by the sign's
 * position. The instance handle resolves the sender's level and calls the static handle. The
 * static handle writes the text to the field and to persistent data, marks the block entity
 * changed, and re-sends the unchanged block state so the change is pushed out. The static form
 * lets callers apply the same update to a level they already hold.
 */
package com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class MinimumSpeedSignServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final String display;

    public MinimumSpeedSignServerboundPacket(class_2338 pos, String display) {
        this.display = display;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), pos, display);
    }

    public static void handle(class_1936 level, class_2338 pos, String display) {
        // An absent or different block entity at the position makes the whole call a no-op.
        if (level.method_8321(pos) instanceof MinimumSpeedSignBlockEntityBase be) {
            be.getPersistentData().method_10582("Display", display);
            be.display = display;
            be.method_5431();

            // The block update needs a full level; with any other accessor only the stored text
            // changes.
            if (level instanceof class_1937 worldLevel) {
                class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                worldLevel.method_8413(pos, state, state, 2);
            }
        }
    }
}
