/*
 * Defines the old elevator door block, which hands the OLD elevator type and its block properties
 * to the shared ElevatorDoorBlock. It supplies a codec built from the properties constructor and
 * creates its block entity from the registered old-door entity type.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.old;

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

public class OldElevatorDoor extends ElevatorDoorBlock {
    public OldElevatorDoor() {
        // The no-argument constructor copies the properties of an existing vanilla block, swaps in
        // a different sound group, and forwards them to the properties constructor.
        this(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533));
    }

    public OldElevatorDoor(class_4970.class_2251 properties) {
        super(ElevatorTypes.OLD, properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec rebuilds the block through the properties constructor, so that constructor
        // must stay in place.
        return method_54094(OldElevatorDoor::new);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Builds the block entity from the registered type rather than calling its constructor
        // directly.
        return ModBlockEntities.OLD_ELEVATOR_DOOR_ENTITY.get().method_11032(pos, state);
    }
}
