/*
 * Carries a departure board's edited settings from the screen to the server. There,
 * handle(serverPlayer) looks up the player's level and passes the stored fields to the static
 * handle. The screen also calls the static handle directly, so it runs on both sides and checks
 * the level before any side-specific step.
 */
package com.lanravel.ptm2.objects.blockentities.departure_board;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class DepartureBoardServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final String lines;
    private final String types;
    private final int rows;
    private final boolean showStationName;
    private final boolean showClock;

    public DepartureBoardServerboundPacket(class_2338 pos, String lines, String types, int rows, boolean showStationName, boolean showClock) {
        this.pos = pos;
        this.lines = lines;
        this.types = types;
        this.rows = rows;
        this.showStationName = showStationName;
        this.showClock = showClock;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), pos, lines, types, rows, showStationName, showClock);
    }

    /**
     * Does nothing unless a DepartureBoardBlockEntity sits at pos. Values go both into persistent
     * data, under the keys the screen reads back, and into the entity's fields, and method_5431
     * flags the change. refresh runs only where field_9236 is false, while method_8413 is called
     * on either side with the same state as old and new.
     */
    public static void handle(class_1936 level, class_2338 pos, String lines, String types, int rows, boolean showStationName, boolean showClock) {
        if (level.method_8321(pos) instanceof DepartureBoardBlockEntity be) {
            be.getPersistentData().method_10582("Lines", lines);
            be.getPersistentData().method_10582("Types", types);
            be.getPersistentData().method_10569("Rows", rows);
            be.getPersistentData().method_10556("ShowStationName", showStationName);
            be.getPersistentData().method_10556("ShowClock", showClock);
            be.method_5431();
            be.lines = lines;
            be.types = types;
            be.rows = rows;
            be.showStationName = showStationName;
            be.showClock = showClock;
            if (level instanceof class_1937 world) {
                class_2680 state = PTMBlock.getBlockState(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
                if (!world.field_9236) {
                    be.refresh(world, pos, state);
                }
                world.method_8413(pos, state, state, 2);
            }
        }
    }
}
