/*
 * Implements a junction light block whose STATE property, 0 to 3, records which turn is shown,
 * with 1, 2 and 3 tied to the left, straight and right flags of its JunctionLightBlockEntity.
 * Placing it needs a solid block above and opens the configuration menu for the placer. A
 * right-click with the wrench reopens that menu, one with the linking wire only gives feedback,
 * and any other right-click steps STATE through chnageLightState. While the block entity's link
 * still equals BlockPos.f_121853_, the click path and onBlockStateChange force STATE back to 0 and
 * warn nearby players.
 */
package com.lanravel.ptm2.objects.blockentities.junction_light;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.items.LinkingWire;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class JunctionLight extends Block implements EntityBlock {
  public static final IntegerProperty ROTATION = PTMBlock.ROTATION;
  /**
   * Values 1, 2 and 3 match the left, straight and right flags in chnageLightState; 0 is forced
   * while no link is stored.
   */
  public static final IntegerProperty STATE = IntegerProperty.m_61631_("state", 0, 3);

  public JunctionLight() {
    super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60918_(SoundType.f_56742_).m_60913_(1f, 10f));
    this.m_49959_(this.f_49792_.m_61090_().m_61124_(ROTATION, 0).m_61124_(STATE, 0));
  }

  @Override
  public BlockState m_5573_(BlockPlaceContext pContext) {
    final Entity entity = pContext.m_43723_();
    LevelAccessor level = entity.m_9236_();
    final int x = pContext.m_8083_().m_123341_();
    final int y = pContext.m_8083_().m_123342_();
    final int z = pContext.m_8083_().m_123343_();

    double rot = PTMEntity.getYaw(entity);

    // Checks the block above, not below: without a solid block at y + 1, the default state of
    // Blocks.f_50016_ is returned in place of the light.
    if (!PTMBlock.isSolid(level, x, y + 1, z)) return Blocks.f_50016_.m_49966_();
    // Rotation8.get turns the placer's yaw into a ROTATION value; STATE keeps its default of 0.
    return m_49966_().m_61124_(ROTATION, Rotation8.get(rot));
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
    // Both properties must be registered here, or setting ROTATION or STATE on this block's states
    // would throw.
    pBuilder.m_61104_(ROTATION, STATE);
  }

  @Override
  public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    final Vec3 offset = state.m_60824_(level, pos);
    // A box from (6, 11.5, 6) to (10, 16, 10), shifted by the offset the state reports for this
    // position.
    return PTMBlock.box(6, 11.5, 6, 10, 16, 10, offset);
  }

  @Override
  public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity entity, ItemStack stack) {
    super.m_6402_(level, pos, state, entity, stack);

    final int x = pos.m_123341_();
    final int y = pos.m_123342_();
    final int z = pos.m_123343_();

    // The title "#pos=x,y,z" is how JunctionLightScreen learns which block to edit; it parses
    // everything after the "=".
    PTMScreen.open(new JunctionLightMenu(650, ((Player)entity).m_150109_()), entity, x, y, z, "#pos=" + x + "," + y + "," + z);
  }

  @Override
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player entity, InteractionHand hand,
                                   BlockHitResult blockHitResult) {
    final int x = pos.m_123341_();
    final int y = pos.m_123342_();
    final int z = pos.m_123343_();

    // The checks run in order: wrench, linking wire, then a plain interaction. Holding either tool
    // never changes STATE, and every branch returns SUCCESS.
    if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
      PTMScreen.open(new JunctionLightMenu(650, entity.m_150109_()), entity, x, y, z, "#pos=" + x + "," + y + "," + z);
    } else if (PTMEntity.itemInMainHand(ModItems.LINKING_WIRE.get(), entity)) {
      ItemStack stack = entity.m_21120_(hand);
      // Plays the connect sound only when the wire is already linked and a
      // JunctionLightBlockEntity is here; this branch writes nothing into the block entity.
      if (LinkingWire.isLinked(stack)) {
        if (level.m_7702_(pos) instanceof JunctionLightBlockEntity) {
          PTMWorld.playSoundB(ModSounds.LINK_CONNECT.get(), level, x, y, z);
        }
      } else PTMChat.msgNearestTr("ptm2.linking_wire.wrong_way", "red", level, x, y, z);
    } else if (level.m_7702_(pos) instanceof JunctionLightBlockEntity be) {
      BlockPos p = be.link1;
      // No link stored yet: reset to STATE 0 and send the no_turn message instead of cycling.
      if (p.equals(BlockPos.f_121853_)) {
        PTMBlock.setBlock(state.m_61124_(STATE, 0), level, x, y, z);
        PTMChat.msgNearestTr("ptm2.linking_wire.no_turn", "yellow", level, x, y, z);
      } else chnageLightState(level, state, pos);
    }
    return InteractionResult.SUCCESS;
  }

  public static void chnageLightState(LevelAccessor level, BlockState state, BlockPos pos) {
    if (level.m_7702_(pos) instanceof JunctionLightBlockEntity be) {
      final int x = pos.m_123341_();
      final int y = pos.m_123342_();
      final int z = pos.m_123343_();
      // Moves to the next enabled turn in the order 1, 2, 3, 1, skipping disabled ones, but looks
      // at most two steps ahead. STATE 1 with straight off and right on gives 3; STATE 2 with
      // right and left off stays 2. From 0 only left and straight are tried, so with only right
      // enabled it stays 0.
      int n = state.m_61143_(STATE);
      if (n == 0) {
        if (be.left) n = 1;
        else if (!be.left && be.straight) n = 2;
      } else if (n == 1) {
        if (be.straight) n = 2;
        else if (!be.straight && be.right) n = 3;
      } else if (n == 2) {
        if (be.right) n = 3;
        else if (!be.right && be.left) n = 1;
      } else if (n == 3) {
        if (be.left) n = 1;
        else if (!be.left && be.straight) n = 2;
      }
      // The block is written and the sound played only when n changed, so with no other enabled
      // turn the click does nothing.
      if (n != state.m_61143_(STATE)) {
        PTMBlock.setBlock(state.m_61124_(STATE, n), level, x, y, z);
        if (!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.JUNCTION_SWITCH.get(), level, x, y, z);
      }
    }
  }

  @Override
  public void onBlockStateChange(LevelReader levelReader, BlockPos pos, BlockState oldState, BlockState newState) {
    super.onBlockStateChange(levelReader, pos, oldState, newState);
    LevelAccessor level = (LevelAccessor) levelReader;
    if (level.m_7702_(pos) instanceof JunctionLightBlockEntity be) {
      final int x = pos.m_123341_();
      final int y = pos.m_123342_();
      final int z = pos.m_123343_();
      BlockPos tPos = be.link1;
      // Keeps unlinked lights at STATE 0 after any state change; the warning goes out only on the
      // server, and not when the previous block was Blocks.f_50016_.
      if (tPos.equals(BlockPos.f_121853_)) {
        PTMBlock.setBlock(newState.m_61124_(STATE, 0), level, x, y, z);
        if (oldState.m_60734_() != Blocks.f_50016_ && PTMWorld.isServer(level)) {
          PTMChat.msgNearestTr("ptm2.linking_wire.no_turn", "yellow", level, x, y, z);
        }
      }
    }
  }

  @Override
  public MenuProvider m_7246_(BlockState state, Level levelIn, BlockPos pos) {
    BlockEntity tileEntity = levelIn.m_7702_(pos);
    // Returns null when the block entity here is not a MenuProvider.
    return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
  }

  @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new JunctionLightBlockEntity(pos, state); }

  @Override public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
    // Only a change of block, not of STATE or ROTATION, clears the block entity, so link1 and the
    // flags survive every light switch.
    if (state.m_60734_() != newState.m_60734_()) {
      BlockEntity blockEntity = level.m_7702_(pos);
      if (blockEntity instanceof JunctionLightBlockEntity) {
        level.m_46747_(pos);
        level.m_46717_(pos, this);
      }
    }
  }
}
