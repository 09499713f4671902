/*
 * Holds a junction light's linked position and its three enabled-turn flags, and keeps them the
 * same across save data, the client copy and the block's persistent data. The same six keys, xPos,
 * yPos, zPos, Left, Straight and Right, are written by m_183515_ and m_5995_. They are read back
 * by m_142466_, which both handleUpdateTag and onDataPacket route through, so the key names must
 * match in all three places.
 */
package com.lanravel.ptm2.objects.blockentities.junction_light;

import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class JunctionLightBlockEntity extends BlockEntity {
  /**
   * Stays at BlockPos.f_121853_ until changed; JunctionLight treats that value as unlinked. All
   * three turns start enabled.
   */
  public BlockPos link1 = BlockPos.f_121853_;
  public boolean left = true;
  public boolean straight = true;
  public boolean right = true;

  public JunctionLightBlockEntity(BlockPos position, BlockState state) {
    super(ModBlockEntities.JUNCTION_LIGHT_ENTITY.get(), position, state);
  }

  @Override
  public void m_142466_(CompoundTag tag) {
    super.m_142466_(tag);
    // The three coordinates are stored as separate keys, so xPos 10, yPos 64 and zPos -3 rebuild
    // link1 as (10, 64, -3).
    this.link1 = new BlockPos(tag.m_128451_("xPos"), tag.m_128451_("yPos"), tag.m_128451_("zPos"));
    this.left = tag.m_128471_("Left");
    this.straight = tag.m_128471_("Straight");
    this.right = tag.m_128471_("Right");
    // Mirrors the loaded values into getPersistentData(), refreshing them on every load, including
    // updates that arrive on the client.
    this.getPersistentData().m_128405_("xPos", tag.m_128451_("xPos"));
    this.getPersistentData().m_128405_("yPos", tag.m_128451_("yPos"));
    this.getPersistentData().m_128405_("zPos", tag.m_128451_("zPos"));
    this.getPersistentData().m_128379_("Left", tag.m_128471_("Left"));
    this.getPersistentData().m_128379_("Straight", tag.m_128471_("Straight"));
    this.getPersistentData().m_128379_("Right", tag.m_128471_("Right"));
  }

  @Override
  public void m_183515_(CompoundTag tag) {
    super.m_183515_(tag);
    tag.m_128405_("xPos", this.link1.m_123341_());
    tag.m_128405_("yPos", this.link1.m_123342_());
    tag.m_128405_("zPos", this.link1.m_123343_());
    tag.m_128379_("Left", this.left);
    tag.m_128379_("Straight", this.straight);
    tag.m_128379_("Right", this.right);
  } @Override

  public void handleUpdateTag(CompoundTag tag) {
    this.m_142466_(tag);
  }

  @Override public CompoundTag m_5995_() {
    // Built from a fresh tag without the superclass data, holding only the six keys the load
    // method reads.
    CompoundTag tag = new CompoundTag();
    tag.m_128405_("xPos", this.link1.m_123341_());
    tag.m_128405_("yPos", this.link1.m_123342_());
    tag.m_128405_("zPos", this.link1.m_123343_());
    tag.m_128379_("Left", this.left);
    tag.m_128379_("Straight", this.straight);
    tag.m_128379_("Right", this.right);
    return tag;
  }

  @Override
  public Packet<ClientGamePacketListener> m_58483_() {
    // The packet is created from this block entity; onDataPacket applies its tag through the same
    // load method.
    return ClientboundBlockEntityDataPacket.m_195640_(this);
  }

  @Override
  public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
    this.m_142466_(pkt.m_131708_());
  }
}
