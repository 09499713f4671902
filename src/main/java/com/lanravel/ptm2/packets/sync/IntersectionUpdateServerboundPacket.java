/*
 * Server-side handler that asks for an intersection, identified by its ID, to be switched to red
 * or to have its connections updated in the sender's world.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class IntersectionUpdateServerboundPacket implements ServerSideHandler {
    int ID;
    int action;
    public IntersectionUpdateServerboundPacket(int id, int action) {
        ID = id;
        this.action = action;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), ID, action);
    }

    public static void handle(class_1937 level, int id, int action) {
        // Action 1 switches everything in the intersection to red, and action 2 updates its
        // connections; any other value does nothing. Both jobs are handed to
        // ModExecutors.runDataOp as lambdas instead of being called directly.
        if (action == 1) {
            ModExecutors.runDataOp(() -> VDUtils.switchAllInIntersectionToRed(level, id));
        } else if (action == 2) {
            ModExecutors.runDataOp(() -> VDUtils.updateConnectionsInIntersection(level, id));
        }
    }
}
