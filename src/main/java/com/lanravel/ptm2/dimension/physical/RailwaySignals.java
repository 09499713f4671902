/*
 * Finds semaphore blocks near a point and reads or writes their integer "state" property to decide
 * whether movement is allowed, which speed cap applies and whether automatic mode holds, or to
 * reset the signals. Each method raises y by 4, then calls PTMBlock.findInCube with radius 6 once
 * per block type in a fixed list, and a result equal by reference to class_2338.field_10980 counts
 * as not found. The states that switchSignals writes for AUTO, FULL, REGULAR, STANDARD2 and
 * STANDARD3 are the same values canMove treats as stop.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;

import java.util.ArrayList;

import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class RailwaySignals {
	private RailwaySignals() {}

	public static boolean canMove(class_1936 world, double x, double y, double z) {
		int r = 6, state = 0;
		class_2338 sm = class_2338.field_10980;
		y += 4;
		ArrayList<class_2248> blocks = new ArrayList<>();
		blocks.add(ModBlocks.SEMAPHORE_AUTO.get());
		blocks.add(ModBlocks.SEMAPHORE_FULL.get());
		blocks.add(ModBlocks.SEMAPHORE_REGULAR.get());
		blocks.add(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get());
		blocks.add(ModBlocks.SEMAPHORE_STANDARD2.get());
		blocks.add(ModBlocks.SEMAPHORE_STANDARD3.get());
		// The loop runs over a copy of the list, and only one position per block type, whichever
		// findInCube returns, is examined.
		for (class_2248 block : new ArrayList<>(blocks)) {
			// The stopping state is 2 for STANDARD3, 3 for REGULAR and 1 for every other type in
			// the list. Example: a REGULAR found in state 3 returns false, while one in state 1
			// lets the loop move on.
			state = 1;
			if (block.equals(ModBlocks.SEMAPHORE_STANDARD3.get()))
				state = 2;
			else if (block.equals(ModBlocks.SEMAPHORE_REGULAR.get()))
				state = 3;
			sm = PTMBlock.findInCube(block, r, world, x, y, z);
			if (sm != class_2338.field_10980) {
				if (PTMBlock.getIProperty("state", world, sm.method_10263(), sm.method_10264(), sm.method_10260()) == state)
					return false;
			}
		}
		return true;
	}

	public static int tgtSpeed(int speedi, class_1936 world, double x, double y, double z) {
		int r = 6, state = 0;
		class_2338 sm = class_2338.field_10980;
		y += 4;
		ArrayList<class_2248> blocks = new ArrayList<>();
		blocks.add(ModBlocks.SEMAPHORE_FULL.get());
		blocks.add(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get());
		blocks.add(ModBlocks.SEMAPHORE_STANDARD3.get());
		blocks.add(ModBlocks.SEMAPHORE_JUNCTION.get());
		blocks.add(ModBlocks.SEMAPHORE_CAUTION.get());
		// Types are checked in list order and the first cap that applies is returned, even if a
		// later one would be lower. Example: speedi 45 with FULL in state 2 returns 20, while
		// speedi 15 skips that cap and a JUNCTION in state 2 then returns 10. The result is never
		// above speedi.
		for (class_2248 block : new ArrayList<>(blocks)) {
			sm = PTMBlock.findInCube(block, r, world, x, y, z);
			if (sm != class_2338.field_10980) {
				state = PTMBlock.getIProperty("state", world, sm.method_10263(), sm.method_10264(), sm.method_10260());
				if (block.equals(ModBlocks.SEMAPHORE_FULL.get())) {
					if (state == 2 && speedi > 20) return 20;
				} else if (block.equals(ModBlocks.SEMAPHORE_STANDARD3.get())) {
					if (state == 3 && speedi > 30) return 30;
				} else if (block.equals(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get())) {
					if (state == 2 && speedi > 40) return 40;
				} else if (block.equals(ModBlocks.SEMAPHORE_CAUTION.get())) {
					if (state == 1 && speedi > 50) return 50;
				} else if (block.equals(ModBlocks.SEMAPHORE_JUNCTION.get())) {
					if (state == 2 && speedi > 10) return 10;
				}
			}
		}
		return speedi;
	}

	public static boolean automatic(boolean automatici, class_1936 world, double x, double y, double z) {
		int r = 6;
		boolean automatico = automatici;
		class_2338 sm = class_2338.field_10980;
		y += 4;
		ArrayList<class_2248> blocks = new ArrayList<>();
		blocks.add(ModBlocks.SEMAPHORE_AUTO.get());
		blocks.add(ModBlocks.SEMAPHORE_FULL.get());
		blocks.add(ModBlocks.SEMAPHORE_REGULAR.get());
		for (class_2248 block : new ArrayList<>(blocks)) {
			sm = PTMBlock.findInCube(block, r, world, x, y, z);
			if (sm != class_2338.field_10980) {
				// With automatici false, an AUTO in state 2 turns the result to true and other
				// types are ignored. With automatici true, any FULL or REGULAR found returns false
				// and AUTO is ignored.
				if (block.equals(ModBlocks.SEMAPHORE_AUTO.get()) && !automatici) {
					if (PTMBlock.getIProperty("state", world, sm.method_10263(), sm.method_10264(), sm.method_10260()) == 2) automatico = true;
				} else if (!block.equals(ModBlocks.SEMAPHORE_AUTO.get()) && automatici)
					return false;
			}
		}
		return automatico;
	}

	public static void switchSignals(class_1936 world, double x, double y, double z) {
		int r = 6, state = 0;
		class_2338 sm = class_2338.field_10980;
		y += 4;
		ArrayList<class_2248> blocks = new ArrayList<>();
		blocks.add(ModBlocks.SEMAPHORE_REGULAR.get());
		blocks.add(ModBlocks.SEMAPHORE_FULL.get());
		blocks.add(ModBlocks.SEMAPHORE_AUTO.get());
		blocks.add(ModBlocks.SEMAPHORE_STANDARD2.get());
		blocks.add(ModBlocks.SEMAPHORE_STANDARD3.get());
		blocks.add(ModBlocks.SEMAPHORE_JUNCTION.get());
		blocks.add(ModBlocks.SEMAPHORE_CAUTION.get());
		for (class_2248 block : new ArrayList<>(blocks)) {
			sm = PTMBlock.findInCube(block, r, world, x, y, z);
			if (sm != class_2338.field_10980) {
				// The state read here is only used for STANDARD3, which keeps a state of 3 and is
				// otherwise set to 2. CAUTION becomes 1 and JUNCTION becomes 2, which tgtSpeed
				// reads as caps of 50 and 10.
				state = PTMBlock.getIProperty("state", world, sm.method_10263(), sm.method_10264(), sm.method_10260());
				if (block.equals(ModBlocks.SEMAPHORE_FULL.get()))
					PTMBlock.setIProperty("state", 1, world, sm.method_10263(), sm.method_10264(), sm.method_10260());
				else if (block.equals(ModBlocks.SEMAPHORE_STANDARD3.get()) && state != 3)
					PTMBlock.setIProperty("state", 2, world, sm.method_10263(), sm.method_10264(), sm.method_10260());
				else if (block.equals(ModBlocks.SEMAPHORE_REGULAR.get()))
					PTMBlock.setIProperty("state", 3, world, sm.method_10263(), sm.method_10264(), sm.method_10260());
				else if (block.equals(ModBlocks.SEMAPHORE_CAUTION.get()))
					PTMBlock.setIProperty("state", 1, world, sm.method_10263(), sm.method_10264(), sm.method_10260());
				else if (block.equals(ModBlocks.SEMAPHORE_JUNCTION.get()))
					PTMBlock.setIProperty("state", 2, world, sm.method_10263(), sm.method_10264(), sm.method_10260());
				else if (block.equals(ModBlocks.SEMAPHORE_AUTO.get()))
					PTMBlock.setIProperty("state", 1, world, sm.method_10263(), sm.method_10264(), sm.method_10260());
				else if (block.equals(ModBlocks.SEMAPHORE_STANDARD2.get()))
					PTMBlock.setIProperty("state", 1, world, sm.method_10263(), sm.method_10264(), sm.method_10260());
			}
		}
	}
}
