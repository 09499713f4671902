package com.lanravel.ptm2.objects.items.vehicle;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.packets.spawning.ScooterServerboundPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Placing a scooter is started from the client by a packet sent to the server.
 */
public class ScooterItem extends Item {

    public ScooterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        Block block = PTMBlock.getBlock(level, context.m_8083_());
        
        if (block.equals(ModBlocks.ATM.get()) || block.equals(ModBlocks.TICKET_MACHINE.get()) || block.equals(ModBlocks.FUEL_MACHINE.get()) || block.equals(ModBlocks.FACTORY.get())) {
            return InteractionResult.SUCCESS;
        }
        BlockPos blockPos = block instanceof RoadMarking ? context.m_8083_() : Positions.above(context.m_8083_());
        // Only the client acts here. It sends the position to the server and also runs the handler
        // locally with the same player and position.
        if (PTMWorld.isClient(level)) {
            ModNetwork.sendToServer(new ScooterServerboundPacket(blockPos));
            ScooterServerboundPacket.handle(player, blockPos);
        }
        // The item is consumed on both sides, before any server-side result is known.
        PTMEntity.consume(player);
        return InteractionResult.SUCCESS;
    }
}
