/*
 * Carries a sign position, a line ID and a route ID from the select screen to the server. The
 * instance handle checks the position before delegating. The static handle stores both IDs in the
 * block entity's fields and in its persistent data, marks it changed and, in a full level, issues
 * a block update with the unchanged state. The client also calls the static handle directly for an
 * immediate local update.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_schedule;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * The line chosen in PlatformScheduleSignSelectScreen, with the route of it that stops at the
 * sign's platform.
 */
public class PlatformScheduleSignServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final int lineID;
    private final int routeID;

    public PlatformScheduleSignServerboundPacket(class_2338 pos, int lineID, int routeID) {
        this.pos = pos;
        this.lineID = lineID;
        this.routeID = routeID;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        // A null position, or one whose chunk is not loaded, is ignored.
        if (pos == null || !level.method_22340(pos)) return;
        handle(level, pos, lineID, routeID);
    }

    public static void handle(class_1936 level, class_2338 pos, int lineID, int routeID) {
        // Nothing changes unless a platform schedule sign block entity is at the position.
        if (level.method_8321(pos) instanceof PlatformScheduleSignBlockEntity be) {
            be.lineID = lineID;
            be.routeID = routeID;
            // Persistent data is updated with the fields, so screens reading it see the new IDs;
            // the platform ID is left as it was.
            be.getPersistentData().method_10569("LineID", lineID);
            be.getPersistentData().method_10569("RouteID", routeID);
            be.method_5431();
            // Only a full level can send the block update.
            if (level instanceof class_1937 world) {
                class_2680 state = PTMBlock.getBlockState(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                world.method_8413(pos, state, state, 2);
            }
        }
    }
}
