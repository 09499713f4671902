/*
 * Carries two lines for the stop reason sign at pos and applies them to the
 * StopReasonSignBlockEntity there. StopReasonSignScreen.save both sends it and calls the static
 * handle directly on its own level. Both lines are written to the persistent data under Display1
 * and Display2, method_5431 is called, and then the display fields are set.
 */
package com.lanravel.ptm2.objects.blockentities.sign.stop_reason;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class StopReasonSignServerboundPacket implements ServerSideHandler {

    private final class_2338 pos;
    private final String display1;
    private final String display2;

    public StopReasonSignServerboundPacket(class_2338 pos, String display1, String display2) {
        this.pos = pos;
        this.display1 = display1;
        this.display2 = display2;
    }

    @Override
    public void handle(class_3222 serverPlayer) {handle(serverPlayer.method_37908(), pos, display1, display2);}

    public static void handle(class_1936 level, class_2338 pos, String display1, String display2) {
        class_2586 blockEntity = level.method_8321(pos);
        // Any other block entity at pos, or none at all, makes the call a no-op.
        if (blockEntity instanceof StopReasonSignBlockEntity signEntity) {
            signEntity.getPersistentData().method_10582("Display1", display1);
            signEntity.getPersistentData().method_10582("Display2", display2);
            signEntity.method_5431();
            signEntity.display1 = display1;
            signEntity.display2 = display2;
        // Reads the current state and passes it as both old and new to method_8413. Levels that
        // are not a class_1937 skip this step.
        if (level instanceof class_1937 _level) {
            class_2680 blockState = PTMBlock.getBlockState(level,pos.method_10263(),pos.method_10264(),pos.method_10260());
            _level.method_8413(pos, blockState, blockState, 2);
        }

        }
    }
}
