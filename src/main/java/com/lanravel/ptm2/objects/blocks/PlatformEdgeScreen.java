/*
 * Implements a directional block that carries a STATE number from 0 to 14 and re-derives it from
 * its surroundings. Placement through method_9615 and neighbour changes through method_9612 both
 * pass the block's coordinates, as doubles, to correctPlacement. That method reads STATE from this
 * block and from its four horizontal, upper and lower neighbours, treating any block without the
 * property as -1. It then branches on this block's own value and writes a new STATE, a facing, or
 * both, either here or onto one neighbour, through PTMBlock helpers. getState builds a state of
 * the registered block with a chosen STATE.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;

/**
 * FACING is not declared in this class; it is reached through BBDirectionalOp, and method_9515
 * registers it alongside STATE.
 */
public class PlatformEdgeScreen extends BBDirectionalOp
{
   /**
    * The inclusive range is 0 to 14. correctPlacement writes only 1 to 9 and 12 to 14. The value 0
    * comes only from the constructor default or from getState, and 10 and 11 are only ever
    * compared against.
    */
   public static final class_2758 STATE = class_2758.method_11867("state", 0, 14);

   public PlatformEdgeScreen()
   {
      super(PlatformBlock.properties(class_2246.field_10033).method_9626(class_2498.field_11537).method_22488().method_9629(1, 10));
      // The default STATE 0 matters because correctPlacement classifies a block from its
      // surroundings only when it finds STATE 0. Every other value is handled as an already-chosen
      // shape.
      this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(STATE, 0));
   }

   protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
   {
      // Every property that the constructor, correctPlacement and getState read or set through
      // method_11654 and method_11657 must be registered here.
      builder.method_11667(FACING, STATE);
   }

   /**
    * Returns true for every state, reader and position without inspecting them.
    */
   public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos)
   {
      return true;
   }


   /**
    * Returns 0 for every state and position.
    */
   public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos)
   {
      return 0;
   }

   /**
    * oldState and moving are ignored. The integer position is widened to double because the
    * PTMBlock helpers used by correctPlacement take double coordinates.
    */
   public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving)
   {
      double x = pos.method_10263();
      double y = pos.method_10264();
      double z = pos.method_10260();
      correctPlacement(state, level, x, y, z);
   }

   /**
    * neighborBlock and fromPos are ignored, so a change on any side reruns the full check of all
    * six neighbours, not only the side that changed.
    */
   public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving)
   {
      double x = pos.method_10263();
      double y = pos.method_10264();
      double z = pos.method_10260();
      correctPlacement(state, level, x, y, z);
   }

   /**
    * Performs at most a handful of writes per call, chosen by this block's STATE as read from the
    * world, not from the state argument. The argument only supplies the base for the replacement
    * states, so states written onto neighbours are built from this block's state rather than the
    * neighbour's.
    */
   private static void correctPlacement(class_2680 state, class_1937 wrd, double x0, double y0, double z0)
   {
      // Candidate states are prepared up front: each is the incoming state passed through
      // method_11657 with STATE set to that number. There are no candidates for 0, 10 or 11
      // because no branch writes those values.
      class_2680 b1 = state.method_11657(STATE, 1);
      class_2680 b2 = state.method_11657(STATE, 2);
      class_2680 b3 = state.method_11657(STATE, 3);
      class_2680 b4 = state.method_11657(STATE, 4);
      class_2680 b5 = state.method_11657(STATE, 5);
      class_2680 b6 = state.method_11657(STATE, 6);
      class_2680 b7 = state.method_11657(STATE, 7);
      class_2680 b8 = state.method_11657(STATE, 8);
      class_2680 b9 = state.method_11657(STATE, 9);
      class_2680 b12 = state.method_11657(STATE, 12);
      class_2680 b13 = state.method_11657(STATE, 13);
      class_2680 b14 = state.method_11657(STATE, 14);

      // md is the facing stored at this position. In the STATE 0 branch it decides whether the x
      // axis or the z axis holds the side neighbours, and which side counts as which end.
      class_2350 md = PTMBlock.getDirection(wrd, x0, y0, z0);

      // All seven states are sampled once, before any write. Every later condition uses these
      // snapshots, so a write made earlier in the same call is not seen by later tests.
      class_2680 sm = PTMBlock.getBlockState(wrd, x0, y0, z0);
      class_2680 sx = PTMBlock.getBlockState(wrd, (x0 + 1), y0, z0);
      class_2680 snx = PTMBlock.getBlockState(wrd, (x0 - 1), y0, z0);
      class_2680 sz = PTMBlock.getBlockState(wrd, x0, y0, (z0 + 1));
      class_2680 snz = PTMBlock.getBlockState(wrd, x0, y0, (z0 - 1));

      class_2680 su = PTMBlock.getBlockState(wrd, x0, (y0 + 1), z0);
      class_2680 sd = PTMBlock.getBlockState(wrd, x0, (y0 - 1), z0);

      // -1 means the block at that position has no STATE property
      int m = -1;
      int x = -1;
      int nx = -1;
      int z = -1;
      int nz = -1;
      int u = -1;
      int d = -1;

      // Each guard keeps method_11654 from being asked for STATE on a block whose state lacks it.
      if (sm.method_28498(STATE))
         m = (int) sm.method_11654(STATE);
      if (sx.method_28498(STATE))
         x = (int) sx.method_11654(STATE);
      if (snx.method_28498(STATE))
         nx = (int) snx.method_11654(STATE);
      if (sz.method_28498(STATE))
         z = (int) sz.method_11654(STATE);
      if (snz.method_28498(STATE))
         nz = (int) snz.method_11654(STATE);
      if (su.method_28498(STATE))
         u = (int) su.method_11654(STATE);
      if (sd.method_28498(STATE))
         d = (int) sd.method_11654(STATE);

      // STATE 0 is the only case that classifies from scratch. The priority is: a 1 below gives 4,
      // a 3 below gives 5, then the floor row, then the ceiling row, then the stacked row. If none
      // of these applies, or md is not one of the four tested directions, nothing is written and
      // the block keeps 0.
      if (m == 0)
      {
         // The neighbour-below tests come before any solidity check. A screen below with STATE 1
         // yields 4 even when that block is solid.
         if (d == 1)
            PTMBlock.replaceState(b4, wrd, x0, y0, z0);
         else if (d == 3)
            PTMBlock.replaceState(b5, wrd, x0, y0, z0);
         else if (PTMBlock.isSolid(wrd, x0, (y0 - 1), z0) && !isGl(d))
         {
            // The floor row is reached only when the block below is solid and has no STATE.
            // Example with md class_2350.field_11043: a solid, non-screen block at x-1 gives 3;
            // otherwise a solid one at x+1 gives 1; otherwise the block gets 2.
            if (md == class_2350.field_11043)
            {
               // The !isGl check means a neighbouring screen never counts as a side wall, even
               // when it reports solid.
               if (PTMBlock.isSolid(wrd, (x0 - 1), y0, z0) && !isGl(nx))
                  PTMBlock.replaceState(b3, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, (x0 + 1), y0, z0) && !isGl(x))
                  PTMBlock.replaceState(b1, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b2, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11035)
            {
               // This is the mirror of the field_11043 case. Here the x-1 wall gives 1 and the x+1
               // wall gives 3.
               if (PTMBlock.isSolid(wrd, x0 - 1, y0, z0) && !isGl(nx))
                  PTMBlock.replaceState(b1, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0 + 1, y0, z0) && !isGl(x))
                  PTMBlock.replaceState(b3, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b2, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11034)
            {
               // With this facing the side neighbours lie on the z axis. A wall at z+1 gives 1,
               // and a wall at z-1 gives 3.
               if (PTMBlock.isSolid(wrd, x0, y0, z0 + 1) && !isGl(z))
                  PTMBlock.replaceState(b1, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0, y0, z0 - 1) && !isGl(nz))
                  PTMBlock.replaceState(b3, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b2, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11039)
            {
               // This is the mirror of the field_11034 case. Here z+1 gives 3 and z-1 gives 1.
               if (PTMBlock.isSolid(wrd, x0, y0, z0 + 1) && !isGl(z))
                  PTMBlock.replaceState(b3, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0, y0, z0 - 1) && !isGl(nz))
                  PTMBlock.replaceState(b1, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b2, wrd, x0, y0, z0);
            }
         } else if (PTMBlock.isSolid(wrd, x0, y0 + 1, z0) && !isGl(u))
         {
            // The ceiling row is reached when the floor test failed and the block above is solid
            // with no STATE. It uses the same side rules, with 8 and 6 as the end values and 7 for
            // the middle.
            if (md == class_2350.field_11043)
            {
               if (PTMBlock.isSolid(wrd, x0 - 1, y0, z0) && !isGl(nx))
                  PTMBlock.replaceState(b8, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0 + 1, y0, z0) && !isGl(x))
                  PTMBlock.replaceState(b6, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b7, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11035)
            {
               if (PTMBlock.isSolid(wrd, x0 - 1, y0, z0) && !isGl(nx))
                  PTMBlock.replaceState(b6, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0 + 1, y0, z0) && !isGl(x))
                  PTMBlock.replaceState(b8, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b7, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11034)
            {
               if (PTMBlock.isSolid(wrd, x0, y0, z0 + 1) && !isGl(z))
                  PTMBlock.replaceState(b6, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0, y0, z0 - 1) && !isGl(nz))
                  PTMBlock.replaceState(b8, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b7, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11039)
            {
               if (PTMBlock.isSolid(wrd, x0, y0, z0 + 1) && !isGl(z))
                  PTMBlock.replaceState(b8, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0, y0, z0 - 1) && !isGl(nz))
                  PTMBlock.replaceState(b6, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b7, wrd, x0, y0, z0);
            }
         } else if (isGl(d) || isGl(u))
         {
            // This case is reached when neither a solid floor nor a solid ceiling qualified but a
            // screen sits above or below. Ends become 5 or 4, and a block with no side wall
            // becomes 9.
            if (md == class_2350.field_11043)
            {
               // The mapping matches the floor row: where the floor row would give 3 this gives 5,
               // and where it would give 1 this gives 4.
               if (PTMBlock.isSolid(wrd, x0 - 1, y0, z0) && !isGl(nx))
                  PTMBlock.replaceState(b5, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0 + 1, y0, z0) && !isGl(x))
                  PTMBlock.replaceState(b4, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b9, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11035)
            {
               if (PTMBlock.isSolid(wrd, x0 - 1, y0, z0) && !isGl(nx))
                  PTMBlock.replaceState(b4, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0 + 1, y0, z0) && !isGl(x))
                  PTMBlock.replaceState(b5, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b9, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11034)
            {
               if (PTMBlock.isSolid(wrd, x0, y0, z0 + 1) && !isGl(z))
                  PTMBlock.replaceState(b4, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0, y0, z0 - 1) && !isGl(nz))
                  PTMBlock.replaceState(b5, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b9, wrd, x0, y0, z0);
            } else if (md == class_2350.field_11039)
            {
               if (PTMBlock.isSolid(wrd, x0, y0, z0 + 1) && !isGl(z))
                  PTMBlock.replaceState(b5, wrd, x0, y0, z0);
               else if (PTMBlock.isSolid(wrd, x0, y0, z0 - 1) && !isGl(nz))
                  PTMBlock.replaceState(b4, wrd, x0, y0, z0);
               else
                  PTMBlock.replaceState(b9, wrd, x0, y0, z0);
            }
         }
      } else if (m == 1)
      {
         // The first horizontal neighbour found also at 1, checked in the order x+1, x-1, z-1,
         // z+1, is demoted to 2, and this block keeps 1. Example: this block is 1 and x+1 is 1, so
         // x+1 becomes 2. A block flanked by 2 on both sides of one axis becomes 2 itself.
         if (x == 1)
            PTMBlock.replaceState(b2, wrd, x0 + 1, y0, z0);
         else if (nx == 1)
            PTMBlock.replaceState(b2, wrd, x0 - 1, y0, z0);
         else if (nz == 1)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0 - 1);
         else if (z == 1)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0 + 1);
         else if (x == 2 && nx == 2)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0);
         else if (z == 2 && nz == 2)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0);
         else if (u == 1)
            PTMBlock.replaceState(b4, wrd, x0, y0 + 1, z0);
      } else if (m == 2)
      {
         // Two perpendicular neighbours at 2, with both opposite sides free of screens, turn this
         // block into 12 with a fixed facing. Example: x-1 and z-1 at 2, with z+1 and x+1
         // reporting -1, gives 12 facing class_2350.field_11039.
         if (nx == 2 && nz == 2 && !isGl(z) && !isGl(x))
            PTMBlock.setBlock(b12, class_2350.field_11039, wrd, x0, y0, z0);
         else if (nx == 2 && z == 2 && !isGl(x) && !isGl(nz))
            PTMBlock.setBlock(b12, class_2350.field_11035, wrd, x0, y0, z0);
         else if (x == 2 && z == 2 && !isGl(nz) && !isGl(nx))
            PTMBlock.setBlock(b12, class_2350.field_11034, wrd, x0, y0, z0);
         else if (x == 2 && nz == 2 && !isGl(nx) && !isGl(z))
            PTMBlock.setBlock(b12, class_2350.field_11043, wrd, x0, y0, z0);
         else if (u == 2)
            PTMBlock.replaceState(b9, wrd, x0, y0 + 1, z0);
         else if (PTMBlock.getDirection(su) == PTMBlock.getDirection(sx) && isGl(x))
            PTMBlock.setDirection(wrd, x0, y0, z0, PTMBlock.getDirection(su));
         else if (PTMBlock.getDirection(su) == PTMBlock.getDirection(snx) && isGl(nx))
            PTMBlock.setDirection(wrd, x0, y0, z0, PTMBlock.getDirection(su));
         else if (PTMBlock.getDirection(su) == PTMBlock.getDirection(sz) && isGl(z))
            PTMBlock.setDirection(wrd, x0, y0, z0, PTMBlock.getDirection(su));
         else if (PTMBlock.getDirection(su) == PTMBlock.getDirection(snz) && isGl(nz))
            PTMBlock.setDirection(wrd, x0, y0, z0, PTMBlock.getDirection(su));
      } else if (m == 3)
      {
         // This case mirrors STATE 1 with the value 3, except that a 3 above becomes 5 rather than
         // 4.
         if (x == 3)
            PTMBlock.replaceState(b2, wrd, x0 + 1, y0, z0);
         else if (nx == 3)
            PTMBlock.replaceState(b2, wrd, x0 - 1, y0, z0);
         else if (nz == 3)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0 - 1);
         else if (z == 3)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0 + 1);
         else if (x == 2 && nx == 2)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0);
         else if (z == 2 && nz == 2)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0);
         else if (u == 3)
            PTMBlock.replaceState(b5, wrd, x0, y0 + 1, z0);
      } else if (m == 4)
      {
         // A horizontal neighbour at 4 is turned into 9, but only when the block below is also 4.
         // Example: x-1 and x+1 both at 9, d at -1 and u at -1 makes this block 9. A d of 1, 3 or
         // 4, or a u of 6 or 8, blocks that rule.
         if (x == 4 && d == 4)
            PTMBlock.replaceState(b9, wrd, x0 + 1, y0, z0);
         else if (nx == 4 && d == 4)
            PTMBlock.replaceState(b9, wrd, x0 - 1, y0, z0);
         else if (nz == 4 && d == 4)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0 - 1);
         else if (z == 4 && d == 4)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0 + 1);
         else if (x == 9 && nx == 9 && d != 1 && d != 3 && u != 8 && u != 6 && d != 4)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
         else if (z == 9 && nz == 9 && d != 1 && d != 3 && u != 8 && u != 6 && d != 4)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
         else if (d == 6 || d == 7)
            PTMBlock.replaceState(b4, wrd, x0, y0 - 1, z0);
         else if (d == 2)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
      } else if (m == 5)
      {
         // This case mirrors STATE 4 using 5. Here the pair checked below is 8 or 7, and the block
         // below becomes 5 in that case.
         if (x == 5 && d == 5)
            PTMBlock.replaceState(b9, wrd, x0 + 1, y0, z0);
         else if (nx == 5 && d == 5)
            PTMBlock.replaceState(b9, wrd, x0 - 1, y0, z0);
         else if (nz == 5 && d == 5)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0 - 1);
         else if (z == 5 && d == 5)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0 + 1);
         else if (x == 9 && nx == 9 && d != 1 && d != 3 && u != 8 && u != 6 && d != 5)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
         else if (z == 9 && nz == 9 && d != 1 && d != 3 && u != 8 && u != 6 && d != 5)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
         else if (d == 8 || d == 7)
            PTMBlock.replaceState(b5, wrd, x0, y0 - 1, z0);
         else if (d == 2)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
      } else if (m == 6)
      {
         // A neighbour that repeats 6 is turned into 7. Any horizontal neighbour at 4 converts
         // this block to 4, and a 6 or 7 below becomes 4.
         if (x == 6)
            PTMBlock.replaceState(b7, wrd, x0 + 1, y0, z0);
         else if (nx == 6)
            PTMBlock.replaceState(b7, wrd, x0 - 1, y0, z0);
         else if (nz == 6)
            PTMBlock.replaceState(b7, wrd, x0, y0, z0 - 1);
         else if (z == 6)
            PTMBlock.replaceState(b7, wrd, x0, y0, z0 + 1);
         else if (x == 4)
            PTMBlock.replaceState(b4, wrd, x0, y0, z0);
         else if (nx == 4)
            PTMBlock.replaceState(b4, wrd, x0, y0, z0);
         else if (nz == 4)
            PTMBlock.replaceState(b4, wrd, x0, y0, z0);
         else if (z == 4)
            PTMBlock.replaceState(b4, wrd, x0, y0, z0);
         else if (d == 6 || d == 7)
            PTMBlock.replaceState(b4, wrd, x0, y0 - 1, z0);
      } else if (m == 7)
      {
         // Perpendicular pairs of 7 turn this block into 14 with a fixed facing, following the
         // same pattern as the STATE 2 corners.
         if (nx == 7 && nz == 7 && !isGl(z) && !isGl(x))
            PTMBlock.setBlock(b14, class_2350.field_11039, wrd, x0, y0, z0);
         else if (nx == 7 && z == 7 && !isGl(x) && !isGl(nz))
            PTMBlock.setBlock(b14, class_2350.field_11035, wrd, x0, y0, z0);
         else if (x == 7 && z == 7 && !isGl(nz) && !isGl(nx))
            PTMBlock.setBlock(b14, class_2350.field_11034, wrd, x0, y0, z0);
         else if (x == 7 && nz == 7 && !isGl(nx) && !isGl(z))
            PTMBlock.setBlock(b14, class_2350.field_11043, wrd, x0, y0, z0);
         // This chain runs whether or not a corner was written just above, and it tests the same
         // snapshots. Example: x-1 and z-1 at 7, x+1 and z+1 at -1, and d at 2 first writes 14
         // here and then writes 9 to the same position.
         if (d == 2)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
         else if (d == 7)
            PTMBlock.replaceState(b9, wrd, x0, y0 - 1, z0);
         else if (x == 2 || nx == 2 || z == 2 || nz == 2)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0);
      } else if (m == 8)
      {
         // This case mirrors STATE 6 with 8. The difference is that an 8 or 7 below becomes 5.
         if (x == 8)
            PTMBlock.replaceState(b7, wrd, x0 + 1, y0, z0);
         else if (nx == 8)
            PTMBlock.replaceState(b7, wrd, x0 - 1, y0, z0);
         else if (nz == 8)
            PTMBlock.replaceState(b7, wrd, x0, y0, z0 - 1);
         else if (z == 8)
            PTMBlock.replaceState(b7, wrd, x0, y0, z0 + 1);
         else if (d == 8 || d == 7)
            PTMBlock.replaceState(b5, wrd, x0, y0 - 1, z0);
      } else if (m == 9)
      {
         // Perpendicular pairs of 9 give 13. Otherwise, a solid, non-screen block above together
         // with either a solid block or a 9 below gives 7. Failing that, a 9 below is rewritten to
         // 9 with facing md.
         if (nx == 9 && nz == 9 && !isGl(z) && !isGl(x))
            PTMBlock.setBlock(b13, class_2350.field_11039, wrd, x0, y0, z0);
         else if (nx == 9 && z == 9 && !isGl(x) && !isGl(nz))
            PTMBlock.setBlock(b13, class_2350.field_11035, wrd, x0, y0, z0);
         else if (x == 9 && z == 9 && !isGl(nz) && !isGl(nx))
            PTMBlock.setBlock(b13, class_2350.field_11034, wrd, x0, y0, z0);
         else if (x == 9 && nz == 9 && !isGl(nx) && !isGl(z))
            PTMBlock.setBlock(b13, class_2350.field_11043, wrd, x0, y0, z0);
         else if (PTMBlock.isSolid(wrd, x0, y0 + 1, z0) && !isGl(u) && (PTMBlock.isSolid(wrd, x0, y0 - 1, z0) || d == 9))
            PTMBlock.replaceState(b7, wrd, x0, y0, z0);
         else if (d == 9)
            PTMBlock.setBlock(b9, md, wrd, x0, y0 - 1, z0);
      } else if (m == 10)
      {
         // STATE 10 only reacts to another 10 directly above, and becomes 9.
         if (u == 10)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
      } else if (m == 12)
      {
         // This first chain handles a 10 or 11 above, or a horizontal 7 or 9.
         if (u == 10 || u == 11)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
         else if (x == 7 || nx == 7 || z == 7 || nz == 7)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0);
         else if (x == 9 || nx == 9 || z == 9 || nz == 9)
            PTMBlock.replaceState(b2, wrd, x0, y0, z0);
         // This chain runs independently of the one above. When no perpendicular pair of 2
         // remains, the final else turns the block into 2, so it can overwrite a 9 that was just
         // written from a 10 or 11 above.
         if (nx == 2 && nz == 2 && !isGl(z) && !isGl(x))
            PTMBlock.setBlock(b12, class_2350.field_11039, wrd, x0, y0, z0);
         else if (nx == 2 && z == 2 && !isGl(x) && !isGl(nz))
            PTMBlock.setBlock(b12, class_2350.field_11035, wrd, x0, y0, z0);
         else if (x == 2 && z == 2 && !isGl(nz) && !isGl(nx))
            PTMBlock.setBlock(b12, class_2350.field_11034, wrd, x0, y0, z0);
         else if (x == 2 && nz == 2 && !isGl(nx) && !isGl(z))
            PTMBlock.setBlock(b12, class_2350.field_11043, wrd, x0, y0, z0);
         else
            PTMBlock.replaceState(b2, wrd, x0, y0, z0);
      } else if (m == 13)
      {
         // Any horizontal 9 returns immediately, even if the other tests would match. Example: x+1
         // at 9 and d at 2 leaves this block unchanged.
         if (x == 9 || z == 9 || nx == 9 || nz == 9)
            return;
         else if (x == 2 || nx == 2 || z == 2 || nz == 2 || d == 2)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
         else if (x == 7 || nx == 7 || z == 7 || nz == 7)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
         else if (d == 9)
            PTMBlock.replaceState(b9, wrd, x0, y0, z0);
      } else if (m == 14)
      {
         // STATE 14 becomes 7 once any horizontal neighbour is 2 or 9.
         if (x == 2 || nx == 2 || z == 2 || nz == 2)
            PTMBlock.replaceState(b7, wrd, x0, y0, z0);
         else if (x == 9 || nx == 9 || z == 9 || nz == 9)
            PTMBlock.replaceState(b7, wrd, x0, y0, z0);
      }
   }


   /**
    * Returns true for every sampled value except -1, including 0. A neighbour whose STATE is still
    * 0 therefore already counts as a screen.
    */
   private static boolean isGl(int s)
   {
      return !(s == -1);
   }

   public static class_2680 getState(int state)
   {
      // No range check is made here. Callers must pass a value from 0 to 14 as declared by STATE.
      return ModBlocks.PLATFORM_EDGE_SCREEN.get().method_9564().method_11657(STATE, state);
   }
}
