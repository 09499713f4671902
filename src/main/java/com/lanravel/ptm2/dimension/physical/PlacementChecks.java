/*
 * Breaks a block through PTMBlock.destroy with a true flag once the neighbour it rests against is
 * not solid. That neighbour is picked from the block's direction in behind, from its Rotation8
 * value in behind8 and behind8wide, or is the block directly below in below.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

public class PlacementChecks {
	private PlacementChecks() {}

	public static void behind(class_1937 world, class_2338 pos) {
		behind(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	/**
	 * The support sits one step opposite the facing: field_11043 checks z + 1, field_11035 checks
	 * z - 1, field_11039 checks x + 1 and field_11034 checks x - 1, while any other direction
	 * destroys nothing. getDirection is read again in each condition, and at most one branch
	 * fires.
	 */
	public static void behind(class_1937 world, int x, int y, int z) {
		if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11043 && !PTMBlock.isSolid(world, x, y, z + 1))
			PTMBlock.destroy(world, x, y, z, true);
		else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11035 && !PTMBlock.isSolid(world, x, y, z - 1))
			PTMBlock.destroy(world, x, y, z, true);
		else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11039 && !PTMBlock.isSolid(world, x + 1, y, z))
			PTMBlock.destroy(world, x, y, z, true);
		else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11034 && !PTMBlock.isSolid(world, x - 1, y, z))
			PTMBlock.destroy(world, x, y, z, true);
	}

	public static void behind8(class_2680 blockstate, class_1937 world, class_2338 pos) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		int rot = Rotation8.get(blockstate);
		boolean exists = false;
		// Values 1 to 7 walk an eight-way ring. Odd values check a diagonal, e.g. rot 1 at (x - 1,
		// z + 1), and even values check a straight side, e.g. rot 2 at x - 1. Any other value
		// falls to the final else and checks z + 1.
		if (rot == 1) {
			if (!PTMBlock.isSolid(world, x - 1, y, z + 1)) exists = true;
		} else if (rot == 2) {
			if (!PTMBlock.isSolid(world, x - 1, y, z)) exists = true;
		} else if (rot == 3) {
			if (!PTMBlock.isSolid(world, x - 1, y, z - 1)) exists = true;
		} else if (rot == 4) {
			if (!PTMBlock.isSolid(world, x, y, z - 1)) exists = true;
		} else if (rot == 5) {
			if (!PTMBlock.isSolid(world, x + 1, y, z - 1)) exists = true;
		} else if (rot == 6) {
			if (!PTMBlock.isSolid(world, x + 1, y, z)) exists = true;
		} else if (rot == 7) {
			if (!PTMBlock.isSolid(world, x + 1, y, z + 1)) exists = true;
		} else {
			if (!PTMBlock.isSolid(world, x, y, z + 1)) exists = true;
		}
		if (exists)
			PTMBlock.destroy(world, x, y, z, true);
	}

	public static void behind8wide(class_2680 blockstate, class_1937 world, class_2338 pos) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		int rot = Rotation8.get(blockstate);
		boolean exists = false;
		// Even rotations behave as in behind8, but odd ones test the two straight neighbours
		// beside the diagonal and keep the block if either is solid; rot 5, for example, destroys
		// only when x + 1 and z - 1 are both not solid.
		if (rot == 1) {
			if (!PTMBlock.isSolid(world, x - 1, y, z) && !PTMBlock.isSolid(world, x, y, z + 1)) exists = true;
		} else if (rot == 2) {
			if (!PTMBlock.isSolid(world, x - 1, y, z)) exists = true;
		} else if (rot == 3) {
			if (!PTMBlock.isSolid(world, x - 1, y, z) && !PTMBlock.isSolid(world, x, y, z - 1)) exists = true;
		} else if (rot == 4) {
			if (!PTMBlock.isSolid(world, x, y, z - 1)) exists = true;
		} else if (rot == 5) {
			if (!PTMBlock.isSolid(world, x + 1, y, z) && !PTMBlock.isSolid(world, x, y, z - 1)) exists = true;
		} else if (rot == 6) {
			if (!PTMBlock.isSolid(world, x + 1, y, z)) exists = true;
		} else if (rot == 7) {
			if (!PTMBlock.isSolid(world, x + 1, y, z) && !PTMBlock.isSolid(world, x, y, z + 1)) exists = true;
		} else {
			if (!PTMBlock.isSolid(world, x, y, z + 1)) exists = true;
		}
		if (exists)
			PTMBlock.destroy(world, x, y, z, true);
	}

	public static void below(class_1937 world, class_2338 pos) {
		if (!PTMBlock.isSolid(world, pos.method_10263(), pos.method_10264() - 1, pos.method_10260()))
			PTMBlock.destroy(world, pos, true);
	}
}
