/*
 * Carries an edited city sign name from CitySignScreen and applies it to the sign's block entity.
 * The instance handle checks the payload and uses the sender's level. The static handle is also
 * called by the screen on the client's own level.
 */
package com.lanravel.ptm2.objects.blockentities.sign.city_sign;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * The place name saved from CitySignScreen, for an entry or an exit sign alike.
 */
public class CitySignServerboundPacket implements ServerSideHandler {
    private static final int MAX_DISPLAY_LENGTH = 24;

    private final class_2338 pos;
    private final String display;

    public CitySignServerboundPacket(class_2338 pos, String display) {
        this.pos = pos;
        this.display = display;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // Names over 24 characters, the screen's box limit, are dropped rather than cut.
        if (pos == null || display == null || display.length() > MAX_DISPLAY_LENGTH) return;
        handle(serverPlayer.method_37908(), pos, display);
    }

    public static void handle(class_1936 level, class_2338 pos, String display) {
        class_2586 blockEntity = level.method_8321(pos);
        // Any other block at the position leaves the level untouched.
        if (!(blockEntity instanceof CitySignBlockEntityBase sign)) return;
        sign.display = display;
        // Writing the field and the persistent data together keeps both copies the same without a
        // reload.
        PlatformBlock.data(blockEntity).method_10582("Display", display);
        blockEntity.method_5431();
        if (level instanceof class_1937 world) {
            class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
            // 2 = notify clients only
            world.method_8413(pos, state, state, 2);
        }
    }
}
