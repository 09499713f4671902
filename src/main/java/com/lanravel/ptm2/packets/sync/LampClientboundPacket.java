/*
 * Client-side handler that sets the "on" property of the block at a given position in the client
 * world to the sent state.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;

public class LampClientboundPacket implements ClientSideHandler {
    private final int x,y,z;
    private final boolean on;

    public LampClientboundPacket(class_2338 pos, boolean on) {
        // The constructor rejects a null position and keeps only the three integer coordinates, so
        // the packet doesn't hold the position object itself.
        if (pos == null) {
            throw new IllegalArgumentException("BlockPos is null");
        }
        this.x = pos.method_10263();
        this.y = pos.method_10264();
        this.z = pos.method_10260();
        this.on = on;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        handle(level, on, x, y, z);
    }

    public static void handle(class_1937 level, boolean on, int x, int y, int z) {
        // Handling is skipped when no client world is loaded, for example when the packet arrives
        // before a world is joined.
        if (level == null) return;

        PTMBlock.setBProperty("on", on, level, x, y, z);
    }
}
