package com.lanravel.ptm2.engine.animation.animatable;

import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;

import net.minecraft.class_1297;

/**
 * An entity animated by the animation engine. Its animations play against the entity's age.
 */
public interface GeoEntity extends GeoAnimatable {
    @Override
    default double getTick(Object entity) {
        return ((class_1297) entity).field_6012;
    }
}
