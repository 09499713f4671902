/*
 * Block entity whose type comes from ModBlockEntities.PARKING_SPACE_ENTITY; it applies any update
 * tag it receives through load and builds its sync packet from itself.
 */
package com.lanravel.ptm2.objects.blockentities.parking_space;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class ParkingSpaceBlockEntity extends PlatformBlockEntity {

    public ParkingSpaceBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.PARKING_SPACE_ENTITY.get(), position, state);
    }

    @Override
    public void handleUpdateTag(class_2487 nbt) {
        // Incoming update data goes straight into load, so whatever the sending side wrote is
        // applied in full to this entity.
        this.load(nbt);
    }

    /**
     * The packet comes from class_2622.method_38585 given this entity, and the raw cast fits it to
     * the declared generic type.
     */
    public class_2596<class_2602> method_38235() {
        return (class_2596) class_2622.method_38585(this);
    }
}
