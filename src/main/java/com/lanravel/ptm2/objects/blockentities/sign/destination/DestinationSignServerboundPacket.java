package com.lanravel.ptm2.objects.blockentities.sign.destination;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * The grid size and the 24 texts of a destination sign, from its screen. Rows and columns are
 * clamped as the block entity clamps them; texts are cut to the screen's box length.
 */
public class DestinationSignServerboundPacket implements ServerSideHandler {
    private static final int MAX_TEXT_LENGTH = 24;
    private static final int DISPLAYS = 24;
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
            // Grid index i goes to display(i + 1), as the screen reads them. The block entity's
            // load clamps the grid and mirrors it all into its persistent data.
            class_2487 tag = new class_2487();
            tag.method_10569("Rows", rows);
            tag.method_10569("Columns", columns);
            for (int i = 0; i < DISPLAYS; i++) {
                String text = data != null && i < data.length && data[i] != null ? data[i] : "";
                tag.method_10582("Display" + (i + 1), text.length() > MAX_TEXT_LENGTH ? text.substring(0, MAX_TEXT_LENGTH) : text);
            }
            be.load(tag);

            be.method_5431();
            if (world instanceof class_1937 fullLevel) {
                class_2680 state = PTMBlock.getBlockState(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
                fullLevel.method_8413(pos, state, state, 2);
            }
        }
    }
}
