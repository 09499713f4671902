/*
 * Provides a facing block that is lowered when placed on a slab. method_9605 fixes SLAB once at
 * placement from the block below, and method_9530 only reads it later to shift the box.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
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

public class OldBin extends BBDirectionalOp {
	public static final class_2746 SLAB = class_2746.method_11825("slab");

	public OldBin() {
		super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533)
				.method_9629(1.0F, 10.0F));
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
		// FACING is the result of method_10153 on the context's method_8042 value, while
		// OldRailwayEnd uses that value directly.
		return (class_2680) ((class_2680) this.method_9564().method_11657(SLAB, slab)).method_11657(FACING,
				context.method_8042().method_10153());
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[] { FACING, SLAB });
	}

	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		// SLAB moves the whole box by -0.5 on the y axis, before PTMBlock.box rotates it by
		// FACING.
		class_243 offset = new class_243(0.0,
				((Boolean) state.method_11654(SLAB)).booleanValue() ? -0.5 : 0.0, 0.0);
		return PTMBlock.box(1.0, 0.0, 4.0, 15.0, 15.0, 12.0, offset,
				(class_2350) state.method_11654(FACING));
	}

	/**
	 * Returns true for every state and position.
	 */
	public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

	/**
	 * Returns 0 for every state and position.
	 */
	public int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
		return 0;
	}
}
