/*
 * Carries a block position and two text rows from a client to the server, where they are applied
 * to the road marking text block entity. The static handle can also be called directly with any
 * level. It does nothing unless the position holds a RoadMarkingTextBlockEntity.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.text;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class RoadMarkingTextServerboundPacket implements ServerSideHandler
{
    private final class_2338 pos;
    private final String row1;
    private final String row2;

    public RoadMarkingTextServerboundPacket(class_2338 pos, String row1, String row2)
    {
        this.row1 = row1;
        this.row2 = row2;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer)
    {
        handle(serverPlayer.method_37908(), this.pos, this.row1, this.row2);
    }

    public static void handle(class_1936 level, class_2338 pos, String row1, String row2)
    {
        class_2586 blockEntity = level.method_8321(pos);
        if(blockEntity instanceof RoadMarkingTextBlockEntity textBlockEntity)
        {
            // The rows go into both persistent data and the fields, mirroring what load does.
            textBlockEntity.getPersistentData().method_10582("Display1", row1);
            textBlockEntity.getPersistentData().method_10582("Display2", row2);

            textBlockEntity.display1 = row1;
            textBlockEntity.display2 = row2;
            blockEntity.method_5431();
            // Only a class_1937 level receives method_8413, with the same state passed as old and
            // new and flag 2. Other class_1936 levels only get the new rows and method_5431.
            if(level instanceof class_1937)
            {
                class_2680 blockState = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                ((class_1937) level).method_8413(pos, blockState, blockState, 2);
            }
        }
    }
}
