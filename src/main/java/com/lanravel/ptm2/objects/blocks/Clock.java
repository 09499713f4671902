/*
 * Runs a row of eight blocks as a digital time display driven by one controller block. Placing the
 * block turns the spot into the first of eight P cells and puts a fresh controller one step behind
 * the row. The controller's repeating method_9588 then rewrites each cell with a digit from
 * TimeHelper.clockPos1 through clockPos6, or with P at the two separator slots. Only the REGULAR
 * and SILENT states act as a controller: they keep the cycle going, toggle on use and clear nearby
 * Clock blocks when broken, while digit and P cells return field_5814 on use. Subclasses add
 * chimes after the inherited display update.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.ClockStates;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class Clock extends BBDirectional {
    /**
     * Property stored as "variant". REGULAR and SILENT mark the controller. P is both a separator
     * and a not-yet-filled cell. D0–D9 hold the digit a display cell shows.
     */
    public static final class_2754<ClockStates> CLOCK_STATE = class_2754.method_11850("variant", ClockStates.class);

    public Clock(class_4970.class_2251 properties) {
        super(properties);
        // The default state is a REGULAR controller facing field_11043.
        method_9590(this.field_10647.method_11664().method_11657(CLOCK_STATE, ClockStates.REGULAR).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Placement always yields a REGULAR controller whose FACING comes from
        // context.method_8042. method_9567 and method_9588 both branch on that facing.
        return this.method_9564()
                .method_11657(FACING, context.method_8042())
                .method_11657(CLOCK_STATE, ClockStates.REGULAR);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers the two properties that every other method here reads and writes through
        // method_11654 and method_11657.
        builder.method_11667(FACING, CLOCK_STATE);
    }

    /**
     * After placement, moves the controller one step off the row and lays out eight P cells along
     * the row. Example with dir field_11043 at (x, z): a fresh block of this type goes to (x, z-1)
     * with the same facing, and cells fill (x..x+7, z). The spot just placed therefore becomes
     * cell 0, and method_9588 later finds the row at z+1 from the new controller. A facing outside
     * the four tested constants changes nothing.
     */
    @Override
    public void method_9567(final class_1937 level, final class_2338 pos, final class_2680 state, final class_1309 entity, final class_1799 itemstack) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Facing is read back from the world. Each branch's offsets must mirror the ones in
        // method_9588, or the tick would write digits beside the row instead of on it.
        class_2350 dir = PTMBlock.getDirection(level, x, y, z);
        if (dir == class_2350.field_11043) {
            PTMBlock.setBlock(PTMBlock.getBlock(level, x, y, z), dir, level, x, y, z - 1);
            // i starts at 0, so the first pass overwrites the placed controller with a P cell.
            // Each cell copies this state with only CLOCK_STATE changed, plus the direction
            // field_11035.
            for (int i = 0; i < 8; ++i) {
                PTMBlock.setBlock(state.method_11657(CLOCK_STATE, ClockStates.P), class_2350.field_11035, level, x + i, y, z);
            }
        } else if (dir == class_2350.field_11035) {
            // Mirror of the branch above: the controller goes to z+1 and the cells run toward -x.
            PTMBlock.setBlock(PTMBlock.getBlock(level, x, y, z), dir, level, x, y, z + 1);
            for (int i = 0; i < 8; ++i) {
                PTMBlock.setBlock(state.method_11657(CLOCK_STATE, ClockStates.P), class_2350.field_11043, level, x - i, y, z);
            }
        } else if (dir == class_2350.field_11039) {
            // The controller goes to x-1 and the cells run toward -z.
            PTMBlock.setBlock(PTMBlock.getBlock(level, x, y, z), dir, level, x - 1, y, z);
            for (int i = 0; i < 8; ++i) {
                PTMBlock.setBlock(state.method_11657(CLOCK_STATE, ClockStates.P), class_2350.field_11034, level, x, y, z - i);
            }
        } else if (dir == class_2350.field_11034) {
            // The controller goes to x+1 and the cells run toward +z.
            PTMBlock.setBlock(PTMBlock.getBlock(level, x, y, z), dir, level, x + 1, y, z);
            for (int i = 0; i < 8; ++i) {
                PTMBlock.setBlock(state.method_11657(CLOCK_STATE, ClockStates.P), class_2350.field_11039, level, x, y, z + i);
            }
        }
    }

    /**
     * Super runs first, and its result is returned unchanged. Only a controller (REGULAR or
     * SILENT) triggers the extra clearing; breaking a digit or P cell adds nothing here.
     */
    @Override
    public boolean onDestroyedByPlayer(final class_2680 state, final class_1937 level, final class_2338 pos, final class_1657 entity,
                                       final boolean willHarvest, final class_3610 fluid) {
        boolean retval = super.onDestroyedByPlayer(state, level, pos, entity, willHarvest, fluid);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        if (state.method_11654(CLOCK_STATE) == ClockStates.REGULAR || state.method_11654(CLOCK_STATE) == ClockStates.SILENT) {
            // For each distance from 1 to 7, at most one Clock block is cleared to
            // class_2246.field_10124. It is the first one found checking +x, then -x, then +z,
            // then -z. Any Clock subtype counts, whatever its state. Distance 0, the broken block
            // itself, is never visited.
            for (int i = 1; i < 8; ++i) {
                if (PTMBlock.getBlock(level, x + i, y, z) instanceof Clock) {
                    PTMBlock.setBlock(class_2246.field_10124, level, x + i, y, z);
                } else if (PTMBlock.getBlock(level, x - i, y, z) instanceof Clock) {
                    PTMBlock.setBlock(class_2246.field_10124, level, x - i, y, z);
                } else if (PTMBlock.getBlock(level, x, y, z + i) instanceof Clock) {
                    PTMBlock.setBlock(class_2246.field_10124, level, x, y, z + i);
                } else if (PTMBlock.getBlock(level, x, y, z - i) instanceof Clock) {
                    PTMBlock.setBlock(class_2246.field_10124, level, x, y, z - i);
                }
            }
        }
        return retval;
    }

    /**
     * Routes this interaction to use and adapts its result through PlatformInteraction.item, so
     * both entry points share one toggle.
     */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(this.use(state, level, pos, player, hand, hitResult));
    }

    /**
     * Toggles a controller between REGULAR and SILENT, rewriting only this position and playing
     * LIGHT_SWITCH. The subclasses only chime in REGULAR, so SILENT mutes them while the display
     * keeps updating. Display cells return field_5814 without change.
     */
    public class_1269 use(final class_2680 state, final class_1937 level, final class_2338 pos, final class_1657 entity, final class_1268 hand,
                          final class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        if (state.method_11654(CLOCK_STATE) == ClockStates.REGULAR) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.SILENT), level, x, y, z);
                PTMWorld.playSoundB(ModSounds.LIGHT_SWITCH.get(), level, x, y, z);
                return class_1269.field_5812;
            } else if (state.method_11654(CLOCK_STATE) == ClockStates.SILENT) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.REGULAR), level, x, y, z);
                PTMWorld.playSoundB(ModSounds.LIGHT_SWITCH.get(), level, x, y, z);
                return class_1269.field_5812;
            }
        return class_1269.field_5814;
    }

    /**
     * Passes this position and a delay of 20 to level.method_39279, but only for controller
     * states. method_9588 repeats the same call for those states, which keeps the cycle going from
     * here.
     */
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        if (state.method_11654(CLOCK_STATE) == ClockStates.REGULAR || state.method_11654(CLOCK_STATE) == ClockStates.SILENT) {
            level.method_39279(pos, this, 20);
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // j is the 1-based slot number and stays equal to i + 1. It decides which TimeHelper value
        // a cell shows.
        int j = 1;
        if (state.method_11654(CLOCK_STATE) == ClockStates.REGULAR || state.method_11654(CLOCK_STATE) == ClockStates.SILENT) {
            // The delay is 20 with REAL_DAYLIGHT on and 5 otherwise. This call comes before the
            // player check, so a controller with nobody in range keeps its cycle alive and resumes
            // updating once someone returns.
            int tick = PTM.DATA.get(level).REAL_DAYLIGHT ? 20 : 5;
            level.method_39279(new class_2338(x, y, z), this, tick);
        }

        // Beyond range 108 of every player, the display is left as it is. The subclasses repeat
        // this check after calling super.
        if (!PlayerTracker.anyPlayerNear(pos, 108)) return;

        // Update each of the eight display cells; slots 3 and 6 are separators
        for (int i = 0; i < 8; ++i) {
            // Each branch steps one block from the controller back onto the row, then i cells
            // along it, matching the layout from method_9567. For example, facing field_11039 at
            // (x, z) gives cells (x+1, z), (x+1, z-1) through (x+1, z-7).
            class_2350 dir = PTMBlock.getDirection(level, x, y, z);
            int xPos;
            int zPos;
            if (dir == class_2350.field_11039) {
                xPos = x + 1;
                zPos = z - i;
            } else if (dir == class_2350.field_11043) {
                xPos = x + i;
                zPos = z + 1;
            } else if (dir == class_2350.field_11035) {
                xPos = x - i;
                zPos = z - 1;
            } else {
                xPos = x - 1;
                zPos = z + i;
            }
            int position;
            // Slots 1–2, 4–5 and 7–8 take clockPos1 to clockPos6 in order; for example, j = 5
            // reads clockPos4. Slots 3 and 6 get -1, which maps to P below.
            if (j == 1) {
                position = TimeHelper.clockPos1(level);
            } else if (j == 2) {
                position = TimeHelper.clockPos2(level);
            } else if (j == 4) {
                position = TimeHelper.clockPos3(level);
            } else if (j == 5) {
                position = TimeHelper.clockPos4(level);
            } else if (j == 7) {
                position = TimeHelper.clockPos5(level);
            } else if (j == 8) {
                position = TimeHelper.clockPos6(level);
            } else {
                position = -1;
            }
            // Stops at slot 6 when the block there carries CLOCK_STATE with a state other than P,
            // leaving slots 6–8 unchanged. A block there without the property does not stop the
            // loop.
            if (j == 6 && PTMBlock.getBlockState(level, xPos, y, zPos).method_28498(CLOCK_STATE) && PTMBlock.getBlockState(level, xPos, y, zPos).method_11654(CLOCK_STATE) != ClockStates.P) {
                break;
            }
            // Each cell is written from the controller's own state with only CLOCK_STATE changed,
            // so it takes the controller's FACING. A position value outside 0–9 that is not -1
            // leaves the cell as it was.
            if (position == 0) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D0), level, xPos, y, zPos);
            } else if (position == 1) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D1), level, xPos, y, zPos);
            } else if (position == 2) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D2), level, xPos, y, zPos);
            } else if (position == 3) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D3), level, xPos, y, zPos);
            } else if (position == 4) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D4), level, xPos, y, zPos);
            } else if (position == 5) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D5), level, xPos, y, zPos);
            } else if (position == 6) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D6), level, xPos, y, zPos);
            } else if (position == 7) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D7), level, xPos, y, zPos);
            } else if (position == 8) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D8), level, xPos, y, zPos);
            } else if (position == 9) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.D9), level, xPos, y, zPos);
            } else if (position == -1) {
                PTMBlock.replaceState(state.method_11657(CLOCK_STATE, ClockStates.P), level, xPos, y, zPos);
            }
            ++j;
        }
    }
}
