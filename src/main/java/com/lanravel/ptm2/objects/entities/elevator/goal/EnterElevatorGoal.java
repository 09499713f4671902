/*
 * Steers a Pedestrian that is waiting for an elevator into the car. The start check looks up the
 * pedestrian's elevator through PedestrianManager and caches it with its block position, and the
 * continue check reuses that cache. The target method offers the car's center only while the car
 * is stopped, its doors are open and finishTimer is zero. class_2338.field_10980 means no elevator
 * and is compared by reference.
 */
package com.lanravel.ptm2.objects.entities.elevator.goal;

import com.lanravel.ptm2.dimension.physical.PedestrianManager;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;

import net.minecraft.class_1379;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

public class EnterElevatorGoal extends class_1379 {

    private class_2338 elevatorPos = class_2338.field_10980;
    private Elevator elevator;

    public EnterElevatorGoal(Pedestrian pedestrian, double speedModifier) {
        super(pedestrian, speedModifier, 10);
    }

    @Override
    public boolean method_6264() {
        Pedestrian pedestrian = (Pedestrian) this.field_6566;
        elevator = PedestrianManager.elevator(pedestrian);
        if (elevator != null && !pedestrian.elevatorFull) {
            // This is a fresh object, so it never equals the sentinel by reference. The sentinel
            // is set whenever no elevator is found, so the elevator field is non-null whenever the
            // position is set.
            elevatorPos = new class_2338(elevator.method_31477(), elevator.method_31478(), elevator.method_31479());
        } else elevatorPos = class_2338.field_10980;

        return super.method_6264()
                && elevatorPos != class_2338.field_10980
                && !PTMEntity.isRiding(pedestrian)
                && !pedestrian.droppedOff
                && pedestrian.currentState == Pedestrian.State.WAIT_FOR_ELEVATOR
                && !pedestrian.elevatorFull;
    }

    @Override
    public boolean method_6266() {
        Pedestrian pedestrian = (Pedestrian) this.field_6566;
        return super.method_6266()
                && elevatorPos != class_2338.field_10980
                && !PTMEntity.isRiding(pedestrian)
                && !pedestrian.droppedOff
                && pedestrian.currentState == Pedestrian.State.WAIT_FOR_ELEVATOR
                && !pedestrian.elevatorFull;
    }

    @Nullable
    protected class_243 method_6302() {
        Pedestrian entity = (Pedestrian)this.field_6566;
        // Within 2.25 blocks of the car's center at floor height, the pedestrian calls method_5804
        // with the elevator. The center becomes the target only if elevator.method_5860(entity)
        // then holds; otherwise the result is null.
        if (elevatorPos != class_2338.field_10980 && !PTMEntity.isRiding(entity) && elevator.speed == 0 && elevator.doorsOpen && !entity.droppedOff && elevator.finishTimer == 0 && !entity.elevatorFull) {
            class_243 center0 = elevator.method_5829().method_1005();
            class_243 center = new class_243(center0.field_1352, elevator.method_31478(), center0.field_1350);
            double d = center.method_1022(entity.method_19538());
            if (d < 2.25d) entity.method_5804(elevator);

            if (elevator.method_5860(entity) && elevator.doorsOpen)
                return center;
        }
        return null;
    }
}
