/*
 * Carries an info-sign edit from client to server and applies it to the block entity. The instance
 * handle runs the static handle on the player's level, and the client screen calls the same static
 * method directly. Both paths therefore clamp and truncate the values in the same way before
 * writing persistent data, entity fields and a block update.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_info;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class AdditionalInfoSignServerboundPacket implements ServerSideHandler {
    private static final int MIN_ROWS = 1;
    private static final int MAX_ROWS = 4;
    private static final int MAX_LENGTH = 26;

    private final class_2338 pos;
    private final int rows;
    private final String display1;
    private final String display2;
    private final String display3;
    private final String display4;

    public AdditionalInfoSignServerboundPacket(class_2338 pos, int rows, String display1, String display2, String display3, String display4) {
        this.pos = pos;
        this.rows = rows;
        this.display1 = display1;
        this.display2 = display2;
        this.display3 = display3;
        this.display4 = display4;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), pos, rows, display1, display2, display3, display4);
    }

    public static void handle(class_1936 level, class_2338 pos, int rows, String display1, String display2, String display3, String display4) {
        // Clamps rows into 1..4, so 0 becomes 1 and 7 becomes 4.
        rows = Math.max(MIN_ROWS, Math.min(MAX_ROWS, rows));
        display1 = limit(display1);
        display2 = limit(display2);
        display3 = limit(display3);
        display4 = limit(display4);
        // Nothing is written unless the block entity at pos is an AdditionalInfoSignBlockEntity.
        if (level.method_8321(pos) instanceof AdditionalInfoSignBlockEntity be) {
            // The same values go both into persistent data and into the entity's fields, so
            // readers of either see the new text.
            be.getPersistentData().method_10569("Rows", rows);
            be.getPersistentData().method_10582("Display1", display1);
            be.getPersistentData().method_10582("Display2", display2);
            be.getPersistentData().method_10582("Display3", display3);
            be.getPersistentData().method_10582("Display4", display4);

            be.method_5431();
            be.rows = rows;
            be.display1 = display1;
            be.display2 = display2;
            be.display3 = display3;
            be.display4 = display4;
            // The block update is sent only when the level is a class_1937, and it passes the
            // current state as both the old and the new state.
            if (level instanceof class_1937 world) {
                class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                world.method_8413(pos, state, state, 2);
            }
        }
    }

    /**
     * Cuts strings longer than 26 characters to their first 26 and returns null or shorter strings
     * unchanged.
     */
    private static String limit(String value) {
        if (value != null && value.length() > MAX_LENGTH) {
            return value.substring(0, MAX_LENGTH);
        }
        return value;
    }
}
