/*
 * Base block for elevator landing doors that stand in rows and several blocks tall. Placement
 * checks headroom and row length, takes FACING from the placement context and marks a door MAIN
 * when isMain finds zero or exactly four like-facing doors on one side. Neighbour updates
 * recompute MAIN and copy OPEN from a changed door, so opening spreads along a row. On placement
 * the door measures its height, stores it in one of three block entity types and fills
 * ElevatorDoorTop blocks above, which removal clears again; only MAIN doors play open and close
 * sounds.
 */
package com.lanravel.ptm2.objects.entities.elevator.door;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.door.glass.GlassElevatorDoorBlockEntity;
import com.lanravel.ptm2.objects.entities.elevator.door.modern.ModernElevatorDoorBlockEntity;
import com.lanravel.ptm2.objects.entities.elevator.door.old.OldElevatorDoorBlockEntity;
import com.lanravel.ptm2.objects.entities.elevator.screen.ElevatorFreightMenu;
import com.lanravel.ptm2.platform.PlatformInteraction;
import com.lanravel.ptm2.platform.PlatformScreens;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2482;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_2771;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

public abstract class ElevatorDoorBlock extends class_2237 {
	public static final class_2753 FACING = class_2383.field_11177;
	/**
	 * OPEN drives the collision shape, the sounds and whether use lets a rider board.
	 */
	public static final class_2746 OPEN = class_2746.method_11825("open");
	/**
	 * MAIN doors alone play sounds; the flag is recomputed on every neighbour update.
	 */
	public static final class_2746 MAIN = class_2746.method_11825("main");

	/**
	 * Selects the OLD sound set; any other value uses the modern sounds.
	 */
	private final ElevatorTypes type;

	public ElevatorDoorBlock(ElevatorTypes type, class_4970.class_2251 properties) {
		super(properties);
		this.type = type;
		// Default state is FACING class_2350.field_11043, closed, and MAIN true, which matches a
		// lone door.
		this.method_9590((class_2680)(class_2680)((class_2680)((class_2680) ((class_2680) this.field_10647.method_11664()).method_11657(FACING, class_2350.field_11043)).method_11657(OPEN, false)).method_11657(MAIN, true));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(new class_2769[]{FACING, MAIN, OPEN});
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		int x = context.method_8037().method_10263();
		int y = context.method_8037().method_10264();
		int z = context.method_8037().method_10260();
		class_1936 level = context.method_8045();
		class_2350 dir = context.method_8042();
		// A refused placement returns the default state of class_2246.field_10124 instead of this
		// block; main is computed with the same context direction that is stored in FACING.
		boolean main = this.isMain(level, x, y, z, dir);
		boolean canPlace = this.canPlace(level, x, y, z, dir);
		if (!canPlace) {
			return class_2246.field_10124.method_9564();
		} else {
			return (class_2680)((class_2680)this.method_9564().method_11657(FACING, context.method_8042())).method_11657(MAIN, main);
		}
	}

