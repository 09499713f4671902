/*
 * Elevator entity variant that records the OLD id from ElevatorTypes in the inherited type field
 * when built. Its method_31480 returns a fresh class_1799 holding the OLD_ELEVATOR registered
 * item.
 */
package com.lanravel.ptm2.objects.entities.elevator.old;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class OldElevator extends Elevator implements GeoEntity {
    public OldElevator(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
        this.type = ElevatorTypes.OLD.getID();
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.OLD_ELEVATOR.get());
    }
}
