/*
 * Glass-walled variant of Elevator. The constructor tags the entity with the GLASS elevator type
 * ID, and method_31480 gives back a stack of the glass elevator item.
 */
package com.lanravel.ptm2.objects.entities.elevator.glass;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class GlassElevator extends Elevator implements GeoEntity {

    public GlassElevator(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        // Assigned after super returns, so this is the type value the instance keeps.
        this.type = ElevatorTypes.GLASS.getID();
    }

    @Override
    public class_1799 method_31480() {
        // Builds a new stack on every call.
        return new class_1799(ModItems.GLASS_ELEVATOR.get());
    }
}
