/*
 * Builds a wall block that links to like blocks in eight horizontal directions and can stand up to
 * three sections tall. getConnectionState turns the neighbour pattern into a bit mask, reduces it
 * to its smallest rotation and stores that as CONNECTIONS plus ROTATION. getWallShape rotates the
 * mask back and unions one box per set bit. Placement, neighbour changes and removal all lead to
 * fixShape or updateNeighbors. POST alternates along a run and is copied up and down through a
 * stack.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.NoiseWallConnections;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3726;

public class NoiseCancellingWall extends class_2248 {
	public static final class_2746 POST = class_2746.method_11825("post");
	public static final class_2746 SLAB = class_2746.method_11825("slab");
	public static final class_2754<NoiseWallConnections> CONNECTIONS = class_2754.method_11850("connections",
			NoiseWallConnections.class);
	private static final class_2758 ROTATION = PTMBlock.ROTATION;

	public NoiseCancellingWall() {
		super(PlatformBlock
				.properties(class_2246.field_10340).method_9626(class_2498.field_11544)
				.method_9629(1.0F, 10.0F).method_22488());
		// The default state matches a wall with no neighbours: CONNECTION_17 with rotation 0.
		this.method_9590((class_2680) ((class_2680) ((class_2680) ((class_2680) ((class_2680) this.field_10647
				.method_11664()).method_11657(POST, false)).method_11657(SLAB, false)).method_11657(CONNECTIONS,
						NoiseWallConnections.CONNECTION_17))
				.method_11657(ROTATION, 0));
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		class_1937 level = context.method_8045();
		int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
		boolean post = false;
		class_2338 clickedPos = context.method_8037();
		boolean slab = PTMBlock.isSlab(level, clickedPos.method_10263(), clickedPos.method_10264() - 1,
				clickedPos.method_10260(), true);
		// POST is the opposite of the first wall found among the eight directions, so neighbouring
		// segments alternate. With no wall around, it stays false.
		for (int i = 0; i < 8; i++) {
			class_2680 neighborState = PTMBlock.getBlockState(level, Positions.left(clickedPos, i));
			if (neighborState.method_26204() instanceof NoiseCancellingWall) {
				post = !((Boolean) neighborState.method_11654(POST)).booleanValue();
				break;
			}
		}
		// getConnectionState overwrites ROTATION whenever a neighbour exists, so the yaw-based rot
		// survives only for a lone wall.
		return getConnectionState((class_2680) ((class_2680) ((class_2680) this.method_9564().method_11657(POST, post))
				.method_11657(SLAB, slab)).method_11657(ROTATION, rot), level, clickedPos);
	}

	@Override
	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		class_2680 bs = PTMBlock.getBlockState(level, pos.method_10074());
		// Placing on top of a wall makes this a stacked section: it copies the lower POST, clears
		// SLAB and adds nothing above.
		if (bs.method_26204() instanceof NoiseCancellingWall) {
			PTMBlock.setBlock(
					(class_2680) ((class_2680) state.method_11657(POST, (Boolean) bs.method_11654(POST)))
							.method_11657(SLAB, Boolean.valueOf(false)),
					level, pos);
			return;
		}
		class_2680 upperState = (class_2680) state.method_11657(SLAB, false);
		// Otherwise up to two sections are added above, each only while that spot holds a
		// class_2189. The loop stops at the first other block, so a blocked y+1 yields none at
		// all.
		for (int i = 1; i <= 2 && PTMBlock.getBlock(level, x, y + i, z) instanceof class_2189; i++) {
			PTMBlock.setBlock(upperState, level, pos.method_10086(i));
		}
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[] { POST, SLAB, CONNECTIONS, ROTATION });
	}

	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
		// This only runs when the block itself changed. A state-only update, such as the one
		// fixShape writes, does not repeat the neighbour pass.
		if (oldState.method_26204().equals(state.method_26204())) {
			return;
		}
		fixShape(state, level, pos);
		updateNeighbors(level, pos);
	}

	@Override
	public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock,
			class_2338 fromPos, boolean moving) {
		fixShape(state, level, pos);
	}

	private void fixShape(class_2680 state, class_1937 level, class_2338 pos) {
		// The guard lets updateNeighbors and the callbacks pass any state; non-wall states are
		// left untouched.
		if (state.method_26204() instanceof NoiseCancellingWall) {
			PTMBlock.setBlock(getConnectionState(state, level, pos), level, pos);
		}
	}

	private class_2680 getConnectionState(class_2680 state, class_1937 level, class_2338 pos) {
		class_2680 lowerState = PTMBlock.getBlockState(level, pos.method_10074());
		class_2680 upperState = PTMBlock.getBlockState(level, pos.method_10084());
		class_2680 newState = (class_2680) state.method_11657(SLAB,
				PTMBlock.isSlab(level, pos.method_10263(), pos.method_10264() - 1, pos.method_10260(), true));
		// A wall below takes precedence over one above for POST, so a whole stack follows its
		// bottom section.
		if (lowerState.method_26204() instanceof NoiseCancellingWall) {
			newState = (class_2680) newState.method_11657(POST, (Boolean) lowerState.method_11654(POST));
		} else if (upperState.method_26204() instanceof NoiseCancellingWall) {
			newState = (class_2680) newState.method_11657(POST, (Boolean) upperState.method_11654(POST));
		}
		int connections = 0;
		// Bit i is set when Positions.left(pos, i) holds a wall. For example, a single wall at i =
		// 2 gives 4.
		for (int i = 0; i < 8; i++) {
			if (PTMBlock.getBlock(level, Positions.left(pos, i)) instanceof NoiseCancellingWall) {
				connections |= 1 << i;
			}
		}
		// With no neighbours ROTATION is left as it was, so a lone wall keeps its existing
		// rotation.
		if (connections == 0) {
			return (class_2680) newState.method_11657(CONNECTIONS, NoiseWallConnections.CONNECTION_17);
		}
		// A single connection is extended straight through to the opposite side
		if (Integer.bitCount(connections) == 1) {
			int direction = Integer.numberOfTrailingZeros(connections);
			// For example, mask 4 (direction 2) gains bit 6 and becomes 68, a straight run.
			connections |= 1 << (direction + 4) % 8;
		}
		// Store the smallest rotated mask together with the rotation that produces it
		int shape = 256;
		int rotation = 0;
		for (int i = 0; i < 8; i++) {
			// This rotates right by i within 8 bits; the left-shifted part beyond bit 7 is cut off
			// by the mask, so i = 0 gives the mask itself. For 68, i = 2 gives 17, the smallest,
			// so the result is shape 17 with rotation 2. Ties keep the earlier i, and the start
			// value 256 ensures the first rotation is always taken.
			int rotated = (connections >>> i | connections << 8 - i) & 0xFF;
			if (rotated < shape) {
				shape = rotated;
				rotation = i;
			}
		}
		return (class_2680) ((class_2680) newState.method_11657(CONNECTIONS, NoiseWallConnections.get(shape)))
				.method_11657(ROTATION, rotation);
	}

	private void updateNeighbors(class_1937 level, class_2338 pos) {
		for (int i = 0; i < 8; i++) {
			// Only direct neighbours are reshaped; each reads its own neighbours but does not
			// recurse further.
			class_2338 neighborPos = Positions.left(pos, i);
			class_2680 neighborState = PTMBlock.getBlockState(level, neighborPos);
			if (neighborState.method_26204() instanceof NoiseCancellingWall) {
				fixShape(neighborState, level, neighborPos);
			}
		}
	}

	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return getWallShape(state);
	}

	public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return getWallShape(state);
	}

	private class_265 getWallShape(class_2680 state) {
		// With SLAB every box starts at -8 instead of 0, reaching below the block's own base.
		double yStart = ((Boolean) state.method_11654(SLAB)).booleanValue() ? -8.0 : 0.0;
		int rotation = (Integer) state.method_11654(ROTATION);
		int connections = ((NoiseWallConnections) state.method_11654(CONNECTIONS)).getMask();
		// Rotating left by ROTATION undoes the stored right rotation: 17 rotated left by 2 gives
		// 68 again. With rotation 0, the shift right by 8 yields 0 for an 8-bit mask.
		connections = (connections << rotation | connections >>> 8 - rotation) & 0xFF;
		class_265 shape = class_259.method_1073();
		// Each set bit adds one 3-wide arm from the centre toward an edge or corner of the cell,
		// so the union draws the joined wall.
		if ((connections & 0x1) != 0)
			shape = class_259.method_1084(shape,
					PTMBlock.box(8.0, yStart, 6.5, 16.0, 16.0, 9.5, class_243.field_1353));
		if ((connections & 0x2) != 0)
			shape = class_259.method_1084(shape,
					PTMBlock.box(6.5, yStart, 6.5, 16.0, 16.0, 16.0, class_243.field_1353));
		if ((connections & 0x4) != 0)
			shape = class_259.method_1084(shape,
					PTMBlock.box(6.5, yStart, 8.0, 9.5, 16.0, 16.0, class_243.field_1353));
		if ((connections & 0x8) != 0)
			shape = class_259.method_1084(shape,
					PTMBlock.box(0.0, yStart, 6.5, 9.5, 16.0, 16.0, class_243.field_1353));
		if ((connections & 0x10) != 0)
			shape = class_259.method_1084(shape,
					PTMBlock.box(0.0, yStart, 6.5, 8.0, 16.0, 9.5, class_243.field_1353));
		if ((connections & 0x20) != 0)
			shape = class_259.method_1084(shape, PTMBlock.box(0.0, yStart, 0.0, 9.5, 16.0, 9.5, class_243.field_1353));
		if ((connections & 0x40) != 0)
			shape = class_259.method_1084(shape,
					PTMBlock.box(6.5, yStart, 0.0, 9.5, 16.0, 8.0, class_243.field_1353));
		if ((connections & 0x80) != 0)
			shape = class_259.method_1084(shape,
					PTMBlock.box(6.5, yStart, 0.0, 16.0, 16.0, 9.5, class_243.field_1353));
		return shape;
	}

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
		super.method_9536(state, level, pos, newState, moving);
		// Neighbours are refreshed only when the block is really replaced, after the superclass
		// has run.
		if (!state.method_26204().equals(newState.method_26204())) {
			updateNeighbors(level, pos);
		}
	}

	@Override
	public boolean onDestroyedByPlayer(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity,
			boolean willHarvest, class_3610 fluid) {
		boolean retval = super.onDestroyedByPlayer(state, level, pos, entity, willHarvest, fluid);
		int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
		// Breaks up to two walls directly above, stopping at the first non-wall, matching the
		// sections method_9567 adds.
		for (int i = 1; i <= 2
				&& PTMBlock.getBlock(level, x, y + i, z) instanceof NoiseCancellingWall; i++) {
			PTMBlock.destroy(level, x, y + i, z, false);
		}
		return retval;
	}
}
