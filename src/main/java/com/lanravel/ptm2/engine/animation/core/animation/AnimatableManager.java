/*
 * Builds the fixed, ordered set of controllers for one animatable instance. The constructor hands
 * a fresh ControllerRegistrar to the animatable's registerControllers, then copies what was added
 * into an unmodifiable map. The model walks this map every frame. The registrar is local to the
 * constructor, so nothing added to it later reaches the manager.
 */
package com.lanravel.ptm2.engine.animation.core.animation;

import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The controllers of one animatable instance, by name, in the order they were registered.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers;

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        Map<String, AnimationController<T>> registered = new LinkedHashMap<>();
        for (Map.Entry<String, AnimationController<?>> entry : registrar.controllers.entrySet()) {
            // Generics are erased, so this cast checks nothing at run time; the copy keeps the
            // registrar's order.
            registered.put(entry.getKey(), (AnimationController<T>) entry.getValue());
        }
        this.controllers = Collections.unmodifiableMap(registered);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return this.controllers;
    }

    /**
     * Handed to GeoAnimatable.registerControllers. A controller added under a name already taken
     * replaces the earlier one.
     */
    public static final class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

        public ControllerRegistrar add(AnimationController<?> controller) {
            // Re-putting a name keeps its first position: adding a, b, then a again gives the
            // order a, b, holding the second a.
            if (this.controllers.put(controller.getName(), controller) != null) {
                PTMLogger.warn("Animation controller " + controller.getName() + " registered twice; the last one is kept");
            }
            // Returning the registrar lets calls chain, as add(x).add(y).
            return this;
        }
    }
}