	@Override
	public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 chanedPos, boolean moving) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		class_2350 dir = PTMBlock.getDirection(state);
		boolean main = this.isMain(level, x, y, z, dir);
		PTMBlock.setBlock((class_2680)state.method_11657(MAIN, main), level, x, y, z);
		// If the changed neighbour is a door, its OPEN value is copied, so toggling one door
		// carries over to adjacent doors one update at a time; this second write replaces the
		// first.
		if(PTMBlock.getBlock(level, chanedPos) instanceof ElevatorDoorBlock) {
			boolean open = PTMBlock.getBlockState(level, chanedPos).method_11654(OPEN);
			PTMBlock.setBlock(((class_2680)state.method_11657(OPEN, open)).method_11657(MAIN, main), level, pos);
		}
	}

	// Counts matching door blocks beside this one; the first and fifth of a row are main
	private boolean isMain(class_1936 level, int x, int y, int z, class_2350 dir) {
		int count = 0;
		// Walks along one axis chosen by dir, up to five blocks, stopping at the first block that
		// is not a door with the same FACING; for example, class_2350.field_11043 steps toward
		// smaller x. A count of 4 gives true, while 1 to 3 and 5 give false.
		for(int i = 1; i <= 5; i++) {
			class_2338 pos = new class_2338(x, y, z);
			if(dir == class_2350.field_11043) {
				pos = new class_2338(x - i, y, z);
			} else if(dir == class_2350.field_11035) {
				pos = new class_2338(x + i, y, z);
			} else if(dir == class_2350.field_11039) {
				pos = new class_2338(x, y, z + i);
			} else if(dir == class_2350.field_11034) {
				pos = new class_2338(x, y, z - i);
			}
			if(PTMBlock.getBlock(level, pos) instanceof ElevatorDoorBlock && PTMBlock.getBlockState(level, pos).method_11654(FACING) == dir) {
				count++;
			} else break;
		}
		if(count == 0 || count == 4) return true;
		else if(count >= 1) return false;
		return false;
	}

	private boolean canPlace(class_1936 level, int x, int y, int z, class_2350 dir) {
		// Needs the block one above to be a class_2189 instance and the block two above to be
		// either that or a class_2482 whose field_11501 is class_2771.field_12679, leaving room
		// for the door to extend upward.
		boolean oneAbove = PTMBlock.getBlock(level, x, y+1, z) instanceof class_2189;
		boolean twoAbove = PTMBlock.getBlock(level, x, y+2, z) instanceof class_2189;
		boolean twoAboveSlab = (PTMBlock.getBlock(level, x, y+2, z) instanceof class_2482) && PTMBlock.getBlockState(level, x, y+2, z).method_11654(class_2482.field_11501) == class_2771.field_12679;
		if(!oneAbove) return false;
		if(!twoAbove && !twoAboveSlab) return false;

		int count = 0;
		// Counts like-facing doors on the same side as isMain but only up to four; placement is
		// refused once four are already in line there, so three neighbours allow it and four do
		// not.
		for(int i = 1; i <= 4; i++) {
			class_2338 pos = new class_2338(x, y, z);
			if(dir == class_2350.field_11043) {
				pos = new class_2338(x - i, y, z);
			} else if(dir == class_2350.field_11035) {
				pos = new class_2338(x + i, y, z);
			} else if(dir == class_2350.field_11039) {
				pos = new class_2338(x, y, z + i);
			} else if(dir == class_2350.field_11034) {
				pos = new class_2338(x, y, z - i);
			}
			if(PTMBlock.getBlock(level, pos) instanceof ElevatorDoorBlock && PTMBlock.getBlockState(level, pos).method_11654(FACING) == dir) {
				count++;
			} else break;
		}
		return count < 4;
	}

	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
		return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
	}

	public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// A technical wrench flips OPEN on this block and skips all elevator handling.
		if(PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
			if(state.method_11654(OPEN)) {
				PTMBlock.setBlock((class_2680) state.method_11657(OPEN, false), level, x, y, z);
			} else {
				PTMBlock.setBlock((class_2680) state.method_11657(OPEN, true), level, x, y, z);
			}
			return class_1269.field_5812;
		}

		// The rest needs the door to be open and an Elevator within 4.0 blocks; otherwise the
		// result is class_1269.field_5811.
		if (state.method_11654(OPEN) && PTMEntity.exists(Elevator.class, 4.0d, level, x, y, z)) {
			class_1297 elevator = PTMEntity.getNearest(Elevator.class, 4.0d, level, x, y, z);
			if (PTMEntity.itemInMainHand(ModItems.TRANSPORT_WRENCH.get(), entity) && ((Elevator)elevator).freight) {
				// The screen opens only for a class_3222 player, but once the wrench and freight
				// checks pass the call returns class_1269.field_5812 either way.
				if (entity instanceof class_3222 serverPlayer) {
					PlatformScreens.open(serverPlayer, new class_3908() {
						@Override
						public class_2561 method_5476() {
							return class_2561.method_43470("FreightElevator");
						}

						@Override
						public class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
							// The menu built here reads a buffer holding the player's position, a
							// zero and the elevator's id, in the same order as the client buffer
							// written below; keep both writers in the same order.
							class_2540 packetBuffer = new class_2540(Unpooled.buffer());
							packetBuffer.method_10807(player.method_24515());
							packetBuffer.method_52997(0);
							packetBuffer.method_10804(elevator.method_5628());
							return new ElevatorFreightMenu(id, inventory, packetBuffer);
						}
					}, buf -> {
						buf.method_10807(entity.method_24515());
						buf.method_52997(0);
						buf.method_10804(elevator.method_5628());
					});
				}
				return class_1269.field_5812;
			} else if (!elevator.method_5626(entity) && ((Elevator)elevator).method_5860(entity) && ((Elevator)elevator).doorsOpen) {
				entity.method_5804(elevator);
				return class_1269.field_5812;
			}
		}
		return class_1269.field_5811;
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return null;
	}

	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11456;
	}

	public class_2680 method_9598(class_2680 state, class_2470 rot) {
		return (class_2680)state.method_11657(FACING, rot.method_10503((class_2350)state.method_11654(FACING)));
	}

	public class_2680 method_9569(class_2680 state, class_2415 mirrorIn) {
		return state.method_26186(mirrorIn.method_10345((class_2350)state.method_11654(FACING)));
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		class_243 offset = state.method_26226(level, pos);
		// The outline box spans z 8 to 16 over one block of height, and FACING is handed to
		// PTMBlock.box to orient it.
		return PTMBlock.box(0d, 0d, 8d, 16d, 16d, 16d, offset, state.method_11654(FACING));
	}

	@Override
	public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		class_243 offset = state.method_26226(level, pos);
		// An open door gets a near-empty collision box of zero height.
		if (state.method_11654(OPEN)) {
			return PTMBlock.box(0d, 0d, 0d, 0.1d, 0d, 0.1d, offset);
		}
		// Closed doors collide over their full stored height, falling back to 3 when no known
		// block entity is present; a height of 2.5 gives a top at 40.
		float height = 3;
		if(level.method_8321(pos) instanceof OldElevatorDoorBlockEntity oldBlockEntity) {
			height = oldBlockEntity.height;
		} else if(level.method_8321(pos) instanceof ModernElevatorDoorBlockEntity modernBlockEntity) {
			height = modernBlockEntity.height;
		} else if(level.method_8321(pos) instanceof GlassElevatorDoorBlockEntity glassBlockEntity) {
			height = glassBlockEntity.height;
		}	
		return PTMBlock.box(0d, 0d, 8d, 16d, 16*height, 16d, offset, state.method_11654(FACING));
	}

	@Override
	public void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
		super.onBlockStateChange(level, pos, oldState, newState);
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// The nearest elevator within 4.0 decides the freight flag, which takes priority over type
		// when choosing the sound.
		boolean freight = false;
		if(PTMEntity.exists(Elevator.class, 4.0d, (class_1936)level, x, y, z)) {
			class_1297 elevator = PTMEntity.getNearest(Elevator.class, 4.0d, (class_1936)level, x, y, z);
			freight=((Elevator)elevator).freight;
		}
		if(!(newState.method_26204() instanceof ElevatorDoorBlock)) return;
		// Only MAIN doors play a sound, so a row of doors switching together does not play one per
		// block.
		if(!newState.method_11654(MAIN)) return;
		if(newState.method_11654(OPEN)) {
			if(freight) {
				PTMWorld.playSoundB(ModSounds.FREIGHT_ELEVATOR_OPEN.get(), (class_1936)level, x, y, z);
			} else if(this.type == ElevatorTypes.OLD) {
				PTMWorld.playSoundB(ModSounds.OLD_ELEVATOR_OPEN.get(), (class_1936)level, x, y, z);	
			} else {
				PTMWorld.playSoundB(ModSounds.MODERN_ELEVATOR_OPEN.get(), (class_1936)level, x, y, z);	
			}
		} else if(!newState.method_11654(OPEN)) {
			if(freight) {
				PTMWorld.playSoundB(ModSounds.FREIGHT_ELEVATOR_CLOSE.get(), (class_1936)level, x, y, z);	
			} else if(this.type == ElevatorTypes.OLD) {
				PTMWorld.playSoundB(ModSounds.OLD_ELEVATOR_CLOSE.get(), (class_1936)level, x, y, z);	
			} else {
				PTMWorld.playSoundB(ModSounds.MODERN_ELEVATOR_CLOSE.get(), (class_1936)level, x, y, z);	
			}
		}
	}

	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		class_2350 dir = PTMBlock.getDirection(state);

		// Height starts at 1 and grows by 1 for each class_2189 or ElevatorDoorTop block above,
		// and by 0.5 for a class_2482 with field_11501 class_2771.field_12679. At most three
		// blocks are checked, and a slab does not end the loop. For example, class_2189, slab,
		// then another block gives 2.5.
		float height = 1;
		for(int i = 1; i < 4; i++) {
			if((PTMBlock.getBlock(level, x, y + i, z) instanceof class_2189) || (PTMBlock.getBlock(level, x, y + i, z) instanceof ElevatorDoorTop)) {
				height += 1;
			} else if((PTMBlock.getBlock(level, x, y + i, z) instanceof class_2482) && PTMBlock.getBlockState(level, x, y + i, z).method_11654(class_2482.field_11501) == class_2771.field_12679) {
				height += 0.5f;	
			} else break;
		}

		// The height is saved on whichever of the three block entity types is present, then
		// method_5431 is called; the collision shape reads the value back.
		if(level.method_8321(pos) instanceof OldElevatorDoorBlockEntity oldBlockEntity) {
			oldBlockEntity.height = height;
			oldBlockEntity.method_5431();
		} else if(level.method_8321(pos) instanceof ModernElevatorDoorBlockEntity modernBlockEntity) {
			modernBlockEntity.height = height;
			modernBlockEntity.method_5431();
		} else if(level.method_8321(pos) instanceof GlassElevatorDoorBlockEntity glassBlockEntity) {
			glassBlockEntity.height = height;
			glassBlockEntity.method_5431();
		}	

		// Top blocks fill whole levels only: height 2.5 places one at y+1, while height 4 places
		// three.
		for(int i = 1; i < Math.floor(height); i++) {
			PTMBlock.setBlock(ModBlocks.ELEVATOR_DOOR_TOP.get(), dir, level, x, y+i, z);
		}

		// The elevator scan runs only when the block type changed, not when the same block only
		// changed state.
		if(state.method_26204().equals(oldState.method_26204())) return;
		Elevator elevator = null;
		double closestDistance = Double.MAX_VALUE;
		// Uses the same 384-position probe as the call button, but ranks candidates by horizontal
		// distance only, with Y set to 0 on both sides, so a car on another floor can still be
		// nearest; the chosen elevator then has updateFloors called.
		for(int i = -3; i <= 3; i += 3) {
			for(int j = -128; j < 128; j += 2) {
				class_2338 candidatePos = Positions.universal(pos, i, j, 2, dir);
				if(PTMEntity.exists(Elevator.class, 3d, level, candidatePos.method_10263(), candidatePos.method_10264(), candidatePos.method_10260())) {
					Elevator candidate = (Elevator) PTMEntity.getNearest(Elevator.class, 3d, level, candidatePos.method_10263(), candidatePos.method_10264(), candidatePos.method_10260());
					double distance = new class_243(candidate.method_19538().field_1352, 0, candidate.method_19538().field_1350).method_1022(new class_243(x, 0, z));
					if (distance < closestDistance) {
						closestDistance = distance;
						elevator = candidate;
					}
				}
			}
		}
		if(elevator != null) elevator.updateFloors();
	}

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
		// Cleanup runs only when the block itself is replaced, not on state changes such as
		// toggling OPEN; for any of the three door block entity types, method_8544 and method_8455
		// are called at pos.
		if(state.method_26204() != newState.method_26204()) {
			if (level.method_8321(pos) instanceof OldElevatorDoorBlockEntity) {
				level.method_8544(pos);
				level.method_8455(pos, this);
			} else if (level.method_8321(pos) instanceof ModernElevatorDoorBlockEntity) {
				level.method_8544(pos);
				level.method_8455(pos, this);
			} else if (level.method_8321(pos) instanceof GlassElevatorDoorBlockEntity) {
				level.method_8544(pos);
				level.method_8455(pos, this);
			}
			int x = pos.method_10263();
			int y = pos.method_10264();
			int z = pos.method_10260();
			// Clears up to three ElevatorDoorTop blocks directly above and stops at the first
			// block of another kind, matching the at most three tops placed when the door is
			// placed.
			for(int i = 1; i < 4; i++) {
				if(PTMBlock.getBlock(level, x, y + i, z) instanceof ElevatorDoorTop) {
					PTMBlock.setToAir(level, x, y + i, z);
				} else break;
			}
		}
	}
}
