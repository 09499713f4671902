package com.lanravel.ptm2.engine.animation.animatable;

import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;
import com.lanravel.ptm2.engine.animation.util.RenderUtils;

/**
 * A block entity animated by the animation engine. Block entities have no age of their own, so
 * their animations play against the client's tick.
 */
public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        return RenderUtils.getCurrentTick();
    }
}
