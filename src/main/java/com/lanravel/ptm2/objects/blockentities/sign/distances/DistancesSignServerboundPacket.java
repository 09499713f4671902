/*
 * Carries a distances sign edit (position, automatic flag, row count and up to sixteen texts) to
 * the server, where handle(sender) runs the static handle on the sender's level;
 * DistancesSignScreen also calls the static handle on its own level. The static handle writes the
 * values into the block entity's fields and into its persistent data, then flags the change.
 */
package com.lanravel.ptm2.objects.blockentities.sign.distances;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class DistancesSignServerboundPacket implements ServerSideHandler {
    private static final int MAX_TEXT_LENGTH = 48;
    private final class_2338 pos;
    private final boolean automatic;
    private final int rows;
    private final String[] data;

    /**
     * Stores the array as given; limits are applied only in handle.
     */
    public DistancesSignServerboundPacket(class_2338 position, boolean automatic, int rows, String[] data) {
        this.pos = position;
        this.automatic = automatic;
        this.rows = rows;
        this.data = data;
    }

    @Override
    public void handle(class_3222 sender) {
        handle(sender.method_37908(), pos, automatic, rows, data);
    }

    public static void handle(class_1936 world, class_2338 pos, boolean automatic, int rows, String[] data) {
        // If any check fails (no position, method_22340 false, or no DistancesSignBlockEntity at
        // the position), the edit is dropped without a message.
        if (pos != null && world.method_22340(pos) && world.method_8321(pos) instanceof DistancesSignBlockEntity st) {
            // One slot per DisplayN key; entries beyond sixteen are ignored and missing ones stay
            // "", so a 10-entry array leaves Display11 to Display16 empty.
            String[] values = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
            if (data != null) {
                // Longer texts are cut to their first 48 characters, e.g. 60 characters keep 48;
                // the same cap applies to the distance slots, which the screen limits to 6.
                for (int i = 0; i < values.length && i < data.length; i++)
                    values[i] = data[i] != null && data[i].length() > MAX_TEXT_LENGTH ? data[i].substring(0, MAX_TEXT_LENGTH) : data[i];
            }
            // Clamped to the same 3 to 8 range the screen uses, so 0 is stored as 3 here even
            // though the screen treats a stored 0 as missing.
            st.rows = class_3532.method_15340(rows, 3, 8);
            st.automaticDistances = automatic;
            st.display1 = values[0];
            st.display2 = values[1];
            st.display3 = values[2];
            st.display4 = values[3];
            st.display5 = values[4];
            st.display6 = values[5];
            st.display7 = values[6];
            st.display8 = values[7];
            st.display9 = values[8];
            st.display10 = values[9];
            st.display11 = values[10];
            st.display12 = values[11];
            st.display13 = values[12];
            st.display14 = values[13];
            st.display15 = values[14];
            st.display16 = values[15];
            // The key names match the ones DistancesSignScreen passes to PTMBlock.getNumberData
            // and getTextData.
            st.getPersistentData().method_10569("Rows", st.rows);
            st.getPersistentData().method_10556("AutomaticDistances", st.automaticDistances);
            st.getPersistentData().method_10582("Display1", st.display1);
            st.getPersistentData().method_10582("Display2", st.display2);
            st.getPersistentData().method_10582("Display3", st.display3);
            st.getPersistentData().method_10582("Display4", st.display4);
            st.getPersistentData().method_10582("Display5", st.display5);
            st.getPersistentData().method_10582("Display6", st.display6);
            st.getPersistentData().method_10582("Display7", st.display7);
            st.getPersistentData().method_10582("Display8", st.display8);
            st.getPersistentData().method_10582("Display9", st.display9);
            st.getPersistentData().method_10582("Display10", st.display10);
            st.getPersistentData().method_10582("Display11", st.display11);
            st.getPersistentData().method_10582("Display12", st.display12);
            st.getPersistentData().method_10582("Display13", st.display13);
            st.getPersistentData().method_10582("Display14", st.display14);
            st.getPersistentData().method_10582("Display15", st.display15);
            st.getPersistentData().method_10582("Display16", st.display16);

            st.method_5431();
            // world is typed as class_1936 so both callers fit; only a class_1937 gets
            // method_8413, with the same state as old and new and flag 2.
            if (world instanceof class_1937 fullLevel) {
                class_2680 state = PTMBlock.getBlockState(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
                fullLevel.method_8413(pos, state, state, 2);
            }
        }
    }
}
