/*
 * Defines a non-opaque glass block with a boolean ON property that sets its light level and
 * follows redstone. Placement and neighbor changes both call one server-side routine. While the
 * block is powered, that routine forces ON, saves the earlier value in the block entity's
 * persistent data, and restores it when the power ends. Replacement by a different block removes
 * the block entity and updates nearby comparators.
 */
package com.lanravel.ptm2.objects.blockentities.fake_lamp;

import com.lanravel.ptm2.objects.blockentities.lamp.LampBlockEntity;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_4970;

public class FakeLampGlassBlock extends class_2389 {
	public static final class_2746 ON = class_2746.method_11825("on");

	protected FakeLampGlassBlock(class_4970.class_2251 properties) {
		super(properties);
		// Every new block starts with ON false, which the luminance function below maps to light
		// level 0.
		this.method_9590(this.method_9564().method_11657(ON, false));
	}

	protected static class_4970.class_2251 glassProperties() {
		// Copies the settings of a vanilla block, then makes it non-opaque, sets the sound group,
		// and sets hardness 1.0 and blast resistance 10.0.
		return PlatformBlock.properties(class_2246.field_10285).method_22488().method_9626(class_2498.field_11537)
				.method_9629(1.0F, 10.0F)
				.method_9631(s -> s.method_11654(ON) ? 15 : 0);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(ON);
	}

	public boolean method_9579(class_2680 state, class_1922 getter, class_2338 pos) {
		return true;
	}

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
		// A change between this block's own states, like flipping ON, leaves the block entity in
		// place.
		if (state.method_26204() == newState.method_26204()) return;
		class_2586 blockEntity = level.method_8321(pos);
		if (blockEntity != null) {
			level.method_8544(pos);
			level.method_8455(pos, this);
		}
	}

	@Override
	public void method_9615(class_2680 blockstate, class_1937 level,
			class_2338 pos, class_2680 oldState, boolean moving) {
		updatePoweredState(level, pos);
	}

	@Override
	public void method_9612(class_2680 blockstate, class_1937 level,
			class_2338 pos, class_2248 neighborBlock,
			class_2338 fromPos, boolean moving) {
		updatePoweredState(level, pos);
	}

	/**
	 * Can be overridden; returning false skips all redstone handling in updatePoweredState.
	 */
	protected boolean reactsToRedstone() {
		return true;
	}

	// While powered the lamp is forced on; the state from before the signal is restored once it goes away.
	private void updatePoweredState(class_1937 level, class_2338 pos) {
		if (!reactsToRedstone()) return;
		// Only the server changes state; on the client the call returns straight away.
		if (level.method_8608()) return;
		class_2680 state = level.method_8320(pos);
		// Returns early if the current state lacks ON, for example after the block has already
		// been replaced.
		if (!state.method_28498(ON)) return;
		class_2586 blockEntity = level.method_8321(pos);
		// Only a LampBlockEntity carries the RedstoneActive and RedstonePrevState flags; with any
		// other block entity, nothing changes.
		if (blockEntity instanceof LampBlockEntity lamp) {
			// Counts as power when this position is powered, or when the block above is powered or
			// sends a signal downward into it.
			boolean powered = level.method_49803(pos) || hasDownwardSignal(level, pos.method_10084());
			class_2487 data = lamp.getPersistentData();
			boolean active = data.method_10577("RedstoneActive");
			if (powered) {
				// The earlier value is saved only on the first powered update. Example: ON is
				// false and power arrives, so PrevState becomes false and ON becomes true. Further
				// updates while powered save nothing new. When power ends, ON goes back to false.
				if (!active) {
					data.method_10556("RedstoneActive", true);
					data.method_10556("RedstonePrevState", state.method_11654(ON));
					lamp.method_5431();
				}
				if (!state.method_11654(ON)) {
					level.method_8652(pos, state.method_11657(ON, true), 3);
				}
			} else {
				if (active) {
					data.method_10556("RedstoneActive", false);
					boolean prev = data.method_10577("RedstonePrevState");
					lamp.method_5431();
					// The block is only set again if the restored value differs, which avoids a
					// needless block update.
					if (state.method_11654(ON) != prev) {
						level.method_8652(pos, state.method_11657(ON, prev), 3);
					}
				}
			}
			return;
		}
	}

	private boolean hasDownwardSignal(class_1937 level, class_2338 pos) {
		// If level.method_8477 rejects the position above, it counts as no signal.
		if (!level.method_8477(pos)) return false;
		if (level.method_49803(pos)) return true;
		return level.method_49808(pos, class_2350.field_11033) > 0;
	}
}
