package com.lanravel.ptm2.engine.animation.core.animatable;

import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;

/**
 * Anything the animation engine animates: an entity, a block entity. It names its controllers
 * once, keeps the cache of its animation managers, and tells the tick its animations play
 * against.
 */
public interface GeoAnimatable {
    /**
     * Called once for each instance, when its manager is first needed; every controller added here
     * is processed on every frame the instance is drawn, in the order added.
     */
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache<?> getAnimatableInstanceCache();

    /**
     * The current tick of the object, in game ticks. The object is the animatable itself for
     * entities and block entities.
     */
    double getTick(Object object);
}
