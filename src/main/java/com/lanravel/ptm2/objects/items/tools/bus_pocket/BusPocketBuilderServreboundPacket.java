/*
 * Carries a bus pocket tool click, its block position and sneaking flag, to the server and applies
 * it to the player's stored state; the static handle also runs on the client from BusPocketTool. A
 * click first adjusts the position for covering blocks. It then clears the stored start, finishes
 * a pocket from the stored start to this position, or stores this position and the current yaw as
 * a new start.
 */
package com.lanravel.ptm2.objects.items.tools.bus_pocket;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.SlabType;

public class BusPocketBuilderServreboundPacket implements ServerSideHandler {

    private final BlockPos pos;
    private final boolean sneaking;

    public BusPocketBuilderServreboundPacket(BlockPos pos, boolean sneaking) {
        this.pos = pos;
        this.sneaking = sneaking;
    }

    @Override
    public void handle(ServerPlayer serverPlayer) {
        // Delegates to the static handle so that both sides share one code path.
        handle(serverPlayer, pos, sneaking);
    }

    public static void handle(Player entity, BlockPos pos, boolean sneaking) {
        final Level level = entity.m_9236_();

        final Block block = level.m_8055_(pos).m_60734_();
        final BlockState blockState = level.m_8055_(pos);

        // A click on a slab RoadMarking shifts pos with m_6625_(2). A click on any other
        // RoadMarking, on a bottom SlabBlock or on a SnowLayerBlock shifts it with m_7495_().
        if (block instanceof RoadMarking && (Boolean) blockState.m_61143_((Property) RoadMarking.SLAB)) {
            pos = pos.m_6625_(2);
        } else if (block instanceof RoadMarking) {
            pos = pos.m_7495_();
        } else if (block instanceof SlabBlock && blockState.m_61143_(SlabBlock.f_56353_) == SlabType.BOTTOM) {
            pos = pos.m_7495_();
        } else if (block instanceof SnowLayerBlock) {
            pos = pos.m_7495_();
        }

        if (sneaking) {
            BusPocketTool.reset(entity);
            PTMEntity.sendLocalMessange("ptm2.rail.clear", entity, true);
        } else if (BusPocketTool.isBuilding(entity)) {
            final int x = (int) PTMEntity.getNumberNBT("bus_pocket_x", entity);
            final int y = (int) PTMEntity.getNumberNBT("bus_pocket_y", entity);
            final int z = (int) PTMEntity.getNumberNBT("bus_pocket_z", entity);
            final double yaw = PTMEntity.getNumberNBT("bus_pocket_yaw", entity);
            // The end yaw is the player's current yaw. The start is reset only after canPave
            // passes, so a rejected end keeps the start for another try.
            if (BusPocketBuilder.canPave(entity, new BlockPos(x, y, z), pos, yaw, PTMEntity.getYaw(entity))) {
                BusPocketBuilder.pave(level, entity, new BlockPos(x, y, z), pos, yaw);
                BusPocketTool.reset(entity);
            }
        } else {
            // Storing any start other than 0,0,0 makes BusPocketTool.isBuilding true, so the next
            // plain click tries to finish the pocket.
            PTMEntity.setNumberNBT("bus_pocket_x", pos.m_123341_(), entity);
            PTMEntity.setNumberNBT("bus_pocket_y", pos.m_123342_(), entity);
            PTMEntity.setNumberNBT("bus_pocket_z", pos.m_123343_(), entity);
            PTMEntity.setNumberNBT("bus_pocket_yaw", PTMEntity.getYaw(entity), entity);
        }
    }

}
