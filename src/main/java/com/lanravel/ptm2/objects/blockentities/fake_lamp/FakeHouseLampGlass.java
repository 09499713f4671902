/*
 * Turns the shared lamp-glass block into a house-lamp variant that creates its own block entity
 * and keeps a matching entry in the virtual-dimension storage for its position. Placement first
 * runs the inherited redstone check and then writes a fresh tickable record. Scheduled ticks
 * rewrite that record with the current time, and replacement by an unrelated block deletes it.
 */
package com.lanravel.ptm2.objects.blockentities.fake_lamp;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTickableBlock;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class FakeHouseLampGlass extends FakeLampGlassBlock implements class_2343 {
	public FakeHouseLampGlass() {

		// Uses the shared glass settings, so the block gives light level 15 only while its ON
		// property is true.
		this(glassProperties());
	}

	protected FakeHouseLampGlass(class_4970.class_2251 properties) {
		super(properties);
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new FakeHouseLampGlassBlockEntity(pos, state);
	}

	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
		super.method_9615(state, level, pos, oldState, isMoving);
		// The house lamp passes -1 as the second argument, where the office variants pass 1 or 2
		// under a different id.
		VDTickableBlock tb = new VDTickableBlock(VDMemoryIDs.HOUSE_LAMP, -1, false, TimeHelper.now());
		VDStorageHandler.update(level, pos, tb.toString());
	};

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
		// Changing to another FakeHouseLampGlass state, such as flipping ON, keeps the stored
		// entry. This override does not call super, so the parent's block-entity removal is
		// skipped here.
		if (newState.method_26204() instanceof FakeHouseLampGlass) return;
		VDStorageHandler.remove(level, pos, VDMemoryIDs.HOUSE_LAMP);
	}

	@Override
	public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		// Builds the same record as on placement, but with a newer timestamp.
		VDTickableBlock tb = new VDTickableBlock(VDMemoryIDs.HOUSE_LAMP, -1, false, TimeHelper.now());
		VDStorageHandler.update(level, pos, tb.toString());
	}
}
