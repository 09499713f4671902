/*
 * Carries three rows of text for the stop marker sign at pos and applies them. The instance handle
 * uses the server player's level, and the static handle accepts any level. Each row is stored in
 * the persistent data under Display1, Display2 and Display3 and in the matching display field, and
 * then method_5431 is called.
 */
package com.lanravel.ptm2.objects.blockentities.sign.stop_marker;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class StopMarkerSignServerboundPacket implements ServerSideHandler {

    private final class_2338 pos;
    private final String row1;
    private final String row2;
    private final String row3;

    public StopMarkerSignServerboundPacket(class_2338 pos, String row1,String row2,String row3){
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(),pos,row1,row2,row3);
    }

    public static void handle(class_1936 level,class_2338 pos, String row1,String row2,String row3){
        class_2586 blockEntity = level.method_8321(pos);
        // Any other block entity at pos, or none at all, makes the call a no-op.
        if (blockEntity instanceof StopMarkerSignBlockEntity signEntity){
            signEntity.getPersistentData().method_10582("Display1",row1);
            signEntity.getPersistentData().method_10582("Display2",row2);
            signEntity.getPersistentData().method_10582("Display3",row3);
            signEntity.display1 = row1;
            signEntity.display2 = row2;
            signEntity.display3 = row3;
            signEntity.method_5431();
        if (level instanceof class_1937 _level) {
            // The state is read fresh and passed as both old and new to method_8413, so the block
            // itself is not changed. This step is skipped when level is not a class_1937.
            class_2680 blockState = PTMBlock.getBlockState(level,pos.method_10263(),pos.method_10264(),pos.method_10260());
            _level.method_8413(pos, blockState, blockState, 2);
        }

        }
    }
}
