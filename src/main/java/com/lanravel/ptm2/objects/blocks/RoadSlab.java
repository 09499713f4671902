/*
 * Slab form of the road, sharing the weather-driven CONDITION loop with RoadBlock. It keeps the
 * slab type and waterlogged properties and defaults to a dry, bottom, non-waterlogged slab. A tick
 * 100 ticks after placement starts a self-rescheduling check against WeatherTracker, and random
 * ticks restart the loop if it is lost. Bicycle variants keep a lane entry in VDStorageHandler
 * that records whether the slab is a bottom slab and whether it is the top layer.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.WeatherTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDBicycleLane;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_5635;
import net.minecraft.class_5819;

public class RoadSlab extends class_2482 {
    /**
     * Surface condition property, added to the state next to the slab's own properties.
     */
    protected static final class_2754<RoadConditions> CONDITION = class_2754.method_11850("condition", RoadConditions.class);

    /* constructor */
    public RoadSlab(class_2498 sound) {
        // Same stone-based settings as RoadBlock: the given sound, strength 1, resistance 10 and
        // random ticking.
        super(PlatformBlock.properties(class_2246.field_10340)
                .method_9626(sound)
                .method_9629(1, 10)
                .method_9640()
        );
        // CONDITION is DRY by default, and the slab is not waterlogged and of bottom type.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(CONDITION, RoadConditions.DRY)
                .method_11657(field_11502, false)
                .method_11657(field_11501, class_2771.field_12681)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The slab's type and waterlogged properties must be listed with CONDITION, because this
        // override replaces the parent's registration.
        builder.method_11667(field_11501, field_11502, CONDITION);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        RoadConditions curRoadCondition = state.method_11654(CONDITION);
        RoadConditions roadCondition = WeatherTracker.getCurrentRoadCondition(level, pos);
        // WET-to-FLOODED and FLOODED-to-WET changes pass only when nextInt(9) is 0, about one tick
        // in nine. Any other difference is applied on this tick.
        boolean delayedTransition = (curRoadCondition == RoadConditions.WET && roadCondition == RoadConditions.FLOODED) ||
                curRoadCondition == RoadConditions.FLOODED && roadCondition == RoadConditions.WET;

        if (curRoadCondition != roadCondition && (!delayedTransition || random.method_43048(9) == 0) ) {
            PTMBlock.setBlock(state.method_11657(CONDITION, roadCondition), level, x, y, z);
        }
        // Schedules the next check 20 * rndInt(10, 30) ticks ahead. Example: a result of 10 gives
        // 200 ticks, about 10 seconds.
        level.method_39279(pos, this, 20 * Maths.rndInt(10, 30));
    }

    @SuppressWarnings("deprecation")
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        RoadConditions curRoadCondition = state.method_11654(CONDITION);
        RoadConditions roadCondition = WeatherTracker.getCurrentRoadCondition(level, pos);
        boolean delayedTransition = (curRoadCondition == RoadConditions.WET && roadCondition == RoadConditions.FLOODED) ||
                (curRoadCondition == RoadConditions.FLOODED && roadCondition == RoadConditions.WET);

        if (curRoadCondition != roadCondition && (!delayedTransition || random.method_43048(9) == 0) ) {
            PTMBlock.setBlock(state.method_11657(CONDITION, roadCondition), level, x, y, z);
        }

        // The pending-tick test keeps random ticks from queuing duplicates while still restarting
        // a loop that was lost.
        if (!level.method_14196().method_8674(pos, this)) {
            level.method_39279(pos, this, 20 * Maths.rndInt(10, 30));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        // Swapping between road slabs and blocks leaves existing lane data and ticks in place.
        if (oldState.method_26204() instanceof RoadSlab || oldState.method_26204() instanceof RoadBlock) return;

        if (state.method_26204().toString().contains("bicycle")) {
            class_2248 b = PTMBlock.getBlock(level, pos.method_10084());
            boolean topLayer = !(b instanceof RoadBlock) && !(b instanceof RoadSlab);
            // For a bicycle slab, the first argument is true only for a bottom slab. topLayer is
            // false when another road block or slab sits above.
            VDStorageHandler.update(level, pos, new VDBicycleLane(state.method_11654(field_11501) == class_2771.field_12681, topLayer).toString());
        }
        // First condition tick, 100 ticks after placement.
        level.method_39279(pos, this, 100);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 pos2, boolean isMoving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        class_2248 above = PTMBlock.getBlock(level, pos.method_10084());

        // Snow layers or powder snow above set SNOWY straight away. A later tick may replace it
        // with the tracker's result.
        if (above instanceof class_2488 || above instanceof class_5635) {
            PTMBlock.setBlock(state.method_11657(CONDITION, RoadConditions.SNOWY), level, x, y, z);
        } else if ((above instanceof RoadBlock || above instanceof RoadSlab) && above.toString().contains("bicycle")) {
            // A bicycle road stacked above clears topLayer in the stored lane. If nothing is
            // stored, the method returns before the tick check.
            String data = VDStorageHandler.get(level, pos, VDMemoryIDs.BICYCLE_LANE_BLOCK);
            if (data == null || data.isEmpty()) return;

            VDBicycleLane bicycleLane = new VDBicycleLane(data);
            bicycleLane.topLayer = false;
            VDStorageHandler.update(level, pos, bicycleLane.toString());
        }

        // Adds a 40-tick follow-up only if no tick is already queued here.
        if (!level.method_8397().method_8674(pos, this)) level.method_39279(pos, this, 40);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Lane data survives replacement by another road slab or block; it is dropped only when
        // the bicycle variant becomes something else.
        if (newState.method_26204() instanceof RoadSlab || newState.method_26204() instanceof RoadBlock) return;

        if (state.method_26204().toString().contains("bicycle")) {
            VDStorageHandler.remove(level, pos, VDMemoryIDs.BICYCLE_LANE_BLOCK);
        }
    }
}
