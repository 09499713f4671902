/*
 * Defines a mob that, through goals added at priorities 0 to 3, flees players, wanders and runs
 * two more goals. On each method_6007 call it hands its navigation a new target whenever
 * navigation reports idle. It also builds a static attribute set and returns a custom sound from
 * ModSounds.
 */
package com.lanravel.ptm2.objects.entities.pigeon;

import com.lanravel.ptm2.core.init.ModSounds;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class Pigeon extends class_1314 {

    public Pigeon(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        this.method_5977(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void method_5959() {
        super.method_5959();
        // Goals go in at priorities 0 to 3; the flee goal matches every player, since its
        // predicate always returns true, within 12.0F, and uses 1.0D and 1.4D as its two speeds.
        this.field_6201.method_6277(0, new class_1347(this));
        // Flee from players
        this.field_6201.method_6277(1, new class_1338<>(this, class_1657.class, 12.0F, 1.0D, 1.4D, p -> true));
        // Wander
        class_1379 wander = new class_1379(this, 0.8D);
        wander.method_6303(1);
        this.field_6201.method_6277(2, wander);
        this.field_6201.method_6277(3, new class_1376(this));
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // When idle, walk towards a random point 6 blocks away
        if (this.method_5942().method_6357()) {
            // The angle spans 0 to 360 degrees; the target keeps the current y, is offset only
            // along x and z, and is walked to at speed 0.8.
            float ang = this.method_59922().method_43057() * 360.0F;
            class_243 dir = class_243.method_1030(0, ang);
            this.method_5942().method_6337(this.method_23317() + dir.field_1352 * 6.0D, this.method_23318(), this.method_23321() + dir.field_1350 * 6.0D, 0.8D);
        }
    }

    /**
     * Sets the same five base values as the pedestrian mob, but lower: 0.25, 5, 0, 0 and 12.
     */
    public static class_5132 attributes() {
        class_5132.class_5133 builder = class_1308.method_26828();
        builder = builder.method_26868(class_5134.field_23719, 0.25D);
        builder = builder.method_26868(class_5134.field_23716, 5);
        builder = builder.method_26868(class_5134.field_23724, 0);
        builder = builder.method_26868(class_5134.field_23721, 0);
        builder = builder.method_26868(class_5134.field_23717, 12);
        return builder.method_26866();
    }

    protected class_3414 method_5994() {
        return ModSounds.PIGEON.get();
    }
}
