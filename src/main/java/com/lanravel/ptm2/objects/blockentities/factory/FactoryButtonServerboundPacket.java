/*
 * Server-bound packet that carries a factory button ID. On the server it takes the sending
 * player's level and passes the player and ID to FactoryEvents.buttonClicked; the static overload
 * lets other code make the same call directly.
 */
package com.lanravel.ptm2.objects.blockentities.factory;

import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_3222;

public class FactoryButtonServerboundPacket implements ServerSideHandler {

    private final int buttonID;

    public FactoryButtonServerboundPacket(int buId) {
        buttonID = buId;
    }

    @Override
    public void handle(class_3222 context) {
        handle(context, this.buttonID);
    }

    public static void handle(class_1657 context, int buttonID) {
        class_1936 world = context.method_37908();
        FactoryEvents.buttonClicked(world, context, buttonID);
    }
}
