/*
 * Two-part elevator call button: pressing the upper or lower half picks a nearby elevator and
 * queues the floor the button belongs to. use runs the base button behaviour first. It then scans
 * for elevators and rates each by the direction of its queued floors. It prefers the nearest one
 * already going the requested way, then the nearest idle one. The chosen elevator's
 * requestedFloors gets a "#<y>," entry and the pressed half is lit, unless the floor is restricted
 * and no KEYCARD is held.
 */
package com.lanravel.ptm2.objects.entities.elevator.button;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorFloor;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class DoubleElevatorButtonBlock extends ElevatorButtonBlock {
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // Same box as the single button but spanning 3.5 to 11.5 in y rather than 5 to 10, leaving
        // room for both halves.
        return PTMBlock.box(6, 3.5, -0.6, 11, 11.5, 0.4, offset, state.method_11654(FACING));
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        // The base use clears the lights when a TECHNICAL_WRENCH is held and plays the click on
        // the client; its result is returned only when no elevator is chosen.
        class_1269 result = super.use(state, level, pos, entity, hand, hit);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (entity != null && PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity))
            return class_1269.field_5812;

        // Door types are searched in list order until a result is not the same object as
        // class_2338.field_10980; each search overwrites floorY, so the y - 1 start is replaced by
        // a search result.
        int floorY = y - 1;
        class_2338 pos2 = class_2338.field_10980;
        List<class_2248> doors = Arrays.asList(ModBlocks.OLD_ELEVATOR_DOOR.get(), ModBlocks.MODERN_ELEVATOR_DOOR.get(), ModBlocks.GLASS_ELEVATOR_DOOR.get());
        for (class_2248 door : doors) {
            if (pos2 != class_2338.field_10980)
                break;
            pos2 = PTMBlock.findClosestInLevel(door, 2, level, x, y, z);
            floorY = pos2.method_10264();
        }

        Elevator elevator = null;
        class_2350 dir = state.method_11654(FACING);
        // Upper half calls an elevator going up, lower half one going down
        boolean isUpperHalf = ((hit.method_17784().field_1351 - pos.method_10264()) > .5);
        List<Elevator> elevators = new ArrayList<>();

        // 7 offsets (-9 to 9, step 3) by 128 offsets (-128 to 126, step 2), placed by
        // Positions.universal relative to FACING; each distinct Elevator within 3 of a probe is
        // kept once.
        for (int i = -9; i <= 9; i += 3)
            for (int j = -128; j < 128; j += 2) {
                class_2338 pos3 = Positions.universal(pos, i, j, 2, dir);
                if (PTMEntity.exists(Elevator.class, 3, level, pos3.method_10263(), pos3.method_10264(), pos3.method_10260())) {
                    Elevator e = (Elevator) PTMEntity.getNearest(Elevator.class, 3, level, pos3.method_10263(), pos3.method_10264(), pos3.method_10260());
                    if (!elevators.contains(e))
                        elevators.add(e);
                }
            }

        // Sorting by method_10262 distance from the button makes each later pick the nearest
        // match.
        elevators.sort(Comparator.comparingDouble(e -> e.method_24515().method_10262(pos)));

        boolean allAvailable = true;
        Map<Integer, Integer> busyStates = new HashMap<>();
        for (Elevator e : new ArrayList<>(elevators)) {
            int movingDirection = 0;

            // Only the last non-empty entry counts: with "#64,#70," and method_31478 at 68, 70
            // against 68 gives 1; no entries leave 0, meaning idle.
            String[] rqs = Converter.split(e.requestedFloors, ',');
            for (String rq : rqs) {
                String s = rq.replace("#", "");
                if (!s.isEmpty()) {
                    int floor = Converter.toInt(rq.replace("#", ""));
                    movingDirection = Integer.compare(floor, e.method_31478());
                }
            }

            busyStates.put(e.method_5628(), movingDirection);
            if (movingDirection != 0)
                allAvailable = false;
        }

        // First choice: the nearest elevator moving the way of the pressed half, 1 for the upper
        // half and -1 for the lower.
        for (Elevator e : new ArrayList<>(elevators)) {
            if (busyStates.get(e.method_5628()) == null)
                continue;

            int moveDir = busyStates.get(e.method_5628());

            if (isUpperHalf && (moveDir == 1)) {
                elevator = e;
                break;
            }
            
            if (!isUpperHalf && (moveDir == -1)) {
                elevator = e;
                break;
            }
        }

        // Fallback: the nearest idle elevator, whichever half was pressed.
        if (elevator == null)
            for (Elevator e : new ArrayList<>(elevators)) {
                if (busyStates.get(e.method_5628()) == null)
                    continue;

                int moveDir = busyStates.get(e.method_5628());

                if (isUpperHalf && (moveDir == 0)) {
                    elevator = e;
                    break;
                }
    
                if (!isUpperHalf && (moveDir == 0)) {
                    elevator = e;
                    break;
                }
            }

        // When all are idle this picks the nearest, the same one the fallback found.
        if (allAvailable && !elevators.isEmpty())
            elevator = elevators.get(0);

        if (elevator != null) {
            boolean restricted = false;
            // The floor is restricted if any floorList entry at floorY is flagged restricted.
            for (ElevatorFloor ef : elevator.floorList)
                if (ef.yLevel == floorY && ef.restricted) {
                    restricted = true;
                    break;
                }
            if (!restricted || PTMEntity.itemInMainHand(ModItems.KEYCARD.get(), entity)) {
                // The "#<y>," format is what the direction parsing above reads back.
                elevator.requestedFloors = elevator.requestedFloors + "#" + floorY + ",";

                class_2680 res = isUpperHalf ? state.method_11657(TOP_LIT, true) : state.method_11657(BOTTOM_LIT, true);
                PTMBlock.replaceState(res, level, pos.method_10263(), pos.method_10264(), pos.method_10260());
            }
            // Succeeds whenever an elevator was chosen, even if a restricted floor blocked the
            // request.
            return class_1269.field_5812;
        }
        
        return result;
    }
}
