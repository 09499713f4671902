/*
 * Carries a new display text for the sign at pos and applies it. The instance handle runs it
 * against the server player's level, and the static handle takes any level. It writes the text
 * into the block entity's persistent data, calls method_5431, sets the display field, and then, in
 * a class_1937, calls method_8413 with the current state as both old and new.
 */
package com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class SteepChangeSignServerboundPacket implements ServerSideHandler {

    private final class_2338 pos;
    private final String display;

    public SteepChangeSignServerboundPacket(class_2338 pos, String display){
        this.display = display;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(),pos,display);
    }

    public static void handle(class_1936 level,class_2338 pos, String display){
        class_2586 blockEntity = level.method_8321(pos);
        // If the block entity at pos is missing or is not a steep change sign, nothing happens.
        if (blockEntity instanceof SteepChangeSignBlockEntityBase signEntity){
            signEntity.getPersistentData().method_10582("Display",display);
            signEntity.method_5431();
            signEntity.display = display;
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        class_2680 blockState = PTMBlock.getBlockState(level,x,y,z);
        if (level instanceof class_1937 _level) _level.method_8413(pos, blockState, blockState, 2);
        }
    }
}
