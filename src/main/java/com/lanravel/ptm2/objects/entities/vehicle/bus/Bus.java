/*
 * Bus behaviour shared by the PTM bus models: it tags the vehicle as BUS, supplies the car
 * gear-shift and bus crash sounds, draws the inherited transport dashboard and info screen, and
 * picks an animation id. Subclasses inherit all of this and mostly add only their own item.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1130.PTM1130;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1140.PTM1140;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1210.PTM1210;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1255.PTM1255;

import net.minecraft.class_1041;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;

public class Bus extends Transport implements GeoEntity {

    public Bus(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);

        this.vehicleType = VehicleTypes.BUS;
        this.method_5977(true);
    }

    @Override
    public void renderDashboard(class_310 minecraft, class_1041 window, class_332 guiGraphics, class_1657 player) {
        // The dashboard is drawn first and the info screen second, so anything the second draws
        // lands over the first; the minecraft argument is not passed on.
        this.renderTransportDashboard(window, guiGraphics, player);
        this.renderTransportInfoScreen(window, guiGraphics, player);
    }

    @Override
    public class_3414 gearShiftSound() {
        return ModSounds.CAR_GEAR.get();
    }

    @Override
    public class_3414 crashSound() {
        return ModSounds.BUS_CRASH.get();
    }

    @Override
    public String animationID() {
        String name = this.method_5477().getString();
        // model number following the "ptm_" prefix of the entity name
        String id = name.substring(name.indexOf("ptm_") + 4);

        // Subclass checks run before the name prefixes, so these four models keep a fixed id
        // whatever the entity name reads.
        if (this instanceof PTM1255) {
            return "ptm1255";
        }
        if (this instanceof PTM1210) {
            return "ptm1210";
        }
        if (this instanceof PTM1140) {
            return "ptm1140";
        }
        if (this instanceof PTM1130) {
            return "ptm1130";
        }

        // Longer prefixes are tested before shorter ones that share their start, so id 1234 gives
        // ptm123x rather than ptm12xx and 1320 gives ptm132x rather than ptm13xx; a name without
        // ptm_ makes indexOf return -1, so id starts at index 3.
        if (id.startsWith("132")) {
            return "ptm132x";
        } else if (id.startsWith("128")) {
            return "ptm128x";
        } else if (id.startsWith("123")) {
            return "ptm123x";
        } else if (id.startsWith("11")) {
            return "ptm11xx";
        } else if (id.startsWith("12")) {
            return "ptm12xx";
        } else if (id.startsWith("13")) {
            return "ptm13xx";
        }

        // Ids matching no prefix, such as 1400, fall back to the Transport default.
        return super.animationID();
    }

}
