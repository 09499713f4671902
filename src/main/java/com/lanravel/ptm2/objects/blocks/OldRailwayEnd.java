/*
 * Provides a facing block whose box spreads past its own cell and which is removed when the space
 * below is empty. method_9605 records whether it sits on a slab and which way it faces. Any
 * neighbour update checks the block underneath through PTMBlock.isAirBlock and destroys this one
 * when it is air.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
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
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class OldRailwayEnd extends BBDirectionalOp {
	private static final class_2746 SLAB = class_2746.method_11825("slab");

	public OldRailwayEnd() {
		super(PlatformBlock.properties(class_2246.field_10161)
				.method_9626(class_2498.field_11547).method_9629(1.0F, 10.0F));
		this.method_9590((class_2680) ((class_2680) ((class_2680) this.field_10647.method_11664())
				.method_11657(SLAB, false)).method_11657(FACING, class_2350.field_11043));
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		class_1936 level = context.method_8045();
		int x = context.method_8037().method_10263();
		int y = context.method_8037().method_10264();
		int z = context.method_8037().method_10260();
		boolean slab = PTMBlock.isSlab(level, x, y - 1, z, true);
		// FACING takes method_8042 as is, unlike OldBin, which applies method_10153 first.
		return (class_2680) ((class_2680) this.method_9564().method_11657(SLAB, slab)).method_11657(FACING,
				context.method_8042());
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[] { SLAB, FACING });
	}

	@Override
	public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
		// This runs on every neighbour update, not just changes below, and destroy is called with
		// true.
		if (PTMBlock.isAirBlock(level, pos.method_10074())) {
			PTMBlock.destroy(level, pos, true);
		}
	}

	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		// Both branches use the same box, and SLAB only shifts it by -0.5 on y. The box spans -10
		// to 26 and -5 to 21, wider than 0 to 16 on both horizontal axes, and starts at 0.1 rather
		// than 0.
		if (((Boolean) state.method_11654(SLAB)).booleanValue()) {
			return PTMBlock.box(-10.0, 0.1, -5.0, 26.0, 16.0, 21.0, new class_243(0.0, -0.5, 0.0),
					(class_2350) state.method_11654(FACING));
		}
		return PTMBlock.box(-10.0, 0.1, -5.0, 26.0, 16.0, 21.0, new class_243(0.0, 0.0, 0.0),
				(class_2350) state.method_11654(FACING));
	}
}
