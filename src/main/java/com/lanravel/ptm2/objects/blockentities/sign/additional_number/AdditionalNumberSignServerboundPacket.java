/*
 * Carries a number-sign edit from client to server and writes it into the block entity. The static
 * handle is shared by the server path and the client screen, so both truncate the text the same
 * way before updating persistent data, the entity fields and the block.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_number;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class AdditionalNumberSignServerboundPacket implements ServerSideHandler {
    private static final int MAX_LENGTH = 10;

    private final class_2338 pos;
    private final boolean arrows;
    private final String display;

    public AdditionalNumberSignServerboundPacket(class_2338 pos, boolean arrows, String display) {
        this.arrows = arrows;
        this.display = display;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), pos, arrows, display);
    }

    public static void handle(class_1936 level, class_2338 pos, boolean arrows, String display) {
        // Cuts text longer than 10 characters to its first 10; null passes through unchanged.
        if (display != null && display.length() > MAX_LENGTH) {
            display = display.substring(0, MAX_LENGTH);
        }
        // Writes only when the block entity at pos is an AdditionalNumberSignBlockEntity.
        if (level.method_8321(pos) instanceof AdditionalNumberSignBlockEntity be) {
            be.getPersistentData().method_10556("Arrows", arrows);
            be.getPersistentData().method_10582("Display", display);

            be.method_5431();
            be.arrows = arrows;
            be.display = display;
            // The block update is sent only on a class_1937 level, with the current state passed
            // as both old and new.
            if (level instanceof class_1937 world) {
                class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                world.method_8413(pos, state, state, 2);
            }
        }
    }
}
