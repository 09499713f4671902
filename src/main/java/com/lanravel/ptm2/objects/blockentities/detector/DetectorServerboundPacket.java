/*
 * Carries a detector's edited line text and two type strings from the client screen to the server,
 * then applies them to the block entity at the given position. The static handle serves both the
 * server path and the screen's local update. It does nothing unless a DetectorBlockEntity is at
 * that position.
 */
package com.lanravel.ptm2.objects.blockentities.detector;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class DetectorServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final String lines;
    private final String types1;
    private final String types2;

    /**
     * The second argument is stored as the line text.
     */
    public DetectorServerboundPacket(class_2338 pos, String name, String types1, String types2) {
        this.pos = pos;
        this.lines = name;
        this.types1 = types1;
        this.types2 = types2;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), pos, lines, types1, types2);
    }

    public static void handle(class_1936 level, class_2338 pos, String lines, String types1, String types2) {
        if (level.method_8321(pos) instanceof DetectorBlockEntity be) {
            // These keys match the ones the screen reads back. setChanged marks the entity for
            // saving, and the fields are mirrored for direct access.
            be.getPersistentData().method_10582("Lines", lines);
            be.getPersistentData().method_10582("Types1", types1);
            be.getPersistentData().method_10582("Types2", types2);
            be.method_5431();
            be.lines = lines;
            be.types1 = types1;
            be.types2 = types2;
            // Only a full Level can send block updates. Flag 2 sends the unchanged state to
            // clients so they learn the block changed.
            if (!(level instanceof class_1937)) return;
            class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
            ((class_1937) level).method_8413(pos, state, state, 2);
        }
    }
}
