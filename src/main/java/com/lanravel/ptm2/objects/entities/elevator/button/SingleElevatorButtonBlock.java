/*
 * Handles a click on a single elevator call button by finding the floor it serves and the nearest
 * elevator, then queuing that floor on the elevator. use lets the parent button logic run first.
 * It then shifts its search origin past a neighbouring button and takes the floor height from the
 * nearest door of one of three door types. Next it scans the shaft for elevator entities, appends
 * the floor to requestedFloors and lights the button, with restricted floors needing a keycard.
 */
package com.lanravel.ptm2.objects.entities.elevator.button;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorFloor;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class SingleElevatorButtonBlock extends ElevatorButtonBlock {

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
    	// Runs the same logic as use and converts its class_1269 result through
    	// PlatformInteraction.item, so both entry points behave alike.
    	return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

	@Override
	public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand,
			class_3965 hit) {
		// The parent logic always runs first; its result is returned only when no wrench is held
		// and no elevator is found.
		class_1269 result = super.use(state, level, pos, entity, hand, hit);
		
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// A technical wrench in the main hand ends the call here, after the parent logic but
		// before any floor is requested.
		if(entity != null && PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
			return class_1269.field_5812;
		}
			
		class_2350 dir = (class_2350) state.method_11654(FACING);
		// When the block to the left (relative to FACING) is also a button, the search origin
		// moves two blocks to the right, and the mirror case moves it two to the left; with no
		// neighbouring button the origin stays at pos.
		if(PTMBlock.getBlock(level, Positions.left(pos, dir)) instanceof ElevatorButtonBlock) {
			class_2338 neighborPos = Positions.right(pos, dir, 2);
			x = neighborPos.method_10263();
			y = neighborPos.method_10264();
			z = neighborPos.method_10260();
		} else if(PTMBlock.getBlock(level, Positions.right(pos, dir)) instanceof ElevatorButtonBlock) {
			class_2338 neighborPos = Positions.left(pos, dir, 2);
			x = neighborPos.method_10263();
			y = neighborPos.method_10264();
			z = neighborPos.method_10260();
		}
		
		int floorY = y-1;
		class_2338 closestDoorPos = class_2338.field_10980;
		List<class_2248> doors = Arrays.asList(ModBlocks.OLD_ELEVATOR_DOOR.get(), ModBlocks.MODERN_ELEVATOR_DOOR.get(), ModBlocks.GLASS_ELEVATOR_DOOR.get());
		// Door types are tried in list order; the loop stops at the first search whose result is
		// not, by reference, class_2338.field_10980, and floorY takes the Y of each result, so the
		// y-1 default is replaced on the first pass.
		for(class_2248 door : doors) {
			if(closestDoorPos != class_2338.field_10980) break;
			closestDoorPos = PTMBlock.findClosestInLevel(door, 2, level, x, y, z);
			floorY = closestDoorPos.method_10264();
		}
		
		// Search the shaft in front of the button for the nearest elevator
		Elevator elevator = null;
		double closestDistance = Double.MAX_VALUE;
		// Probes three columns (i = -3, 0, 3) with j from -128 to 126 in steps of 2, 384 positions
		// in all, built from pos rather than the shifted origin; hits within 3.0 are ranked by
		// straight-line distance to the shifted origin, and the strict comparison keeps the first
		// of equal candidates.
		for(int i = -3; i <= 3; i+=3) {
			for(int j = -128; j < 128; j+=2) {
				class_2338 candidatePos = Positions.universal(pos, i, j, 2, dir);
				
				if(PTMEntity.exists(Elevator.class, 3.0D, level, candidatePos.method_10263(), candidatePos.method_10264(), candidatePos.method_10260())) {
					Elevator candidate = (Elevator) PTMEntity.getNearest(Elevator.class, 3.0D, level, candidatePos.method_10263(), candidatePos.method_10264(), candidatePos.method_10260());
					double distance = candidate.method_19538().method_1022(new class_243(x, y, z));
					if (distance < closestDistance) {
						closestDistance = distance;
						elevator = candidate;
					}
				}
			}
		}
		
		if(elevator != null) {
			boolean restricted = false;
			// Any floor entry at floorY that is restricted blocks the request unless the player
			// holds a keycard.
			for(ElevatorFloor ef : elevator.floorList) {
				if(ef.yLevel != floorY) continue;
				if(ef.restricted) {
					restricted = true;
					break;
				}
			}
			if(!restricted || PTMEntity.itemInMainHand(ModItems.KEYCARD.get(), entity)){			
				// Appends an entry such as "#64," for floorY 64; each press appends again, so
				// repeated presses add repeated entries.
				elevator.requestedFloors += "#" + floorY + ",";
				PTMBlock.replaceState(state.method_11657(TOP_LIT, true).method_11657(BOTTOM_LIT, true), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
			}
			// Once an elevator is found the call reports class_1269.field_5812, even when a
			// restricted floor refused the request.
			return class_1269.field_5812;
		}
		return result;
	}
}
