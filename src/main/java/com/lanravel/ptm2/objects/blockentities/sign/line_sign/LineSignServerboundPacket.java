/*
 * Carries a new display text for a line sign from client to server and applies it. The instance
 * handler checks the payload and the result of method_22340 for the position before it delegates
 * to the static handler. The edit screen also calls that static handler directly on the client.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class LineSignServerboundPacket implements ServerSideHandler {
    private static final int MAX_DISPLAY_LENGTH = 5;

    private final class_2338 pos;
    private final String display;

    public LineSignServerboundPacket(class_2338 pos, String display) {
        this.display = display;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // A missing field or text over five characters drops the packet with no change.
        if (pos == null || display == null || display.length() > MAX_DISPLAY_LENGTH)
            return;
        class_1937 level = serverPlayer.method_37908();
        if (!level.method_22340(pos))
            return;
        handle(level, pos, display);
    }

    public static void handle(class_1936 level, class_2338 pos, String display) {
        // Only line sign block entities are updated. The text goes into persistent data and into
        // the field the renderer reads, and then method_8413 is called with the unchanged state
        // and flag 2.
        if (level.method_8321(pos) instanceof LineSignBlockEntity be) {
            be.getPersistentData().method_10582("Display", display);
            be.method_5431();
            be.display = display;
            if (level instanceof class_1937 world) {
                class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                world.method_8413(pos, state, state, 2);
            }
        }
    }
}
