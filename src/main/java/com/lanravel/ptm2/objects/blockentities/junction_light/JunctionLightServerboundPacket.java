/*
 * Stores a junction light's left, straight and right flags, sent by a client, on the block entity
 * at the given position. The instance handler passes the sending player's level to the static
 * handler. The static handler is public, so other code can apply the same change directly. Each
 * flag is written twice, once into the entity's persistent data and once into its fields, and then
 * a block update is raised for that position.
 */
package com.lanravel.ptm2.objects.blockentities.junction_light;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class JunctionLightServerboundPacket implements ServerSideHandler {
    private final BlockPos pos;
    private final boolean left;
    private final boolean straight;
    private final boolean right;

    public JunctionLightServerboundPacket(BlockPos pos, boolean left, boolean straight, boolean right) {
        this.pos = pos;
        this.left = left;
        this.straight = straight;
        this.right = right;
    }

    @Override
    public void handle(ServerPlayer serverPlayer) {
        handle(serverPlayer.m_9236_(), pos, left, straight, right);
    }

    public static void handle(LevelAccessor level, BlockPos pos, boolean left, boolean straight, boolean right) {
        // If the position holds no junction light block entity, nothing happens, so a stale
        // position is ignored.
        if (level.m_7702_(pos) instanceof JunctionLightBlockEntity be) {
            be.getPersistentData().m_128379_("Left", left);
            be.getPersistentData().m_128379_("Straight", straight);
            be.getPersistentData().m_128379_("Right", right);
            be.m_6596_();

            // The fields are set as well as the persistent data, so code that reads either one
            // sees the new flags at once.
            be.left = left;
            be.straight = straight;
            be.right = right;

            // The block update needs a full Level. With a plain LevelAccessor the flags are still
            // stored, but no update is sent.
            if (level instanceof Level worldLevel) {
                BlockState state = PTMBlock.getBlockState(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                // The old and new states passed are the same, so the block is not changed; the
                // call only signals the update, with flag 2.
                worldLevel.m_7260_(pos, state, state, 2);
            }
        }
    }
}
