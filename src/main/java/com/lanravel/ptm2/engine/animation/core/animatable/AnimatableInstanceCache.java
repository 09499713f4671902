package com.lanravel.ptm2.engine.animation.core.animatable;

import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;

/**
 * Keeps the animation managers of one animatable object, one for each instance id it is drawn
 * under. Each animatable holds its own cache and answers it from getAnimatableInstanceCache.
 */
public abstract class AnimatableInstanceCache<T extends GeoAnimatable> {
    protected final T animatable;

    protected AnimatableInstanceCache(T animatable) {
        this.animatable = animatable;
    }

    /**
     * The manager for the instance id, made on first use: making it asks the animatable to
     * register its controllers.
     */
    public abstract AnimatableManager<T> getManagerForId(long uniqueId);
}
