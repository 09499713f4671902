package com.lanravel.ptm2.engine.animation.core.animatable;

import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;

/**
 * The cache of an animatable that is one instance only, such as an entity or a block entity: every
 * instance id gets the same manager. The manager is made on the first call, not in the constructor,
 * because the cache is usually built in a field initializer before the controllers it will
 * register exist.
 */
public class SingletonAnimatableInstanceCache<T extends GeoAnimatable> extends AnimatableInstanceCache<T> {
    private AnimatableManager<T> manager;

    public SingletonAnimatableInstanceCache(T animatable) {
        super(animatable);
    }

    @Override
    public AnimatableManager<T> getManagerForId(long uniqueId) {
        if (this.manager == null) {
            this.manager = new AnimatableManager<>(this.animatable);
        }

        return this.manager;
    }
}
