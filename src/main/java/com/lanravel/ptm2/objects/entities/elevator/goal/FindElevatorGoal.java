/*
 * Walks a waiting Pedestrian to its elevator call button, turns it toward the button's facing and
 * right-clicks the button, then holds off for a cooldown. pressed and pressedTimer are shared by
 * all three methods. setPressed(true) starts a 300-step cooldown, and only the start check counts
 * it down, one step per call, keeping the goal from starting meanwhile. Riding clears the flag,
 * and open doors on the known elevator count as a press, so both checks stop the goal in those
 * cases.
 */
package com.lanravel.ptm2.objects.entities.elevator.goal;

import com.lanravel.ptm2.dimension.physical.PedestrianManager;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;

import net.minecraft.class_1379;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

public class FindElevatorGoal extends class_1379 {

    private class_2338 buttonPos;
    private Elevator elevator;
    private boolean pressed = false;
    private int pressedTimer = 0;

    public FindElevatorGoal(Pedestrian pedestrian, double speedModifier) {
        super(pedestrian, speedModifier, 10);
    }

    @Override
    public boolean method_6264() {
        Pedestrian pedestrian = (Pedestrian)this.field_6566;
        this.buttonPos = PedestrianManager.elevatorButton(pedestrian);
        this.elevator = PedestrianManager.elevator(pedestrian);

        // Once the timer is back at zero, the flag is dropped so a new press can happen; the
        // lookups above still run even on cooldown calls.
        if (pressedTimer > 0) {
            pressedTimer--;
            return false;
        } else if (pressedTimer == 0) pressed = false;

        if (PTMEntity.isRiding(pedestrian)) {
            setPressed(false);
            return false;
        }

        if (elevator != null && elevator.doorsOpen) {
            setPressed(true);
            return false;
        }

        // buttonPos is compared by reference with class_2338.field_10980, so only that exact
        // object means there is no button.
        return super.method_6264()
                && buttonPos != class_2338.field_10980
                && !PTMEntity.isRiding(pedestrian)
                && !pressed
                && !pedestrian.droppedOff
                && pedestrian.currentState == Pedestrian.State.WAIT_FOR_ELEVATOR;
    }

    @Override
    public boolean method_6266() {
        Pedestrian pedestrian = (Pedestrian)this.field_6566;

        if (PTMEntity.isRiding(pedestrian)) {
            setPressed(false);
            return false;
        }

        if (elevator != null && elevator.doorsOpen) {
            setPressed(true);
            return false;
        }

        return super.method_6266()
                && buttonPos != class_2338.field_10980
                && !PTMEntity.isRiding(pedestrian)
                && !pressed
                && !pedestrian.droppedOff
                && pedestrian.currentState == Pedestrian.State.WAIT_FOR_ELEVATOR;
    }

    @Nullable
    protected class_243 method_6302() {
        Pedestrian entity = (Pedestrian)this.field_6566;
        class_1937 level = entity.method_37908();

        if (buttonPos != class_2338.field_10980 && !entity.droppedOff) {
            class_2350 direction = PTMBlock.getDirection(PTMBlock.getBlockState(level, buttonPos));
            // The walk target is the position from buttonPos.method_10074(), not the button
            // itself. Within 1 block of it, the pedestrian turns to the button block's facing.
            class_2338 elevatorPos = buttonPos.method_10074();

            class_243 vec = Converter.toVec(elevatorPos);
            if (vec.method_1022(entity.method_19538()) < 1d) {
                PTMEntity.setYaw45(Rotation8.toDeg(direction), entity);

                if (!pressed) {
                    // A press happens only when no elevator is known, or when the known one has an
                    // empty elevator.method_5685() and shut doors, so an occupied or open car is
                    // not called again.
                    boolean canPress = (elevator == null || (elevator.method_5685().isEmpty() && !elevator.doorsOpen));

                    if (canPress) {
                        PTMBlock.rightClick(level, buttonPos, null);
                        setPressed(true);
                    }

                    if (elevator != null && elevator.doorsOpen) {
                        if (elevator.method_5860(entity)) return null;
                    }
                }
            }

            return vec;
        }

        return null;
    }

    /**
     * Only a first press with the timer at zero arms the cooldown, which then lasts 300 start
     * checks. Every other call, including setPressed(true) while already pressed, clears the flag
     * and leaves the timer as it is.
     */
    private void setPressed(boolean pressed) {
        if (pressed && pressedTimer == 0 && !this.pressed) {
            this.pressed = true;
            this.pressedTimer = 300;
        } else this.pressed = false;
    }
}
