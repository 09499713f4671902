/*
 * Defines the modern elevator door block. It passes ElevatorTypes.MODERN and its block properties
 * to ElevatorDoorBlock, and gives each placed door a MODERN_ELEVATOR_DOOR_ENTITY block entity,
 * which holds the door's height and drives its animation.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.modern;

import com.mojang.serialization.MapCodec;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.objects.entities.elevator.door.ElevatorDoorBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class ModernElevatorDoor extends ElevatorDoorBlock {

    public ModernElevatorDoor() {
        // Builds default properties from PlatformBlock.properties with method_9626 applied, then
        // delegates to the properties constructor.
        this(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533));
    }

    public ModernElevatorDoor(class_4970.class_2251 properties) {
        super(ElevatorTypes.MODERN, properties);
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(ModernElevatorDoor::new);
    }

    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return ModBlockEntities.MODERN_ELEVATOR_DOOR_ENTITY.get().method_11032(blockPos, blockState);
    }

}
