/*
 * Defines a sidewalk slab whose state carries a facing, an edge shape from 0 to 8 and a road
 * condition, alongside the slab type and fluid flag inherited from class_2482. Placement and
 * neighbor updates compute the edge shape with SidewalkBlock.edgeShape. Scheduled ticks keep the
 * condition in step with WeatherTracker and reschedule themselves after a random delay. Adding and
 * removing the block keeps a VDSidewalkBlock record in VDStorageHandler, and neighbor updates
 * refresh that record's topLayer flag. A shovel in the main hand passes the interaction to
 * SidewalkBlock.shovelUsed.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.WeatherTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDSidewalkBlock;
import com.lanravel.ptm2.engine.base.PTMBlock;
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
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3965;
import net.minecraft.class_5635;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class SidewalkSlab extends class_2482 {

	/**
	 * Set from WeatherTracker during ticks, and forced to SNOWY by neighbor updates when a
	 * class_2488 or class_5635 block sits above.
	 */
	public static final class_2754<RoadConditions> CONDITION = class_2754.method_11850("condition", RoadConditions.class);
	/**
	 * Holds the SidewalkBlock.edgeShape result, limited to 0..8; blocks whose string form contains
	 * "panel" always store 0.
	 */
	public static final class_2758 SHAPE = class_2758.method_11867("shape", 0, 8);
	public static final class_2753 FACING = class_2383.field_11177;

	public SidewalkSlab(class_2498 sound) {
		super(PlatformBlock.properties(class_2246.field_10340)
				.method_9626(sound)
				.method_9629(1.0F, 10.0F).method_22488()
				.method_9640());

		// SHAPE is not set here; placement fills it in.
		this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)((class_2680) field_10647.method_11664()).method_11657(FACING, class_2350.field_11043)).method_11657(CONDITION, RoadConditions.DRY)).method_11657(field_11501, class_2771.field_12681)).method_11657(field_11502, false));
	}

	/**
	 * Only FACING turns; SHAPE keeps its old value until a neighbor update recomputes it.
	 */
	public class_2680 method_9598(class_2680 state, class_2470 rot) {
		return ((class_2680)state.method_11657(FACING, rot.method_10503((class_2350)state.method_11654(FACING))));
	}

	public class_2680 method_9569(class_2680 state, class_2415 mirrorIn) {
		return state.method_26186(mirrorIn.method_10345((class_2350)state.method_11654(FACING)));
	}

	public class_2680 method_9605(class_1750 context) {
		class_2338 blockpos = context.method_8037();
		class_2680 blockstate = context.method_8045().method_8320(blockpos);

		// FACING points opposite to the direction context.method_8042() reports, and the edge
		// shape is computed for that facing.
		class_2350 dir = context.method_8042().method_10153();
		int shape = SidewalkBlock.edgeShape(dir, context.method_8045(), context.method_8037());
		// Converter.toStr of this block containing "panel" overrides any computed edge shape with
		// 0.
		if (Converter.toStr(this.method_9564().method_26204()).contains("panel")) {
			shape = 0;
		}

		// Placing into this same block turns it into field_12682 with field_11502 cleared, keeping
		// the existing CONDITION but taking FACING and SHAPE from this placement.
		if (blockstate.method_27852(this)) {
			return (class_2680)((class_2680)((class_2680)((class_2680) blockstate.method_11657(field_11501, class_2771.field_12682)).method_11657(field_11502, false)).method_11657(FACING, dir)).method_11657(SHAPE, shape);
		} else {
			class_3610 fluidstate = context.method_8045().method_8316(blockpos);
			// A fresh slab starts as field_12681, with field_11502 true only when the fluid at the
			// spot is class_3612.field_15910.
			class_2680 blockstate1 = (class_2680)((class_2680)((class_2680)((class_2680)this.method_9564().method_11657(FACING, dir)).method_11657(field_11501, class_2771.field_12681)).method_11657(field_11502, fluidstate.method_15772() == class_3612.field_15910)).method_11657(SHAPE, shape);
			class_2350 direction = context.method_8038();
			// Becomes field_12679 when the clicked face is field_11033, or when it is a face other
			// than field_11036 and the hit lies in the upper half: hitting a side at y 64.7 on
			// block y 64 gives 0.7 > 0.5, so field_12679.
			return direction != class_2350.field_11033 && (direction == class_2350.field_11036 || !((double)context.method_17698().field_1351 - (double)blockpos.method_10264() > 0.5D)) ? blockstate1 : (class_2680)blockstate1.method_11657(field_11501, class_2771.field_12679);
		}
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Every property passed to method_11657 elsewhere in this class must be listed here.
		builder.method_11667(new class_2769[]{field_11501, field_11502, FACING, SHAPE, CONDITION});
	}

	/**
	 * Returns true for every state and position.
	 */
	public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

	/**
	 * Runs on the tick chain started in method_9615 and always schedules the next tick, so the
	 * condition keeps following the weather for as long as the block stays.
	 */
	public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();

		RoadConditions current = state.method_11654(CONDITION);
		RoadConditions condition = WeatherTracker.getCurrentRoadCondition(level, pos);
		// Switching between wet and flooded only happens with a 1 in 9 chance
		boolean delayedTransition = (current == RoadConditions.WET && condition == RoadConditions.FLOODED) ||
				(current == RoadConditions.FLOODED && condition == RoadConditions.WET);
		// Equal conditions write nothing; for a delayed transition, draws 1 to 8 from
		// method_43048(9) skip the write and leave it for a later tick.
		if (current != condition && !(delayedTransition && random.method_43048(9) != 0)) {
			PTMBlock.setBlock(state.method_11657(CONDITION, condition), level, x, y, z);
		}

		// The delay is 20 times Maths.rndInt(10, 30); a draw of 15 gives 300.
		level.method_39279(pos, this, 20 * (int) Maths.rndInt(10, 30));
	}

	/**
	 * Applies the same condition update as method_9588, but reschedules only when no tick is
	 * already pending, so calls here do not stack a second chain on the existing one.
	 */
	public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();

		RoadConditions current = state.method_11654(CONDITION);
		RoadConditions condition = WeatherTracker.getCurrentRoadCondition(level, pos);
		// Switching between wet and flooded only happens with a 1 in 9 chance
		boolean delayedTransition = (current == RoadConditions.WET && condition == RoadConditions.FLOODED) ||
				(current == RoadConditions.FLOODED && condition == RoadConditions.WET);
		if (current != condition && !(delayedTransition && random.method_43048(9) != 0)) {
			PTMBlock.setBlock(state.method_11657(CONDITION, condition), level, x, y, z);
		}

		if (!level.method_14196().method_8674(pos, this)) level.method_39279(pos, this, 20 * (int) Maths.rndInt(10, 30));
	}

	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
		// Swapping in from another sidewalk slab or block skips both the record and the first
		// tick; method_9536 skips removal in the same cases, so the existing record is kept.
		if (oldState.method_26204() instanceof SidewalkSlab || oldState.method_26204() instanceof SidewalkBlock) return;
		class_2680 aboveState = level.method_8320(pos.method_10084());
		class_2248 b = aboveState.method_26204();
		// The slab counts as top layer only when the block above is not a sidewalk or walkable
		// floor piece and either its method_26220 shape is empty or method_45474 holds.
		boolean topLayer = !(b instanceof SidewalkBlock) && !(b instanceof SidewalkSlab) && !(b instanceof WalkableFloor) && !(b instanceof WalkableFloorSlab) && (aboveState.method_26220(level, pos.method_10084()).method_1110() || aboveState.method_45474());
		// The record stores whether the slab is field_12681 and the topLayer flag, serialized
		// through VDSidewalkBlock.toString.
		VDStorageHandler.update(level, pos, new VDSidewalkBlock(state.method_11654(field_11501) == class_2771.field_12681, topLayer).toString());
		// First tick after 100; method_9588 keeps rescheduling from there.
		level.method_39279(pos, this, 100);
	}

	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
		// Counterpart of the early return in method_9615: the record is dropped only when a
		// non-sidewalk block takes this position.
		if (newState.method_26204() instanceof SidewalkSlab || newState.method_26204() instanceof SidewalkBlock) return;
		VDStorageHandler.remove(level, pos, VDMemoryIDs.SIDEWALK_BLOCK);
	}

	public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		class_2680 aboveState = level.method_8320(pos.method_10084());
		class_2248 b = aboveState.method_26204();
		int shape = SidewalkBlock.edgeShape(PTMBlock.getDirection(state), level, pos);
		// Same "panel" override as in placement, so panels stay at shape 0 after neighbor changes.
		if (Converter.toStr(this.method_9564().method_26204()).contains("panel")) shape = 0;
		class_2680 newState = state;

		// Snow-type blocks above switch the condition to SNOWY right away, without waiting for a
		// weather tick.
		if (b instanceof class_2488 || b instanceof class_5635) {
			newState = (class_2680) ((class_2680) state.method_11657(SHAPE, shape)).method_11657(CONDITION, RoadConditions.SNOWY);
		}

		String data = VDStorageHandler.get(level, pos, VDMemoryIDs.SIDEWALK_BLOCK);
		// Only an existing record is refreshed, never created here, and it is rewritten only when
		// topLayer actually changed.
		if (data != null && !data.isEmpty()) {
			VDSidewalkBlock sb = new VDSidewalkBlock(data);
			boolean topLayer = !(b instanceof SidewalkBlock) && !(b instanceof SidewalkSlab) && !(b instanceof WalkableFloor) && !(b instanceof WalkableFloorSlab) && (aboveState.method_26220(level, pos.method_10084()).method_1110() || aboveState.method_45474());
			if (sb.topLayer != topLayer) {
				sb.topLayer = topLayer;
				VDStorageHandler.update(level, pos, sb.toString());
			}
		}

		if (((Integer) newState.method_11654(SHAPE)).intValue() != shape)
			newState = (class_2680)newState.method_11657(SHAPE, shape);
		// Writes only when shape or condition changed, so an unchanged neighbor update causes no
		// block write.
		if (!newState.equals(state)) {
			PTMBlock.setBlock(newState, level, x, y, z);
		}

		// Starts a tick 40 later unless one is already queued, which also restarts the condition
		// chain if it was missing.
		if (!level.method_8397().method_8674(pos, this)) {
			level.method_39279(pos, this, 40);
		}
	}

	@Override
	protected class_9062 method_55765(class_1799 stack,
									  class_2680 state,
									  class_1937 level,
									  class_2338 pos,
									  class_1657 player,
									  class_1268 hand,
									  class_3965 hitResult) {
		// Forwards to use and converts its result through PlatformInteraction.item.
		return PlatformInteraction.item(this.use(state, level, pos, player, hand, hitResult));
	}

	public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
		// Checks the main-hand stack's string form for "shovel" whichever hand triggered the call;
		// a match reports field_5812, anything else field_5811.
		if (player.method_5998(class_1268.field_5808).toString().contains("shovel")) {
			SidewalkBlock.shovelUsed(state, level, pos);
			return class_1269.field_5812;
		}

		return class_1269.field_5811;
	}

}
