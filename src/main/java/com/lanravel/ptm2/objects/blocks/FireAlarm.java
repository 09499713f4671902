/*
 * Makes a facing block with a TRIGGERED flag that links every fire alarm within a cube around the
 * clicked one into a shared group and switches the whole group together. use gets that group from
 * getFireAlarmGroup, which scans the area once and caches one Set for every member in
 * FIRE_ALARM_GROUPS, kept per level. A false-to-true flip reaches onBlockStateChange, which plays
 * the start sound and calls method_39279 with delay 90. method_9588 then plays the loop sound and
 * calls method_39279 again with delay 40 for as long as the state stays triggered.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class FireAlarm extends BBDirectionalOp {
	private static final class_2746 TRIGGERED = class_2741.field_12522;
	private static final int UPDATE_RADIUS = 40;
	/**
	 * Per level, maps each cached alarm position to its group. All members of one group share a
	 * single Set instance, so pruning it through one position affects what every member sees.
	 * WeakHashMap keys let a level's entry go once nothing else strongly references that level.
	 */
	private static final Map<class_1937, Map<class_2338, Set<class_2338>>> FIRE_ALARM_GROUPS = new WeakHashMap<>();

	public FireAlarm() {
		super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9629(1.0F, 10.0F));
		this.method_9590((class_2680) ((class_2680) ((class_2680) this.field_10647.method_11664()).method_11657(TRIGGERED, false))
				.method_11657(FACING, class_2350.field_11043));
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		return (class_2680) ((class_2680) this.method_9564().method_11657(TRIGGERED, false))
				.method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[]{TRIGGERED, FACING});
	}

	public class_265 method_9530(class_2680 state, class_1922 levelIn, class_2338 pos, class_3726 context) {
		class_243 offset = state.method_26226(levelIn, pos);
		// The box is rotated to match FACING and shifted by the state's own offset from
		// method_26226.
		return PTMBlock.box(1.0, 2.0, 0.0, 15.0, 14.0, 4.0, offset, (class_2350) state.method_11654(FACING));
	}

	@Override
	public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		super.onBlockStateChange(level, pos, oldState, newState);
		// Only states that both carry TRIGGERED are compared. The start sound plays on the
		// false-to-true edge alone, so setting true again or clearing to false plays nothing and
		// queues nothing.
		if (oldState.method_28498(TRIGGERED) && newState.method_28498(TRIGGERED)) {
			if (!(Boolean) oldState.method_11654(TRIGGERED) && (Boolean) newState.method_11654(TRIGGERED)) {
				PTMWorld.playSoundB(ModSounds.FIRE_STATION_ALARM.get(), (class_1936) level, x, y, z);
				((class_1936) level).method_39279(new class_2338(x, y, z), this, 90);
			}
			return;
		}
	}

	@Override
	public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// Once TRIGGERED is false, no further call with delay 40 is queued and the loop ends.
		// Switching the alarm on again restarts it from onBlockStateChange.
		if ((Boolean) state.method_11654(TRIGGERED)) {
			PTMWorld.playSoundB(ModSounds.FIRE_STATION_ALARM_LOOP.get(), level, x, y, z);
			level.method_39279(new class_2338(x, y, z), this, 40);
		}
	}

	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hitResult) {
		return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
	}

	public class_1269 use(class_2680 state, class_1937 level, class_2338 pos,
			class_1657 entity, class_1268 hand, class_3965 hit) {
		Set<class_2338> affected = getFireAlarmGroup(level, pos);
		Map<class_2338, Set<class_2338>> groups = getFireAlarmGroups(level);
		// The target value comes from the clicked alarm, not from each member. Clicking a
		// triggered alarm sets every member to false, and members already false are skipped below.
		boolean newValue = !(Boolean) state.method_11654(TRIGGERED);
		Iterator<class_2338> iterator = affected.iterator();
		while (iterator.hasNext()) {
			class_2338 alarmPos = iterator.next();
			class_2680 alarmState = level.method_8320(alarmPos);
			// Drop cached positions whose alarm has since been removed
			if (!alarmState.method_27852(ModBlocks.FIRE_ALARM.get())) {
				iterator.remove();
				// Dropping the map entry too means a later click at that spot rescans instead of
				// reusing this group.
				groups.remove(alarmPos);
				continue;
			}
			// Only members whose value differs are written, with flag 3, so unchanged alarms see
			// no edge and replay no sound.
			if (alarmState.method_28498(TRIGGERED)
					&& ((Boolean) alarmState.method_11654(TRIGGERED)).booleanValue() != newValue) {
				level.method_8652(alarmPos, (class_2680) alarmState.method_11657(TRIGGERED, newValue), 3);
			}
		}
		if (!PTMWorld.isServer(level)) {
			PTMWorld.playSoundB(ModSounds.HEAVY_SWITCH.get(), level, pos);
		}
		return class_1269.field_5812;
	}

	private static Map<class_2338, Set<class_2338>> getFireAlarmGroups(class_1937 level) {
		return FIRE_ALARM_GROUPS.computeIfAbsent(level, l -> new HashMap<>());
	}

	// Collects all fire alarms around the center and caches the shared group for each member
	private static Set<class_2338> getFireAlarmGroup(class_1937 level, class_2338 center) {
		Map<class_2338, Set<class_2338>> groups = getFireAlarmGroups(level);
		// A hit returns the stored group without rescanning, so alarms placed after the group was
		// built are not part of it.
		Set<class_2338> cached = groups.get(center);
		if (cached != null) {
			return cached;
		}
		Set<class_2338> positions = new HashSet<>();
		class_2338.class_2339 mutablePos = new class_2338.class_2339();
		int x = center.method_10263();
		int y = center.method_10264();
		int z = center.method_10260();
		// Offsets run from -40 to 39, giving 80 positions per axis (512,000 probes in all), one
		// block shorter on the positive side.
		for (int dx = -40; dx < 40; dx++) {
			for (int dy = -40; dy < 40; dy++) {
				for (int dz = -40; dz < 40; dz++) {
					mutablePos.method_10103(x + dx, y + dy, z + dz);
					if (level.method_8320(mutablePos).method_27852(ModBlocks.FIRE_ALARM.get())) {
						// mutablePos is overwritten on every probe, so the stored entry is the
						// result of method_10062, not the mutable object.
						positions.add(mutablePos.method_10062());
					}
				}
			}
		}
		// If nothing matched, the center alone forms the group, so callers always get a non-empty
		// set.
		if (positions.isEmpty()) {
			positions.add(center);
		}
		for (class_2338 position : positions) {
			groups.put(position, positions);
		}
		return positions;
	}
}
