/*
 * Keeps a sidewalk block's CONDITION in step with WeatherTracker's road condition and gives it a
 * SHAPE from 0 to 8 through edgeShape, based on neighbouring sidewalk pieces. It also mirrors each
 * block into VDStorageHandler as a VDSidewalkBlock record with a topLayer flag, and lets a
 * main-hand item whose text contains "shovel" change the condition. Placement picks the facing and
 * shape, and method_9615 writes the storage record and starts a delayed call with delay 100. From
 * then on, method_9588 and method_9514 re-read the weather and requeue themselves, while
 * method_9612 reacts to neighbours. The storage record is keyed by position and
 * VDMemoryIDs.SIDEWALK_BLOCK, and method_9536 drops it unless another sidewalk piece takes the
 * spot.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.WeatherTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDSidewalkBlock;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2488;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_5635;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class SidewalkBlock extends BBDirectionalOp {

    /**
     * Starts DRY in the default state. It is changed by the weather checks, by snow above in
     * method_9612 and by shovelUsed.
     */
    public static final class_2754<RoadConditions> CONDITION = class_2754.method_11850("condition", RoadConditions.class);
    /**
     * Shape 0 is the plain form, used when a sidewalk piece sits on top, for "panel" blocks, or
     * when edgeShape finds no listed neighbour pattern. Values 1 to 8 come only from edgeShape.
     */
    public static final class_2758 SHAPE = class_2758.method_11867("shape", 0, 8);

    public SidewalkBlock(class_2498 sound) {
        super(PlatformBlock.properties(class_2246.field_10340).method_9626(sound).method_9629(1.0F, 10.0F).method_22488().method_9640());
        // The default shape of 0 equals edgeShape's no-match result, so a freshly built default
        // state needs no neighbour check.
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657((class_2769)FACING, class_2350.field_11043)).method_11657(CONDITION, RoadConditions.DRY)).method_11657((class_2769)SHAPE, 0));
    }

    public class_2680 method_9605(class_1750 context) {
        // Facing is the opposite of the context's direction. edgeShape then reads the neighbours
        // around the target position for that facing.
        class_2350 dir = context.method_8042().method_10153();
        int shape = SidewalkBlock.edgeShape(dir, context.method_8045(), context.method_8037());
        // Tests this block's own converted name, not a neighbour's, so every block variant whose
        // name contains "panel" is always flat.
        if (Converter.toStr(this.method_9564().method_26204()).contains("panel")) {
            shape = 0;
        }
        return (class_2680)((class_2680)this.method_9564().method_11657((class_2769)FACING, dir)).method_11657((class_2769)SHAPE, shape);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property later set with method_11657 must be registered here, so FACING, SHAPE and
        // CONDITION are all listed.
        builder.method_11667(new class_2769[]{(class_2769)FACING, (class_2769)SHAPE, CONDITION});
    }

    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Compares the stored condition with the one WeatherTracker reports for this position
        // right now.
        RoadConditions current = (RoadConditions)state.method_11654(CONDITION);
        RoadConditions condition = WeatherTracker.getCurrentRoadCondition(level, pos);
        // Switching between wet and flooded happens only by chance
        boolean delayedTransition = current == RoadConditions.WET && condition == RoadConditions.FLOODED || current == RoadConditions.FLOODED && condition == RoadConditions.WET;
        // A direct change such as DRY to WET is written at once. WET to FLOODED or back only goes
        // through when method_43048(9) returns 0, about one call in nine. For example, if current
        // is WET, the weather says FLOODED and the roll is 4, nothing is written and the next call
        // tries again.
        if (current != condition && (!delayedTransition || random.method_43048(9) == 0)) {
            PTMBlock.setBlock((class_2680)state.method_11657(CONDITION, condition), level, x, y, z);
        }
        // Always requeues, so the chain never stops while the block exists. For example, if rndInt
        // returns 15, the delay is 20 * 15 = 300.
        level.method_39279(pos, (class_2248)this, 20 * Maths.rndInt(10, 30));
    }

    /**
     * Uses the same condition logic as method_9588, so a change to one should be matched in the
     * other.
     */
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        RoadConditions current = (RoadConditions)state.method_11654(CONDITION);
        RoadConditions condition = WeatherTracker.getCurrentRoadCondition(level, pos);
        boolean delayedTransition = current == RoadConditions.WET && condition == RoadConditions.FLOODED || current == RoadConditions.FLOODED && condition == RoadConditions.WET;
        if (current != condition && (!delayedTransition || random.method_43048(9) == 0)) {
            PTMBlock.setBlock((class_2680)state.method_11657(CONDITION, condition), level, x, y, z);
        }
        // Requeues only when the check on method_14196() is false for this block at pos, so this
        // path does not add a second pending entry on top of an existing one.
        if (!level.method_14196().method_8674(pos, (class_2248)this)) {
            level.method_39279(pos, (class_2248)this, 20 * Maths.rndInt(10, 30));
        }
    }

    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // Skipping the write when the old block was already a SidewalkBlock or SidewalkSlab keeps
        // the existing storage record. This matches the early return in method_9536.
        if (oldState.method_26204() instanceof SidewalkSlab || oldState.method_26204() instanceof SidewalkBlock) {
            return;
        }
        class_2680 aboveState = level.method_8320(pos.method_10084());
        class_2248 bu = aboveState.method_26204();
        // topLayer is false whenever the block above is a sidewalk or walkable-floor piece.
        // Otherwise it is true when the above state's method_26220 shape reports method_1110() or
        // the state reports method_45474(). method_9612 recomputes it with the same expression, so
        // both must change together.
        boolean topLayer = !(bu instanceof SidewalkBlock) && !(bu instanceof SidewalkSlab) && !(bu instanceof WalkableFloor) && !(bu instanceof WalkableFloorSlab) ? aboveState.method_26220(level, pos.method_10084()).method_1110() || aboveState.method_45474() : false;
        // The first value passed to VDSidewalkBlock is fixed at false here. Only topLayer depends
        // on the surroundings.
        VDStorageHandler.update(level, pos, new VDSidewalkBlock(false, topLayer).toString());
        // The delay of 100 starts the self-renewing chain in method_9588.
        level.method_39279(pos, (class_2248)this, 100);
    }

    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Replacing this block with another sidewalk piece keeps the stored record, for example
        // when a SidewalkBlock turns into a SidewalkSlab.
        if (newState.method_26204() instanceof SidewalkSlab || newState.method_26204() instanceof SidewalkBlock) {
            return;
        }
        VDStorageHandler.remove(level, pos, VDMemoryIDs.SIDEWALK_BLOCK);
    }

    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        // Returns true for every state and position, without any check.
        return true;
    }

    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        class_2680 aboveState = level.method_8320(pos.method_10084());
        class_2248 bu = aboveState.method_26204();
        // Recomputes the shape from the facing stored in the current state, so a neighbour change
        // can reshape the block without changing its direction.
        int shape = SidewalkBlock.edgeShape(PTMBlock.getDirection(state), level, pos);
        if (Converter.toStr(this.method_9564().method_26204()).contains("panel")) {
            shape = 0;
        }
        class_2680 newState = state;
        // Snow above, as class_2488 or class_5635, forces SNOWY at once. Removing the snow does
        // not undo it here; only the weather checks or a shovel move the condition on.
        if (bu instanceof class_2488 || bu instanceof class_5635) {
            newState = (class_2680)((class_2680)state.method_11657((class_2769)SHAPE, shape)).method_11657(CONDITION, RoadConditions.SNOWY);
        }
        String data = VDStorageHandler.get(level, pos, VDMemoryIDs.SIDEWALK_BLOCK);
        // A null or empty result means no record is stored, so topLayer is only refreshed for a
        // block that already has one. It is rewritten only when the flag actually flips.
        if (data != null && !data.isEmpty()) {
            VDSidewalkBlock sb = new VDSidewalkBlock(data);
            boolean topLayer = !(bu instanceof SidewalkBlock) && !(bu instanceof SidewalkSlab) && !(bu instanceof WalkableFloor) && !(bu instanceof WalkableFloorSlab) ? aboveState.method_26220(level, pos.method_10084()).method_1110() || aboveState.method_45474() : false;
            if (sb.topLayer != topLayer) {
                sb.topLayer = topLayer;
                VDStorageHandler.update(level, pos, sb.toString());
            }
        }
        // Covers the case without snow, where newState is still the old state and may carry an
        // outdated shape.
        if (((Integer)newState.method_11654((class_2769)SHAPE)).intValue() != shape) {
            newState = (class_2680)newState.method_11657((class_2769)SHAPE, shape);
        }
        // Writes only on a real difference, which avoids a redundant block write each time a
        // neighbour updates.
        if (!newState.equals(state)) {
            PTMBlock.setBlock(newState, level, x, y, z);
        }
        // Uses a short delay of 40 when nothing is pending. The check here goes through
        // method_8397, while method_9514 uses method_14196.
        if (!level.method_8397().method_8674(pos, (class_2248)this)) {
            level.method_39279(pos, (class_2248)this, 40);
        }
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Passes the result of use through PlatformInteraction.item, so this path and direct calls
        // to use behave the same.
        return PlatformInteraction.item(this.use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Only the main-hand stack is checked, by its text form. Any item whose string contains
        // "shovel" counts, and it returns field_5812. Anything else returns field_5811 and leaves
        // the block as it is.
        if (player.method_5998(class_1268.field_5808).toString().contains("shovel")) {
            SidewalkBlock.shovelUsed(state, level, pos);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * SNOWY becomes ICY and FLOODED becomes WET, each with its own sound. ICY and WET play a sound
     * but keep their value, and DRY plays nothing. The state is written back in every case, even
     * when the condition did not change.
     */
    public static void shovelUsed(class_2680 state, class_1937 level, class_2338 pos) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        RoadConditions condition = (RoadConditions)state.method_11654(CONDITION);
        if (condition == RoadConditions.SNOWY) {
            PTMWorld.playSoundB(class_3417.field_15092, level, x, y, z);
            condition = RoadConditions.ICY;
        } else if (condition == RoadConditions.ICY) {
            PTMWorld.playSoundB(class_3417.field_29541, level, x, y, z);
        } else if (condition == RoadConditions.FLOODED) {
            PTMWorld.playSoundB(class_3417.field_15171, level, x, y, z);
            condition = RoadConditions.WET;
        } else if (condition == RoadConditions.WET) {
            PTMWorld.playSoundB(class_3417.field_14779, level, x, y, z);
        }
        PTMBlock.setBlock((class_2680)state.method_11657(CONDITION, condition), level, x, y, z);
    }

    /**
     * Each horizontal side counts as touching when a SidewalkBlock or SidewalkSlab is beside it at
     * the same level, one above or one below. A piece directly above returns 0. Otherwise a pair
     * of touching sides at right angles gives an even corner value, three touching sides give an
     * odd value, and every other pattern gives 0. The tables are rotated for each facing. For
     * example, pieces at x+1 and z+1 only give 6 when facing field_11034 and 4 when facing
     * field_11043.
     */
    public static int edgeShape(class_2350 dir, class_1937 level, class_2338 pos) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        class_2248 bu = PTMBlock.getBlock(level, x, y + 1, z);
        class_2248 bnx = PTMBlock.getBlock(level, x - 1, y, z);
        class_2248 bnx_1 = PTMBlock.getBlock(level, x - 1, y + 1, z);
        class_2248 bnx_n1 = PTMBlock.getBlock(level, x - 1, y - 1, z);
        class_2248 bx = PTMBlock.getBlock(level, x + 1, y, z);
        class_2248 bx_1 = PTMBlock.getBlock(level, x + 1, y + 1, z);
        class_2248 bx_n1 = PTMBlock.getBlock(level, x + 1, y - 1, z);
        class_2248 bnz = PTMBlock.getBlock(level, x, y, z - 1);
        class_2248 bnz_1 = PTMBlock.getBlock(level, x, y + 1, z - 1);
        class_2248 bnz_n1 = PTMBlock.getBlock(level, x, y - 1, z - 1);
        class_2248 bz = PTMBlock.getBlock(level, x, y, z + 1);
        class_2248 bz_1 = PTMBlock.getBlock(level, x, y + 1, z + 1);
        class_2248 bz_n1 = PTMBlock.getBlock(level, x, y - 1, z + 1);
        boolean tnx = bnx instanceof SidewalkBlock || bnx instanceof SidewalkSlab || bnx_1 instanceof SidewalkBlock || bnx_1 instanceof SidewalkSlab || bnx_n1 instanceof SidewalkBlock || bnx_n1 instanceof SidewalkSlab;
        boolean tx = bx instanceof SidewalkBlock || bx instanceof SidewalkSlab || bx_1 instanceof SidewalkBlock || bx_1 instanceof SidewalkSlab || bx_n1 instanceof SidewalkBlock || bx_n1 instanceof SidewalkSlab;
        boolean tnz = bnz instanceof SidewalkBlock || bnz instanceof SidewalkSlab || bnz_1 instanceof SidewalkBlock || bnz_1 instanceof SidewalkSlab || bnz_n1 instanceof SidewalkBlock || bnz_n1 instanceof SidewalkSlab;
        boolean tz = bz instanceof SidewalkBlock || bz instanceof SidewalkSlab || bz_1 instanceof SidewalkBlock || bz_1 instanceof SidewalkSlab || bz_n1 instanceof SidewalkBlock || bz_n1 instanceof SidewalkSlab;
        // Only sidewalk pieces count above here. Walkable floors above do not force shape 0,
        // unlike the topLayer test.
        boolean tu = bu instanceof SidewalkBlock || bu instanceof SidewalkSlab;
        if (tu) {
            return 0;
        }
        // Stays 0 for any facing other than the four tested below and for patterns with no branch,
        // such as a single side, two opposite sides or all four sides.
        int state = 0;
        if (dir == class_2350.field_11034) {
            if (tx && tz && !tnx && !tnz) {
                state = 6;
            } else if (tx && tnz && !tnx && !tz) {
                state = 8;
            } else if (tnx && tz && !tx && !tnz) {
                state = 4;
            } else if (tnx && tnz && !tx && !tz) {
                state = 2;
            } else if (tx && tnx && tz && !tnz) {
                state = 5;
            } else if (tx && tnx && !tz && tnz) {
                state = 1;
            } else if (tx && !tnx && tz && tnz) {
                state = 7;
            } else if (!tx && tnx && tz && tnz) {
                state = 3;
            }
        } else if (dir == class_2350.field_11035) {
            if (tnx && tz && !tx && !tnz) {
                state = 6;
            } else if (tx && tz && !tnx && !tnz) {
                state = 8;
            } else if (tnx && tnz && !tx && !tz) {
                state = 4;
            } else if (tx && tnz && !tnx && !tz) {
                state = 2;
            } else if (tx && tnx && tz && !tnz) {
                state = 7;
            } else if (tx && tnx && !tz && tnz) {
                state = 3;
            } else if (tx && !tnx && tz && tnz) {
                state = 1;
            } else if (!tx && tnx && tz && tnz) {
                state = 5;
            }
        } else if (dir == class_2350.field_11039) {
            if (tnx && tz && !tx && !tnz) {
                state = 8;
            } else if (tx && tz && !tnx && !tnz) {
                state = 2;
            } else if (tnx && tnz && !tx && !tz) {
                state = 6;
            } else if (tx && tnz && !tnx && !tz) {
                state = 4;
            } else if (tx && tnx && tz && !tnz) {
                state = 1;
            } else if (tx && tnx && !tz && tnz) {
                state = 5;
            } else if (tx && !tnx && tz && tnz) {
                state = 3;
            } else if (!tx && tnx && tz && tnz) {
                state = 7;
            }
        } else if (dir == class_2350.field_11043) {
            if (tnx && tz && !tx && !tnz) {
                state = 2;
            } else if (tx && tz && !tnx && !tnz) {
                state = 4;
            } else if (tnx && tnz && !tx && !tz) {
                state = 8;
            } else if (tx && tnz && !tnx && !tz) {
                state = 6;
            } else if (tx && tnx && tz && !tnz) {
                state = 3;
            } else if (tx && tnx && !tz && tnz) {
                state = 7;
            } else if (tx && !tnx && tz && tnz) {
                state = 5;
            } else if (!tx && tnx && tz && tnz) {
                state = 1;
            }
        }
        // The result always lies in 0 to 8, within the range SHAPE allows.
        return state;
    }
}
