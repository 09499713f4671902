/*
 * Builds a multi-block sign: placement marks the placed state MAIN, and adding a MAIN state fills
 * five more positions with the same state but MAIN false, giving three columns (Positions.left
 * offsets -1, 0, 1 along its ROTATION) two blocks high. Only the MAIN part runs
 * PlacementChecks.behind8 on neighbor updates and reports field_11458 as render type. Removing any
 * part looks around it for a MAIN part and sets that part's six positions to air.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.dimension.physical.PlacementChecks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3908;

public class SignBig extends Sign implements class_2343 {

	/**
	 * True only on the part placed by the player; the parts placed around it carry false.
	 */
	public static final class_2746 MAIN = class_2746.method_11825("main");

	public SignBig() {
		super(PlatformBlock.properties(class_2246.field_10085)
				.method_9626(class_2498.field_11533)
				.method_9629(1.0F, 10.0F)
				.method_22488()
		);
		this.method_9590((class_2680) ((class_2680) field_10647.method_11664()).method_11657(MAIN, true));
	}

	public class_2680 method_9605(class_1750 context) {
		class_2680 bs = super.method_9605(context);
		// States of other blocks returned by the parent placement pass through unchanged.
		if (!(bs.method_26204() instanceof SignBig)) return bs;
		return (class_2680) bs.method_11657(MAIN, true);
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[] {ROTATION, WALL, MAIN});
	}

	public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
		class_2586 tileEntity = levelIn.method_8321(pos);
		// Returns the block entity at pos only when it is a class_3908, otherwise null.
		return tileEntity instanceof class_3908 ? (class_3908)tileEntity : null;
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Returns null, so this class creates no block entity of its own.
		return null;
	}

	public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
		// Only the MAIN part checks its support; parts rely on removal of the group.
		if ((Boolean) state.method_11654(MAIN)) {
			PlacementChecks.behind8(state, level, pos);
		}
	}

	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
		// Parts return here, which keeps the fill below from running again when they are placed.
		if (!(Boolean) state.method_11654(MAIN)) {
			return;
		}

		class_2680 state1 = (class_2680) state.method_11657(MAIN, false);
		int r8 = (Integer) state.method_11654(ROTATION);

		// For i from -1 to 1 the upper row gets all three columns, while the lower row skips i = 0
		// because the MAIN part already sits at pos.
		for (int i = -1; i <= 1; i++) {
			if (i != 0) PTMBlock.setBlock(state1, level, Positions.left(pos, r8, i));
			PTMBlock.setBlock(state1, level, Positions.left(pos, r8, i).method_10084());
		}

	}

	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
		// The block entity is dropped only when the block type changes, followed by method_8455 at
		// pos.
		if (state.method_26204() != newState.method_26204()) {

			class_2586 blockEntity = level.method_8321(pos);
			if (blockEntity != null) {
				level.method_8544(pos);
				level.method_8455(pos, this);
			}

		}

		// A removed MAIN part is its own parent; parts find theirs in the scan below.
		class_2338 parentPos = (Boolean) state.method_11654(MAIN) ? pos : null;
		int r8 = (Integer) state.method_11654(ROTATION);

		class_2680 bs;

		for (int i = -1; i <= 1; i++) {
			for (int j = -1; j <= 1; j++) {
				bs = PTMBlock.getBlockState(level, Positions.left(pos, r8, i).method_10086(j));
				// The own position (i = 0, j = 0) is skipped, and a later match in the loop
				// overwrites an earlier one.
				if (i != 0 || j != 0)
				if (bs.method_26204() instanceof SignBig && (Boolean) bs.method_11654(MAIN)) {
					parentPos = Positions.left(pos, r8, i).method_10086(j);
				}
			}
		}

		if (parentPos != null) {
			// Clears the same six positions that method_9615 filled, relative to the parent.
			for (int i = -1; i <= 1; i++) {
				PTMBlock.setToAir(level, Positions.left(parentPos, r8, i));
				PTMBlock.setToAir(level, Positions.left(parentPos, r8, i).method_10084());
			}
		}

	}

	/**
	 * Picks one of two PTMBlock.box argument sets by WALL, passing the state's method_26226 offset
	 * and Rotation8 rotation; the numbers match SignSquare's.
	 */
	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		class_243 offset = state.method_26226(level, pos);
		boolean wall = (Boolean) state.method_11654(WALL);
		int rot = Rotation8.get(state);

		if (wall) {
			return PTMBlock.box(
					0.5D, 0.5D,
					15.5D, 15.5D, 15.5D, 16D,
					-5.6D, 10.5D,
					5.5D, 21.6D,
					offset, rot);
		}

		return PTMBlock.box(
				0.5D, 0.5D,
				21.5D, 15.5D,  15.5D, 22D,
				-11.5D, 16.4D,
				-0.5D, 27.5D,
				offset, rot);

	}

	public class_2464 method_9604(class_2680 state) {
		// MAIN reports field_11458 and every other part field_11455.
		if ((Boolean) state.method_11654(MAIN)) {
			return class_2464.field_11458;
		}
		return class_2464.field_11455;
	}

}
