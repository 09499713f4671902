/*
 * Turns a use-on-block action into a fixed-size tunnel segment. m_6225_ reads the target
 * coordinates and the user's yaw, maps the yaw through Rotation8.get to a code, and picks one of
 * eight hand-written block patterns. Each pattern clears a four-high opening with PTMBlock.destroy
 * and lines it with Blocks.f_50497_ through PTMBlock.setBlock: two layers below, two above and
 * walls at the sides. Codes 0, 2, 4 and 6 build an axis-aligned segment, and 1, 3, 5 and 7 build a
 * diagonal one. The RAILWAY_BUILT sound then plays at the target and SUCCESS is returned.
 */
package com.lanravel.ptm2.objects.items.tools;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * Holds no state of its own; each call to m_6225_ works only from the context it is given.
 */
public class TunnelingMachine extends Item {
    public TunnelingMachine(Properties properties) {
        super(properties);
    }

    /**
     * Makes every block edit in one pass with no early exit, so the result is the whole pattern
     * or, for an unhandled code, no edits at all.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Fixed at SUCCESS and never reassigned, so callers see success even when no branch
        // matches.
        InteractionResult retval = InteractionResult.SUCCESS;
        int x;
        int y;
        int z;
        Level level = context.m_43725_();
        Entity entity = context.m_43723_();
        // x, y and z below are read back from this copy. y becomes the lowest open layer: floor at
        // y-2 and y-1, open space y..y+3, ceiling at y+4 and y+5.
        BlockPos pos = new BlockPos(context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_());
        // Selects the branch below. The chain handles codes 0 through 7; any other value skips
        // every edit but still reaches the sound and the return.
        int rot = Rotation8.get(PTMEntity.getYaw(entity));
        x = pos.m_123341_();
        y = pos.m_123342_();
        z = pos.m_123343_();

        // Carve a two-wide tunnel section lined with blocks, shaped by the player's facing
        if (rot == 0) {
            // For code 0 the cross-section spans x-3..x+3 and is repeated in the slices z and z+1,
            // so the segment extends toward +z. Example: x=10, y=64, z=5 sets walls at x=7 and 13
            // and clears x=8..12 for y=64..67 in slices z=5 and 6.
            for (int j = 0; j <= 1; ++j) {
                // In the four open layers y..y+3, the outer columns x±3 become side walls and the
                // five columns between them are destroyed.
                for (int i = 0; i < 4 ; ++i) {
                    PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z + j);
                    PTMBlock.destroy(level, x - 2, y + i, z + j, true);
                    PTMBlock.destroy(level, x - 1, y + i, z + j, true);
                    PTMBlock.destroy(level, x, y + i, z + j, true);
                    PTMBlock.destroy(level, x + 1, y + i, z + j, true);
                    PTMBlock.destroy(level, x + 2, y + i, z + j, true);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z + j);
                }

                // Floor rows (y-2, y-1) and ceiling rows (y+4, y+5) run the full seven columns,
                // covering the wall columns too, so the lining closes into a ring.
                for (int f = -3; f <= 3; ++f) {
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z + j);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z + j);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z + j);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z + j);
                }

                // These refill x±2 at layer y+3, which the loop above has just destroyed; they
                // must run after that loop or the destroy would undo them. The opening ends up
                // five wide for y..y+2 and three wide at y+3, e.g. x=9..11 at y=67 in the example.
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + 3, z + j);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + 3, z + j);
            }
        } else if (rot == 4) {
            // Same cross-section as code 0, but the slices are z-1 and z, so the segment extends
            // toward -z.
            for (int j = -1; j <= 0; ++j) {
                for (int i = 0; i < 4 ; ++i) {
                    PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z + j);
                    PTMBlock.destroy(level, x - 2, y + i, z + j, true);
                    PTMBlock.destroy(level, x - 1, y + i, z + j, true);
                    PTMBlock.destroy(level, x, y + i, z + j, true);
                    PTMBlock.destroy(level, x + 1, y + i, z + j, true);
                    PTMBlock.destroy(level, x + 2, y + i, z + j, true);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z + j);
                }

                for (int f = -3; f <= 3; ++f) {
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z + j);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z + j);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z + j);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z + j);
                }

                PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + 3, z + j);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + 3, z + j);
            }
        } else if (rot == 6) {
            // Code 6 swaps the roles of x and z: the cross-section spans z-3..z+3 and the slices
            // are x and x+1, extending toward +x.
            for (int j = 0; j <= 1; ++j) {
                for (int i = 0; i < 4 ; ++i) {
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + i, z - 3);
                    PTMBlock.destroy(level, x + j, y + i, z - 2, true);
                    PTMBlock.destroy(level, x + j, y + i, z - 1, true);
                    PTMBlock.destroy(level, x + j, y + i, z, true);
                    PTMBlock.destroy(level, x + j, y + i, z + 1, true);
                    PTMBlock.destroy(level, x + j, y + i, z + 2, true);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + i, z + 3);
                }

                for (int f = -3; f <= 3; ++f) {
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y - 2, z + f);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y - 1, z + f);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + 4, z + f);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + 5, z + f);
                }

                // Top-corner refills at z±2, placed after the destroy loop for the same reason as
                // in code 0.
                PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + 3, z - 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + 3, z + 2);
            }
        } else if (rot == 2) {
            // Like code 6, but with slices x-1 and x, extending toward -x.
            for (int j = -1; j <= 0; ++j) {
                for (int i = 0; i < 4 ; ++i) {
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + i, z - 3);
                    PTMBlock.destroy(level, x + j, y + i, z - 2, true);
                    PTMBlock.destroy(level, x + j, y + i, z - 1, true);
                    PTMBlock.destroy(level, x + j, y + i, z, true);
                    PTMBlock.destroy(level, x + j, y + i, z + 1, true);
                    PTMBlock.destroy(level, x + j, y + i, z + 2, true);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + i, z + 3);
                }

                for (int f = -3; f <= 3; ++f) {
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y - 2, z + f);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y - 1, z + f);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + 4, z + f);
                    PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + 5, z + f);
                }

                PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + 3, z - 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + j, y + 3, z + 2);
            }
        } else if (rot == 5) {
            // Diagonal codes start with two solid L-shaped pillars of three columns each, running
            // eight layers from y-2 to y+5. One sits around (x-3, z-3) and one around (x+3, z+3),
            // capping both ends of the x=z line that the strips below cut along.
            for (int i = -2; i < 6; ++i) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z - 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + i, z - 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z - 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z + 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z + 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + i, z + 3);
            }

            // Main strip (x+f, z+f) for f=-2..2 runs from (x-2, z-2) to (x+2, z+2). Each cell gets
            // the same column as the axis cases: two floor blocks, four destroyed layers and two
            // ceiling blocks.
            for (int f = -2; f <= 2; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z + f);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z + f);
                PTMBlock.destroy(level, x + f, y, z + f, true);
                PTMBlock.destroy(level, x + f, y + 1, z + f, true);
                PTMBlock.destroy(level, x + f, y + 2, z + f, true);
                PTMBlock.destroy(level, x + f, y + 3, z + f, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z + f);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z + f);
            }

            // Neighbour strip shifted one toward -z, from (x-1, z-2) to (x+2, z+1). It has four
            // cells because f=-2 would give (x-2, z-3) and f=3 would give (x+3, z+2), both pillar
            // cells.
            for (int f = -1; f <= 2; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z + f - 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z + f - 1);
                PTMBlock.destroy(level, x + f, y, z + f - 1, true);
                PTMBlock.destroy(level, x + f, y + 1, z + f - 1, true);
                PTMBlock.destroy(level, x + f, y + 2, z + f - 1, true);
                PTMBlock.destroy(level, x + f, y + 3, z + f - 1, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z + f - 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z + f - 1);
            }

            // Neighbour strip shifted one toward +z, from (x-2, z-1) to (x+1, z+2). Its would-be
            // end cells (x-3, z-2) and (x+2, z+3) are pillar cells, so f stops at -2 and 1.
            for (int f = -2; f <= 1; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z + f + 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z + f + 1);
                PTMBlock.destroy(level, x + f, y, z + f + 1, true);
                PTMBlock.destroy(level, x + f, y + 1, z + f + 1, true);
                PTMBlock.destroy(level, x + f, y + 2, z + f + 1, true);
                PTMBlock.destroy(level, x + f, y + 3, z + f + 1, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z + f + 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z + f + 1);
            }

            // Refills the main strip's end cells at y+3 after the strips have cleared them,
            // narrowing the top layer as in the axis cases.
            PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + 3, z - 2);
            PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + 3, z + 2);
        } else if (rot == 1) {
            // Code 1 repeats code 5 step for step, so both place the same blocks; a change to one
            // pattern needs the same change in the other.
            for (int i = -2; i < 6; ++i) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z - 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + i, z - 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z - 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z + 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z + 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + i, z + 3);
            }

            for (int f = -2; f <= 2; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z + f);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z + f);
                PTMBlock.destroy(level, x + f, y, z + f, true);
                PTMBlock.destroy(level, x + f, y + 1, z + f, true);
                PTMBlock.destroy(level, x + f, y + 2, z + f, true);
                PTMBlock.destroy(level, x + f, y + 3, z + f, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z + f);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z + f);
            }

            for (int f = -1; f <= 2; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z + f - 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z + f - 1);
                PTMBlock.destroy(level, x + f, y, z + f - 1, true);
                PTMBlock.destroy(level, x + f, y + 1, z + f - 1, true);
                PTMBlock.destroy(level, x + f, y + 2, z + f - 1, true);
                PTMBlock.destroy(level, x + f, y + 3, z + f - 1, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z + f - 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z + f - 1);
            }

            for (int f = -2; f <= 1; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f,y- 2, z + f + 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z + f + 1);
                PTMBlock.destroy(level, x + f, y, z + f + 1, true);
                PTMBlock.destroy(level, x + f, y + 1, z + f + 1, true);
                PTMBlock.destroy(level, x + f, y + 2, z + f + 1, true);
                PTMBlock.destroy(level, x + f, y + 3, z + f + 1, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z + f + 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f,y+ 5, z + f + 1);
            }

            PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + 3, z - 2);
            PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + 3, z + 2);
        } else if (rot == 3) {
            // Code 3 mirrors code 5 by using z-f in place of z+f: the pillars sit around (x-3,
            // z+3) and (x+3, z-3), and the cut runs along the x=-z line.
            for (int i = -2; i < 6; ++i) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z + 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + i, z + 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z + 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z - 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z - 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + i, z- 3);
            }

            for (int f = -2; f <= 2; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z - f);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z - f);
                PTMBlock.destroy(level, x + f, y, z - f, true);
                PTMBlock.destroy(level, x + f, y + 1, z - f, true);
                PTMBlock.destroy(level, x + f, y + 2, z - f, true);
                PTMBlock.destroy(level, x + f, y + 3, z - f, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z - f);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z - f);
            }

            // Offset strips for the x=-z line also stop one cell short of a pillar; for example,
            // f=-3 here would hit (x-3, z+2).
            for (int f = -2; f <= 1; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z - f - 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z - f - 1);
                PTMBlock.destroy(level, x + f, y, z - f - 1, true);
                PTMBlock.destroy(level, x + f, y + 1, z - f - 1, true);
                PTMBlock.destroy(level, x + f, y + 2, z - f - 1, true);
                PTMBlock.destroy(level, x + f, y + 3, z - f - 1, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z- f - 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z - f - 1);
            }

            for (int f = -1; f <= 2; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z - f + 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z - f + 1);
                PTMBlock.destroy(level, x + f, y, z - f + 1, true);
                PTMBlock.destroy(level, x + f, y + 1, z - f + 1, true);
                PTMBlock.destroy(level, x + f, y + 2, z - f + 1, true);
                PTMBlock.destroy(level, x + f, y + 3, z - f + 1, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z - f + 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z - f + 1);
            }

            // End cells (x+2, z-2) and (x-2, z+2) are refilled at y+3 after the strips, as in code
            // 5.
            PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + 3, z - 2);
            PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + 3, z + 2);
        } else if (rot == 7) {
            // Code 7 lists the same pillar columns, strips and refills as code 3, only in a
            // different order, so the two codes place identical blocks.
            for (int i = -2; i < 6; ++i) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 3,y+ i, z - 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + i, z - 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + 3, y + i, z - 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z + 2);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 3, y + i, z + 3);
                PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + i, z + 3);
            }

            for (int f = -2; f  <= 2; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z - f);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z - f);
                PTMBlock.destroy(level, x + f, y, z - f, true);
                PTMBlock.destroy(level, x + f, y + 1, z - f, true);
                PTMBlock.destroy(level, x + f, y + 2, z - f, true);
                PTMBlock.destroy(level, x + f, y + 3, z - f, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z - f);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z - f);
            }

            for (int f = -2; f <= 1; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z - f - 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z - f - 1);
                PTMBlock.destroy(level, x + f, y, z - f - 1, true);
                PTMBlock.destroy(level, x + f, y + 1, z - f - 1, true);
                PTMBlock.destroy(level, x + f, y + 2, z - f - 1, true);
                PTMBlock.destroy(level, x + f, y + 3, z - f - 1, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z - f - 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z - f - 1);
            }

            for (int f = -1; f <= 2; ++f) {
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 2, z - f + 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y - 1, z - f + 1);
                PTMBlock.destroy(level, x + f, y, z - f + 1, true);
                PTMBlock.destroy(level, x + f, y + 1, z - f + 1, true);
                PTMBlock.destroy(level, x + f, y + 2, z - f + 1, true);
                PTMBlock.destroy(level, x + f, y + 3, z - f + 1, true);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 4, z - f + 1);
                PTMBlock.setBlock(Blocks.f_50497_, level, x + f, y + 5, z - f + 1);
            }

            PTMBlock.setBlock(Blocks.f_50497_, level, x - 2, y + 3, z + 2);
            PTMBlock.setBlock(Blocks.f_50497_, level, x + 2, y + 3, z - 2);
        }

        // Runs after whichever branch ran, or none, and plays at the target x, y, z rather than at
        // the user.
        PTMWorld.playSoundB((SoundEvent) ModSounds.RAILWAY_BUILT.get(), level, x, y, z);
        return retval;
    }
}
