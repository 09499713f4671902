/*
 * Server-side handler that spawns a scooter entity at a block position sent by the client, facing
 * the sending player's current yaw.
 */
package com.lanravel.ptm2.packets.spawning;

import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class ScooterServerboundPacket implements ServerSideHandler {
    class_2338 pos;

    public ScooterServerboundPacket(class_2338 pos) {
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, pos);
    }

    public static void handle(class_1657 entity, class_2338 pos) {
        class_1937 level = entity.method_37908();
        double x = pos.method_10263();
        double y = pos.method_10264();
        double z = pos.method_10260();
        // Adding 0.5 to x and z centres the scooter on the block, while y stays at the block's
        // base. For example, block (10, 64, -3) spawns at (10.5, 64, -2.5).
        x += 0.5;
        z += 0.5;

        float yaw = (float)PTMEntity.getYaw(entity);
        PTMEntity.spawnEntity(ModEntities.SCOOTER.get(), level, x, y, z, yaw, "scooter");
    }
}
