/*
 * Defines a tram track block on BezierBaseBlock with the tram track material and the TRAM_TRACKS
 * block entity supplier, and picks its shapes from the SHAPE and SLAB state properties.
 * getFullShape maps each BezierShape value to a piece of BezierBlockShapes. method_9530 and
 * method_9584 both return that piece, offset by -0.5 on y when SLAB is true. Collision in
 * method_9549 does not use the per-shape table: it uses one shared shape, or none for ascending
 * values. Interaction goes through use, and the item-use override wraps its result with
 * PlatformInteraction.item.
 */
package com.lanravel.ptm2.objects.beziers.tram_tracks;

import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierBlockShapes;
import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class TramTracksBlock extends BezierBaseBlock {
	/**
	 * The method reference ::get is not called here, so the TRAM_TRACKS block entity type is
	 * fetched only when the supplier is invoked.
	 */
	public TramTracksBlock() {
		super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533)
				.method_9632(4.5f).method_9626(class_2498.field_11533).method_22488().method_36558(1000f),
				BezierMaterial.TRAM_TRACKS_MATERIAL, ModBlockEntities.TRAM_TRACKS::get);
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hitResult) {
		// Sends this entry point through use so both give the same outcome;
		// PlatformInteraction.item converts the class_1269 result into the class_9062 this
		// override must return.
		return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
	}

	@Override
	public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
			class_1268 player_hand, class_3965 ray_trace_result) {
		// The base block's use runs first. If it returns field_5812, that result is passed on as
		// is and the tram check below is skipped.
		class_1269 superUse = super.use(state, level, pos, player, player_hand, ray_trace_result);

		if (superUse == class_1269.field_5812)
			return superUse;

		// Succeed only on the client while holding tram tracks and not currently connecting
		return PTMWorld.isClient(level) && PTMEntity.itemInMainHand(ModBlocks.TRAM_TRACKS.get(), player)
				&& !BezierBase.isConnecting(player.method_6047()) ? class_1269.field_5812 : class_1269.field_5811;
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context) {
		// Example: with SLAB true and shape SE, TRAM_TRACKS_ORTHO for field_11034 comes back
		// offset by -0.5 on y; with SLAB false the same shape is returned unmoved.
		return state.method_11654(SLAB)
				? getFullShape(state).method_1096(0.D, -0.5D, 0.D)
				: getFullShape(state);
	}

	@Override
	public class_265 method_9584(class_2680 state, class_1922 level, class_2338 pos) { // getBlockSupportShape
		// Repeats the SLAB rule of method_9530, so both methods return equal shapes for any state.
		return state.method_11654(SLAB)
				? getFullShape(state).method_1096(0.D, -0.5D, 0.D)
				: getFullShape(state);
	}

	/**
	 * Each ascending value gets TRAM_TRACKS_ASC in its own direction, and the paired diagonal and
	 * straight values share one direction per pair. Any value not listed falls through to
	 * TRAM_TRACKS_FALLBACK.
	 */
	private class_265 getFullShape(class_2680 state) {
		final BezierShape shape = state.method_11654(SHAPE);
		if (shape == BezierShape.AE) { // Ascending
			return BezierBlockShapes.TRAM_TRACKS_ASC.get(class_2350.field_11034);
		} else if (shape == BezierShape.AW) { // Ascending
			return BezierBlockShapes.TRAM_TRACKS_ASC.get(class_2350.field_11039);
		} else if (shape == BezierShape.AN) { // Ascending
			return BezierBlockShapes.TRAM_TRACKS_ASC.get(class_2350.field_11043);
		} else if (shape == BezierShape.AS) { // Ascending
			return BezierBlockShapes.TRAM_TRACKS_ASC.get(class_2350.field_11035);
		} else if (shape == BezierShape.CR_D) { // Intersection - Diagonal
			return BezierBlockShapes.TRAM_TRACKS_CROSS_DIAG;
		} else if (shape == BezierShape.CR_NDX) { // Intersection - Perpendicular and Diagonal
			// CR_NDX and CR_PDZ both read TRAM_TRACKS_CROSS_ORTHO_DIAG, at field_11035 and
			// field_11034, while CR_NDZ and CR_PDX read TRAM_TRACKS_CROSS_DIAG_ORTHO at those same
			// two directions.
			return BezierBlockShapes.TRAM_TRACKS_CROSS_ORTHO_DIAG.get(class_2350.field_11035);
		} else if (shape == BezierShape.CR_NDZ) { // Intersection - Perpendicular and Diagonal
			return BezierBlockShapes.TRAM_TRACKS_CROSS_DIAG_ORTHO.get(class_2350.field_11035);
		} else if (shape == BezierShape.CR_O) { // Intersection - Orthogonal
			return BezierBlockShapes.TRAM_TRACKS_CROSS;
		} else if (shape == BezierShape.CR_PDX) { // Intersection - Perpendicular and Diagonal
			return BezierBlockShapes.TRAM_TRACKS_CROSS_DIAG_ORTHO.get(class_2350.field_11034);
		} else if (shape == BezierShape.CR_PDZ) { // Intersection - Perpendicular and Diagonal
			return BezierBlockShapes.TRAM_TRACKS_CROSS_ORTHO_DIAG.get(class_2350.field_11034);
		} else if (shape == BezierShape.D2 || shape == BezierShape.D4) { // Diagonal
			return BezierBlockShapes.TRAM_TRACKS_DIAG.get(class_2350.field_11035);
		} else if (shape == BezierShape.D1 || shape == BezierShape.D3) { // Diagonal
			return BezierBlockShapes.TRAM_TRACKS_DIAG.get(class_2350.field_11034);
		} else if (shape == BezierShape.SE || shape == BezierShape.SW) { // Straight
			return BezierBlockShapes.TRAM_TRACKS_ORTHO.get(class_2350.field_11034);
		} else if (shape == BezierShape.SN || shape == BezierShape.SS) { // Straight
			return BezierBlockShapes.TRAM_TRACKS_ORTHO.get(class_2350.field_11035);
		} else {
			return BezierBlockShapes.TRAM_TRACKS_FALLBACK;
		}
	}

	// Ascending shapes have no collision; all other shapes share one collision shape
	@Override
	public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		final BezierShape shape = state.method_11654(SHAPE);
		// These are the four values getFullShape maps to TRAM_TRACKS_ASC; they get the empty shape
		// whatever SLAB is.
		if (shape == BezierShape.AE || shape == BezierShape.AW || shape == BezierShape.AN || shape == BezierShape.AS)
			return class_259.method_1073();
		// The SLAB case uses the same -0.5 y offset as method_9530.
		return state.method_11654(SLAB) ? BezierBlockShapes.TRAM_TRACKS_COLLISION.method_1096(0.D, -0.5D, 0.D) : BezierBlockShapes.TRAM_TRACKS_COLLISION;
	}
}
