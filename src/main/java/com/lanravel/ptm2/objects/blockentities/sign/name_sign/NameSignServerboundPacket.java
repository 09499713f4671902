/*
 * Carries a name sign edit from the editor screen to the server and applies it to the sign's block
 * entity. The instance handle runs on the server for a received packet. The static handle does the
 * actual work and is also called directly by NameSignScreen on the client. It sets the block
 * entity's fields, mirrors them into persistent data under the keys the screen reads back, and
 * marks the entity changed. If the row count differs, it swaps the ROWS block state so the sign's
 * box changes height.
 */
package com.lanravel.ptm2.objects.blockentities.sign.name_sign;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class NameSignServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final String display1, display2;
    private final int rows, leftArrow1, leftArrow2, rightArrow1, rightArrow2;
    private final boolean end, river;

    public NameSignServerboundPacket(class_2338 pos, String display, boolean end) {
        // Single-row shorthand: no second line, no arrows, river off.
        this(pos, display, "", 1, 0, 0, 0, 0, end, false);
    }

    public NameSignServerboundPacket(class_2338 pos, String display1, String display2, int rows, int leftArrow1, int leftArrow2, int rightArrow1, int rightArrow2, boolean end, boolean river) {
        this.pos = pos;
        this.display1 = display1;
        this.display2 = display2;
        this.rows = rows;
        this.leftArrow1 = leftArrow1;
        this.leftArrow2 = leftArrow2;
        this.rightArrow1 = rightArrow1;
        this.rightArrow2 = rightArrow2;
        this.end = end;
        this.river = river;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        // Drops the edit if the position is null or fails the level's method_22340 check.
        if (pos == null || !level.method_22340(pos)) return;
        handle(level, pos, display1, display2, rows, leftArrow1, leftArrow2, rightArrow1, rightArrow2, end, river);
    }

    public static void handle(class_1937 level, class_2338 pos, String display, boolean end) {
        // Static single-row shorthand with the same defaults as the short constructor.
        handle(level, pos, display, "", 1, 0, 0, 0, 0, end, false);
    }

    public static void handle(class_1937 level, class_2338 pos, String display1, String display2, int rows, int leftArrow1, int leftArrow2, int rightArrow1, int rightArrow2, boolean end, boolean river) {
        // Does nothing unless a NameSignBlockEntity is at pos, so an edit for a sign that has
        // since been removed is ignored.
        if (level.method_8321(pos) instanceof NameSignBlockEntity be) {
            // Both display and display1 take the first row.
            be.display = display1;
            be.display1 = display1;
            be.display2 = display2;
            // Values are clamped here too, so an out-of-range packet still leaves rows at 1..2 and
            // arrows at 0..5; e.g. rows 7 becomes 2.
            be.rows = class_3532.method_15340(rows, 1, 2);
            be.leftArrow1 = class_3532.method_15340(leftArrow1, 0, 5);
            be.leftArrow2 = class_3532.method_15340(leftArrow2, 0, 5);
            be.rightArrow1 = class_3532.method_15340(rightArrow1, 0, 5);
            be.rightArrow2 = class_3532.method_15340(rightArrow2, 0, 5);
            be.end = end;
            be.river = river;

            // Both "Display" and "Display1" are written, because NameSignScreen reads Display1 and
            // falls back to Display.
            be.getPersistentData().method_10582("Display", be.display1);
            be.getPersistentData().method_10582("Display1", be.display1);
            be.getPersistentData().method_10582("Display2", be.display2);
            be.getPersistentData().method_10569("Rows", be.rows);
            be.getPersistentData().method_10569("LeftArrow1", be.leftArrow1);
            be.getPersistentData().method_10569("LeftArrow2", be.leftArrow2);
            be.getPersistentData().method_10569("RightArrow1", be.rightArrow1);
            be.getPersistentData().method_10569("RightArrow2", be.rightArrow2);
            be.getPersistentData().method_10556("End", end);
            be.getPersistentData().method_10556("River", river);

            be.method_5431();
            class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
            // Only a state that has ROWS with a value different from the new row count gets a new
            // state, which changes the box in NameSign. Otherwise the unchanged state is still
            // passed to method_8413 for this position.
            if (state.method_28498(NameSign.ROWS) && state.method_11654(NameSign.ROWS) != be.rows) {
                class_2680 newState = state.method_11657(NameSign.ROWS, be.rows);
                level.method_8652(pos, newState, 3);
                level.method_8413(pos, state, newState, 2);
            } else {
                level.method_8413(pos, state, state, 2);
            }
        }
    }
}
