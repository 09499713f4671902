/*
 * Parking space block that has eight-way rotation, a slab flag and waterlogging, and stores each
 * space as a VDParkingSpace record in VDStorageHandler. Placement derives a rotated rectangular
 * footprint from the player's yaw. It checks that footprint against every stored space on the same
 * y with a separating-axis test, and returns air instead of the block on overlap or when stacked
 * on another space. Removal deletes the record and block entity, then despawns the parked vehicle
 * named in the record or, with no name, parked vehicles around the footprint's centre. The block
 * breaks once the block beneath it becomes air.
 */
package com.lanravel.ptm2.objects.blockentities.parking_space;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingSpace;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.BBWaterloggable;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.platform.PlatformBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_3726;

public class ParkingSpace extends BBWaterloggable implements class_2343 {
	protected static final class_2758 ROTATION = PTMBlock.ROTATION;
	/**
	 * When the space sits on a slab, its shape drops by half a block.
	 */
	public static final class_2746 SLAB = class_2746.method_11825("slab");

	public ParkingSpace() {
		// Without collision, vehicles and players can pass over the plate.
		super(PlatformBlock.properties(class_2246.field_10340).method_9626(class_2498.field_11544).method_9629(1.0f, 10.0f).method_22488().method_9634());
		// The default state is not on a slab, has rotation 0 and is not waterlogged, and the casts
		// only restate the state type.
		this.method_9590(((class_2680) ((class_2680) ((class_2680) this.field_10647.method_11664()).method_11657(SLAB, false)).method_11657(ROTATION, 0)).method_11657(WATERLOGGED, false));
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		class_1937 level = context.method_8045();
		int x = context.method_8037().method_10263();
		int y = context.method_8037().method_10264();
		int z = context.method_8037().method_10260();

    	// Rotation8 snaps the placer's yaw into the rot value that the offset switches below test
    	// for 0 to 7.
    	int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));

		// The new space is built with fixed arguments 4 and false, and its width and length size
		// the footprint.
		VDParkingSpace newParkingSpace = new VDParkingSpace(rot, 4, false);
		int newW = newParkingSpace.getWidth();
    	int newH = newParkingSpace.getLength();

		class_243 newOffset;
    	// The per-rotation offset shifts the footprint from the block corner, and 4 or any
    	// unlisted value falls to zero. The same table is repeated for existing spaces and on
    	// removal, so all three must change together.
    	switch (rot) {
			case 1 -> newOffset = new class_243(0.5, 0, 1.2);
			case 5 -> newOffset = new class_243(0.5, 0, -0.2);
			case 3 -> newOffset = new class_243(-0.2, 0, 0.5);
			case 7 -> newOffset = new class_243(1.2, 0, 0.5);
			case 6 -> newOffset = new class_243(1.0f, 0, 0);
			case 2 -> newOffset = new class_243(0, 0, 1.0f);
			case 0 -> newOffset = new class_243(1.0f, 0, 1.0f);
			default -> newOffset = class_243.field_1353;
    		}

		class_243 newOff = newOffset;
		
		// These are four corners as x,z pairs, each a block position plus offset: the origin,
		// right by width, the Positions.universal corner for width, 0 and minus length, and back
		// by length. Taken in order they form the closed outline walked edge by edge below.
		double[][] newBox = new double[][]{
			{Converter.toVec(context.method_8037()).method_1019(newOff).method_10216(), Converter.toVec(context.method_8037()).method_1019(newOff).method_10215()},
			{Converter.toVec(Positions.right(context.method_8037(), rot, newW)).method_1019(newOff).method_10216(), Converter.toVec(Positions.right(context.method_8037(), rot, newW)).method_1019(newOff).method_10215()},
			{Converter.toVec(Positions.universal(context.method_8037(), newW, 0, -newH, rot)).method_1019(newOff).method_10216(), Converter.toVec(Positions.universal(context.method_8037(), newW, 0, -newH, rot)).method_1019(newOff).method_10215()},
			{Converter.toVec(Positions.back(context.method_8037(), rot, newH)).method_1019(newOff).method_10216(), Converter.toVec(Positions.back(context.method_8037(), rot, newH)).method_1019(newOff).method_10215()}
		};

		class_2248 below = PTMBlock.getBlock(level, x, y - 1, z);
		// Placing on top of another parking space is refused with air before any storage scan.
		if (below instanceof ParkingSpace) {
			return class_2246.field_10124.method_9564();
		}

		Map<class_2338, String> map = VDStorageHandler.getBlocks(level, VDMemoryIDs.PARKING_SPACE);
		for (Map.Entry<class_2338, String> entry : map.entrySet()) {
			class_2338 pos = entry.getKey();
			// Only stored spaces at the same y and another position are compared, so spaces on
			// different layers never block each other.
			if (pos.equals(context.method_8037()) || pos.method_10264() != y) continue;

			// The stored string is parsed back to recover that space's own rotation and size.
			VDParkingSpace ps = new VDParkingSpace(entry.getValue());
			int w = ps.getWidth();
			int h = ps.getLength();

			class_243 existingOffset;
			switch (ps.rot8) {
				case 1 -> existingOffset = new class_243(0.5, 0, 1.2);
				case 5 -> existingOffset = new class_243(0.5, 0, -0.2);
				case 3 -> existingOffset = new class_243(-0.2, 0, 0.5);
				case 7 -> existingOffset = new class_243(1.2, 0, 0.5);
				case 6 -> existingOffset = new class_243(1.0f, 0, 0);
				case 2 -> existingOffset = new class_243(0, 0, 1.0f);
				case 0 -> existingOffset = new class_243(1.0f, 0, 1.0f);
				default -> existingOffset = class_243.field_1353;
    		}

			class_243 off = existingOffset;

			double[][] existingBox = new double[][]{
				{Converter.toVec(pos).method_1019(off).method_10216(), Converter.toVec(pos).method_1019(off).method_10215()},
				{Converter.toVec(Positions.right(pos, ps.rot8, w)).method_1019(off).method_10216(), Converter.toVec(Positions.right(pos, ps.rot8, w)).method_1019(off).method_10215()},
				{Converter.toVec(Positions.universal(pos, w, 0, -h, ps.rot8)).method_1019(off).method_10216(), Converter.toVec(Positions.universal(pos, w, 0, -h, ps.rot8)).method_1019(off).method_10215()},
				{Converter.toVec(Positions.back(pos, ps.rot8, h)).method_1019(off).method_10216(), Converter.toVec(Positions.back(pos, ps.rot8, h)).method_1019(off).method_10215()}
			};

			// Separating axis test: the spaces overlap unless some edge normal separates them
			boolean separated = false;
			// The loop tries the four edge normals of each box, eight axes in all, and stops at
			// the first that separates.
			for (int box = 0; box < 2 && !separated; box++) {
				double[][] checkBox = (box == 0) ? existingBox : newBox;
				
				for (int i = 0; i < 4 && !separated; i++) {
					double edgeX = checkBox[(i + 1) % 4][0] - checkBox[i][0];
					double edgeZ = checkBox[(i + 1) % 4][1] - checkBox[i][1];
					
					// The perpendicular (-dz, dx) of each edge is the axis. Example: an edge from
					// (0,0) to (4,0) gives axis (0,4), so projections are z times 4.
					double axisX = -edgeZ;
					double axisZ = edgeX;
					
					double minExisting = Double.MAX_VALUE, maxExisting = -Double.MAX_VALUE;
					double minNew = Double.MAX_VALUE, maxNew = -Double.MAX_VALUE;
					
					// All four corners of both boxes are projected, and min and max are kept per
					// box.
					for (int j = 0; j < 4; j++) {
						double existingProjection = existingBox[j][0] * axisX + existingBox[j][1] * axisZ;
						double newProjection = newBox[j][0] * axisX + newBox[j][1] * axisZ;
						
						minExisting = Math.min(minExisting, existingProjection);
						maxExisting = Math.max(maxExisting, existingProjection);
						minNew = Math.min(minNew, newProjection);
						maxNew = Math.max(maxNew, newProjection);
					}
					
					// Intervals that only touch count as separated, so spaces may share an edge.
					// Example: existing 0..8 and new 8..16 give 8 <= 8 + 1e-6. The axis is not
					// normalised, so the tolerance scales with edge length.
					if (maxExisting <= minNew + 1e-6 || maxNew <= minExisting + 1e-6) {
						separated = true;
					}
				}
			}
			
			// With no separating axis the rectangles overlap, and placement is refused with air.
			if (!separated) {
				return class_2246.field_10124.method_9564();
			}
		}

		// The block starts waterlogged when the fluid at the target position is water.
		boolean flag = context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910;
		// SLAB comes from PTMBlock.onSlab at the target, and ROTATION is the same rot used for the
		// footprint.
		return method_9564().method_11657(SLAB, PTMBlock.onSlab(level, x, y, z))
				.method_11657(ROTATION, rot)
				.method_11657(WATERLOGGED, flag);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Every property set on a state in this class must be registered here.
		builder.method_11667(new class_2769[]{ROTATION, SLAB, WATERLOGGED});
	}

	public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context) {
		double yOffset = state.method_11654(SLAB) ? -0.5 : 0;
		// The 2-pixel plate shape is returned only while the context holds the parking space item,
		// and otherwise the shape is empty.
		return context.method_17785(ModItems.PARKING_SPACE.get()) ?
			PTMBlock.box(0, 0, 0, 16, 2, 16, new class_243(0, yOffset, 0)) :
			class_259.method_1073();
	}

	@Override
	public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

    public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11455;
	}

	/**
	 * This returns true for every state and context.
	 */
	public boolean method_9616(class_2680 state, class_1750 context) {
		return true;
	}

	@Override
	public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
		// Any neighbour update checks the block below, and air there destroys the space.
		if (PTMBlock.isAirBlock(level, pos.method_10074())) {
			PTMBlock.destroy(level, pos, true);
		}
	}

	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
		// The record repeats placement's arguments, the state's rotation, 4 and false, so stored
		// size matches the overlap check.
		if (state.method_26204() instanceof ParkingSpace) {
			VDParkingSpace ps = new VDParkingSpace(state.method_11654(ROTATION), 4, false);
			VDStorageHandler.update(level, pos, ps.toString());
		}
	}

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
		// The superclass removal runs first, before any storage cleanup.
		super.method_9536(state, level, pos, newState, moving);

		// State changes within the same block, such as waterlogging, keep the record and block
		// entity.
		if (state.method_26204() != newState.method_26204()) {
			// The record is read before removal because vehicle cleanup needs it.
			String spaceData = VDStorageHandler.get(level, pos, VDMemoryIDs.PARKING_SPACE);
			VDStorageHandler.remove(level, pos, VDMemoryIDs.PARKING_SPACE);
			level.method_8544(pos);
			level.method_8455(pos, this);

			// With no stored record there is nothing more to clean up.
			if (spaceData == null) return;

			VDParkingSpace space = new VDParkingSpace(spaceData);

			// A recorded UUID on the server limits cleanup to that entity. It is despawned only if
			// it is still a parked Vehicle, and the return skips the area search even when no
			// entity is found.
			if (!space.vehicleUUID.isEmpty() && (level instanceof class_3218 serverLevel)) {
				class_1297 ent = serverLevel.method_14190(UUID.fromString(space.vehicleUUID));
				if (ent instanceof Vehicle vehicle && vehicle.parked)
					PTMEntity.syncedDespawn(null, vehicle);

				return;
			} else {
				// This branch runs without a UUID or off the server, and it clears parked vehicles
				// around the footprint.
				int rot8 = space.rot8;

				class_243 offset;
				switch (rot8) {
					case 1 -> offset = new class_243(0.5, 0, 1.2);
					case 5 -> offset = new class_243(0.5, 0, -0.2);
					case 3 -> offset = new class_243(-0.2, 0, 0.5);
					case 7 -> offset = new class_243(1.2, 0, 0.5);
					case 6 -> offset = new class_243(1.0, 0, 0);
					case 2 -> offset = new class_243(0, 0, 1.0);
					case 0 -> offset = new class_243(1.0, 0, 1.0);
					default -> offset = class_243.field_1353;
				}

				class_243 off = offset;

				class_243 fr = Converter.toVec(pos).method_1019(off);
				class_243 bl = Converter.toVec(Positions.universal(pos, space.getWidth(), 0, -space.getLength(), rot8)).method_1019(off);
				// c is the midpoint of the origin corner and the opposite corner, so it is the
				// rectangle's centre. Example: fr (11,64,11) and bl (15,64,3) give c (13,64,7).
				class_243 c = fr.method_1019(bl).method_1021(0.5);
				
				// The search covers the block containing c grown by 1 each way, a 3 by 3 by 3
				// region, and the results are copied before despawning.
				List<Vehicle> vehicles = new ArrayList<>(level.method_18467(Vehicle.class, new class_238(Converter.toPos(c)).method_1014(1.0)));
				for (Vehicle v : vehicles) {
					if (v.parked) {
						PTMEntity.syncedDespawn(null, v);
					}
				}
			}
		}
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// The block entity is created from the registered parking space block entity type.
		return ModBlockEntities.PARKING_SPACE_ENTITY.get().method_11032(pos, state);
	}
}
