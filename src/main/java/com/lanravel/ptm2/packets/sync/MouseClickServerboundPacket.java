/*
 * Carries a mouse click to the server (button number, two class_243 vectors and shift/alt flags)
 * and routes it to VehicleUtils.mouseClick. The instance handle delegates to the static overload,
 * which callers holding any class_1657 can also use directly.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class MouseClickServerboundPacket implements ServerSideHandler {

    int button;
    class_243 pos;
    class_243 lookDirection;
    boolean shift;
    boolean alt;

    public MouseClickServerboundPacket(int button, class_243 pos, class_243 lookDirection, boolean shift, boolean alt) {
        this.button = button;
        this.pos = pos;
        this.lookDirection = lookDirection;
        this.shift = shift;
        this.alt = alt;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // The boolean returned by the static overload is dropped here; only direct callers of the
        // static method see it.
        handle(serverPlayer, button, pos, lookDirection, shift, alt);
    }

    public static boolean handle(class_1657 player, int button, class_243 pos, class_243 lookDirection, boolean shift, boolean alt) {
        // The second argument is read from the player's own method_37908, so no separate world
        // reference has to travel with the packet.
        return VehicleUtils.mouseClick(player, player.method_37908(), button, pos, lookDirection, shift, alt);
    }
	
}
