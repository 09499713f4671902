package com.lanravel.ptm2.objects.blockentities.sign.destination;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * The grid size and the 24 texts of a destination sign, from its screen. Rows and columns are
 * clamped as the block entity clamps them; texts are cut to the screen's box length.
 */
public class DestinationSignServerboundPacket implements ServerSideHandler {
    private static final int MAX_TEXT_LENGTH = 24;
    private final class_2338 pos;
    private final int rows;
    private final int columns;
    private final String[] data;

    public DestinationSignServerboundPacket(class_2338 position, int rows, int columns, String[] data) {
        this.pos = position;
        this.rows = rows;
        this.columns = columns;
        this.data = data;
    }

    @Override
    public void handle(class_3222 sender) {
        handle(sender.method_37908(), pos, rows, columns, data);
    }

    public static void handle(class_1936 world, class_2338 pos, int rows, int columns, String[] data) {
        if (pos != null && world.method_22340(pos) && world.method_8321(pos) instanceof DestinationSignBlockEntity be) {
            // Grid index i goes to display(i + 1), as the screen reads them.
            String[] values = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
            if (data != null) {
                for (int i = 0; i < values.length && i < data.length; i++)
                    values[i] = data[i] != null && data[i].length() > MAX_TEXT_LENGTH ? data[i].substring(0, MAX_TEXT_LENGTH) : data[i];
            }
            be.rows = class_3532.method_15340(rows, 3, 8);
            be.columns = class_3532.method_15340(columns, 1, 3);
            be.display1 = values[0];
            be.display2 = values[1];
            be.display3 = values[2];
            be.display4 = values[3];
            be.display5 = values[4];
            be.display6 = values[5];
            be.display7 = values[6];
            be.display8 = values[7];
            be.display9 = values[8];
            be.display10 = values[9];
            be.display11 = values[10];
            be.display12 = values[11];
            be.display13 = values[12];
            be.display14 = values[13];
            be.display15 = values[14];
            be.display16 = values[15];
            be.display17 = values[16];
            be.display18 = values[17];
            be.display19 = values[18];
            be.display20 = values[19];
            be.display21 = values[20];
            be.display22 = values[21];
            be.display23 = values[22];
            be.display24 = values[23];
            be.getPersistentData().method_10569("Rows", be.rows);
            be.getPersistentData().method_10569("Columns", be.columns);
            be.getPersistentData().method_10582("Display1", be.display1);
            be.getPersistentData().method_10582("Display2", be.display2);
            be.getPersistentData().method_10582("Display3", be.display3);
            be.getPersistentData().method_10582("Display4", be.display4);
            be.getPersistentData().method_10582("Display5", be.display5);
            be.getPersistentData().method_10582("Display6", be.display6);
            be.getPersistentData().method_10582("Display7", be.display7);
            be.getPersistentData().method_10582("Display8", be.display8);
            be.getPersistentData().method_10582("Display9", be.display9);
            be.getPersistentData().method_10582("Display10", be.display10);
            be.getPersistentData().method_10582("Display11", be.display11);
            be.getPersistentData().method_10582("Display12", be.display12);
            be.getPersistentData().method_10582("Display13", be.display13);
            be.getPersistentData().method_10582("Display14", be.display14);
            be.getPersistentData().method_10582("Display15", be.display15);
            be.getPersistentData().method_10582("Display16", be.display16);
            be.getPersistentData().method_10582("Display17", be.display17);
            be.getPersistentData().method_10582("Display18", be.display18);
            be.getPersistentData().method_10582("Display19", be.display19);
            be.getPersistentData().method_10582("Display20", be.display20);
            be.getPersistentData().method_10582("Display21", be.display21);
            be.getPersistentData().method_10582("Display22", be.display22);
            be.getPersistentData().method_10582("Display23", be.display23);
            be.getPersistentData().method_10582("Display24", be.display24);

            be.method_5431();
            if (world instanceof class_1937 fullLevel) {
                class_2680 state = PTMBlock.getBlockState(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
                fullLevel.method_8413(pos, state, state, 2);
            }
        }
    }
}
