/*
 * Glass variant of ElevatorDoorBlock, built with ElevatorTypes.GLASS; its codec rebuilds it from
 * block properties, and it creates its block entity from GLASS_ELEVATOR_DOOR_ENTITY.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.glass;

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

public class GlassElevatorDoor extends ElevatorDoorBlock {
    /**
     * Uses the same base properties and sound type as ElevatorDoorTop.
     */
    public GlassElevatorDoor() {
        this(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533));
    }

    public GlassElevatorDoor(class_4970.class_2251 pProperties) {
        super(ElevatorTypes.GLASS, pProperties);
    }

    /**
     * The codec calls the properties constructor, so blocks rebuilt from it also get
     * ElevatorTypes.GLASS.
     */
    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(GlassElevatorDoor::new);
    }

    public class_2586 method_10123(class_2338 pPos, class_2680 pState) {
        return ModBlockEntities.GLASS_ELEVATOR_DOOR_ENTITY.get().method_11032(pPos, pState);
    }
}
