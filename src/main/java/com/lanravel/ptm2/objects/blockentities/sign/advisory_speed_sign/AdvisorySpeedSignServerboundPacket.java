/*
 * Carries a sign position and display text from the editor screen to the server, where handle
 * applies them to the player's level. The static handle is shared with the client-side save path.
 * It updates the block entity's field and persistent data and marks it changed. It then rewrites
 * the speed in the VDStorageHandler record and triggers a block update so clients resync.
 */
package com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class AdvisorySpeedSignServerboundPacket implements ServerSideHandler {

    private final class_2338 pos;
    private final String display;

    public AdvisorySpeedSignServerboundPacket(class_2338 pos, String display) {
        this.display = display;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 player) {
        handle(player.method_37908(), pos, display);
    }

    public static void handle(class_1936 level, class_2338 position, String in) {
        // Nothing happens unless the block entity at position is an
        // AdvisorySpeedSignBlockEntityBase.
        if (level.method_8321(position) instanceof AdvisorySpeedSignBlockEntityBase entity) {
            entity.getPersistentData().method_10582("Display", in);
            entity.display = in;
            entity.method_5431();
            // The existing SPEED_SIGN record at position is read, its speed is set to the text
            // parsed by Converter.toInt (e.g. "40" gives 40), and the record is written back
            // through toString.
            VDSpeedSign sign = new VDSpeedSign(VDStorageHandler.get((class_1937) level, position, VDMemoryIDs.SPEED_SIGN));
            sign.speed = Converter.toInt(in);
            VDStorageHandler.update((class_1937) level, position, sign.toString());

            // Only a full class_1937 can send the update. Flag 2 passes the change on to clients,
            // whose block entity then reloads through onDataPacket.
            if (level instanceof class_1937 _level) {
                class_2680 _bs = PTMBlock.getBlockState(level, position.method_10263(), position.method_10264(), position.method_10260());
                _level.method_8413(position, _bs, _bs, 2);
            }
        }
    }
}
