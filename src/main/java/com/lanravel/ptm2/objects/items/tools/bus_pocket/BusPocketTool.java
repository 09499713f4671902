/*
 * Item that drives the two-click bus pocket workflow and its live preview. Clicks go through
 * BusPocketBuilderServreboundPacket, which keeps the start position and yaw in the player's number
 * NBT, and isBuilding and reset read and clear that state. While a start is set and this tool is
 * in hand, m_6883_ checks the targeted block against the start and, on the client, draws the
 * preview.
 */
package com.lanravel.ptm2.objects.items.tools.bus_pocket;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.SlabType;

public class BusPocketTool extends Item {

    public BusPocketTool(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean moving) {
        super.m_6883_(stack, level, entity, slot, moving);

        if (isBuilding(entity) && entity instanceof Player player) {
            if (!(PTMEntity.itemInHand(player) instanceof BusPocketTool))
                return;

            final int sx = (int) PTMEntity.getNumberNBT("bus_pocket_x", player);
            final int sy = (int) PTMEntity.getNumberNBT("bus_pocket_y", player);
            final int sz = (int) PTMEntity.getNumberNBT("bus_pocket_z", player);
            final double sYaw = PTMEntity.getNumberNBT("bus_pocket_yaw", player);
            BlockPos fPos = PTMEntity.targetingBlockPos(player);

            // Nothing is checked or drawn while the targeted block is an AirBlock.
            if ((Object) PTMBlock.getBlock(level, fPos) instanceof AirBlock) return;

            // Any RoadMarking or bottom slab shifts the end with m_7495_(). Unlike the packet
            // handler, slab markings and snow layers get no special shift here.
            if (level.m_8055_(fPos).m_60734_() instanceof RoadMarking) {
                fPos = fPos.m_7495_();
            } else if (level.m_8055_(fPos).m_60734_() instanceof SlabBlock && level.m_8055_(fPos).m_61143_(SlabBlock.f_56353_) == SlabType.BOTTOM) {
                fPos = fPos.m_7495_();
            }

            final boolean valid = BusPocketBuilder.canPave(player, new BlockPos(sx, sy, sz),
                    fPos, sYaw, PTMEntity.getYaw(entity));

            if (PTMWorld.isClient(level))
                BusPocketBuilder.showVisualizers(player, new BlockPos(sx, sy, sz), fPos, sYaw, valid);
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        final Level level = context.m_43725_();
        final Player entity = context.m_43723_();
        final BlockPos pos = context.m_8083_();

        if (entity == null) return InteractionResult.PASS;

        // send the click to the server and apply it on the client as well
        if (PTMWorld.isClient(level)) {
            final boolean sneaking = PTMEntity.isSneaking(entity);

            new BusPocketBuilderServreboundPacket(pos, sneaking).sendToServer();
            // The local call updates the client's copy of the NBT that m_6883_ reads for the
            // preview, while the packet applies the same click on the server.
            BusPocketBuilderServreboundPacket.handle(entity, pos, sneaking);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * A start stored at exactly 0,0,0 reads as not building, because reset writes zeros.
     */
    public static boolean isBuilding(Entity entity) {
        final int x = (int) PTMEntity.getNumberNBT("bus_pocket_x", (Player) entity);
        final int y = (int) PTMEntity.getNumberNBT("bus_pocket_y", (Player) entity);
        final int z = (int) PTMEntity.getNumberNBT("bus_pocket_z", (Player) entity);

        return x != 0 || y != 0 || z != 0;
    }

    public static void reset(Player entity) {
        PTMEntity.setNumberNBT("bus_pocket_x", 0.0, entity);
        PTMEntity.setNumberNBT("bus_pocket_y", 0.0, entity);
        PTMEntity.setNumberNBT("bus_pocket_z", 0.0, entity);
        // Only the coordinates decide isBuilding, so the yaw value written here does not affect
        // it.
        PTMEntity.setNumberNBT("bus_pocket_yaw", -720.0, entity);
    }

}
