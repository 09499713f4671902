/*
 * Carries a block position to the client, where handle runs FuelMachineBlockEntity.tickUpdate on
 * the block entity at that position in the client's current world, so the client copy takes the
 * same fill steps. tickUpdate ignores anything that is not a fuel machine.
 */
package com.lanravel.ptm2.objects.blockentities.fuel_machine;

import com.lanravel.ptm2.engine.network.ClientSideHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_310;

public class FuelMachineTickClientboundPacket implements ClientSideHandler {
    private final int x;
    private final int y;
    private final int z;

    public FuelMachineTickClientboundPacket(class_2338 pos) {
        this.x = pos.method_10263();
        this.y = pos.method_10264();
        this.z = pos.method_10260();
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        class_1937 world = class_310.method_1551().field_1687;
        class_2338 pos = new class_2338(x, y, z);
        class_2586 blockEntity = world.method_8321(pos);
        FuelMachineBlockEntity.tickUpdate(world, pos, blockEntity);
    }
}
