/*
 * Elevator entity variant that, on construction, stores the MODERN id from ElevatorTypes in the
 * inherited type field. Its method_31480 answers with a new class_1799 built from the
 * MODERN_ELEVATOR registered item.
 */
package com.lanravel.ptm2.objects.entities.elevator.modern;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class ModernElevator extends Elevator implements GeoEntity
{
    public ModernElevator(class_1299<? extends class_1314> entityType, class_1937 level)
    {
        super(entityType, level);
        this.type = ElevatorTypes.MODERN.getID();
    }

    @Override
    public class_1799 method_31480()
    {
        return new class_1799(ModItems.MODERN_ELEVATOR.get());
    }
}
