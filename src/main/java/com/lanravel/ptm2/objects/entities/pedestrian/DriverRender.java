/*
 * Draws Driver entities with a `DriverModel` and sets `field_4673` to 0.5 at construction.
 */
package com.lanravel.ptm2.objects.entities.pedestrian;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_5617;

public class DriverRender extends GeoEntityRenderer<Driver> {

    public DriverRender(class_5617.class_5618 context) {
        super(context, new DriverModel());
        field_4673 = 0.5f;
    }
}
