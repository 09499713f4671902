/*
 * Handles a client report that a trolleybus's poles have come off the wires, marking the
 * trolleybus as disconnected and stamping the time with TimeHelper.now().
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.Trolleybus;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

public class TrolleyPoleDewiredServerboundPacket implements ServerSideHandler {
    int vehicleID;

    public TrolleyPoleDewiredServerboundPacket(int vehicleID) {
        this.vehicleID = vehicleID;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1297 entity = serverPlayer.method_37908().method_8469(vehicleID);
        if (entity instanceof Trolleybus trolleybus) {
            // The report is ignored unless the pantograph is up; a player-driven trolleybus also
            // requires the sender to be its driver, while AI trolleybuses accept it from any
            // player.
            if (trolleybus.pantographUp && (trolleybus.ai || trolleybus.driver() == serverPlayer)) {
                trolleybus.trolleyPolesDisconnected = true;
                trolleybus.automaticTrolleyPoleDewireTime = TimeHelper.now();
                // An AI trolleybus with no battery is given indicators -2.
                if (trolleybus.ai && !trolleybus.hasBattery) {
                    trolleybus.setIndicators(-2);
                }
                // The warning sound goes only to the sending player, at the vehicle's position.
                if (!trolleybus.ai) {
                    PTMEntity.playSoundToPlayer(serverPlayer, ModSounds.CURRENT_LOW.get(), trolleybus.method_23317(), trolleybus.method_23318(), trolleybus.method_23321(), 1f);
                }
            }
        }
    }
}
