package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1322;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1320.PTM1320;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3414;

/**
 * The electric version of the PTM-1320: the same body, seats, door and animations, with its own
 * paint, engine and sounds.
 */
public class PTM1322 extends PTM1320 {

    public PTM1322(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1322.get());
    }

    /**
     * This model has sounds of its own for the front door, so it does not borrow the back door's.
     */
    @Override
    public class_3414 frontDoorOpenSound() {
        return ModSounds.get(this, "front_door_open");
    }

    @Override
    public class_3414 frontDoorCloseSound() {
        return ModSounds.get(this, "front_door_close");
    }

    /**
     * Five engine sounds, engine1 to engine5.
     */
    @Override
    public int engineBaseSoundsCount() {
        return 5;
    }
}
