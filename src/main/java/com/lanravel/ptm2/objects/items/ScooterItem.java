/*
 * Handles this item being used on a block. A click on an ATM, ticket machine, fuel machine or
 * factory returns at once without consuming anything. Otherwise a target position is picked. On
 * the client, that position is sent to the server in a ScooterServerboundPacket, and
 * ScooterServerboundPacket.handle also runs locally with the same player and position. The item is
 * then consumed on either side.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.packets.spawning.ScooterServerboundPacket;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class ScooterItem extends class_1792 {

    public ScooterItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1657 player = context.method_8036();
        class_2248 block = PTMBlock.getBlock(level, context.method_8037());
        
        if (block.equals(ModBlocks.ATM.get()) || block.equals(ModBlocks.TICKET_MACHINE.get()) || block.equals(ModBlocks.FUEL_MACHINE.get()) || block.equals(ModBlocks.FACTORY.get())) {
            return class_1269.field_5812;
        }
        // On a road marking the target is the clicked position itself; for any other block it is
        // the position above it.
        class_2338 blockPos = block instanceof RoadMarking ? context.method_8037() : Positions.above(context.method_8037());
        if (PTMWorld.isClient(level)) {
            ModNetwork.sendToServer(new ScooterServerboundPacket(blockPos));
            ScooterServerboundPacket.handle(player, blockPos);
        }
        // This runs on both client and server, and the server branch sends nothing.
        PTMEntity.consume(player);
        return class_1269.field_5812;
    }
}
