package com.lanravel.ptm2.engine.animation.core.animation;

import com.lanravel.ptm2.engine.animation.core.DataTickets;
import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;

import java.util.HashMap;
import java.util.Map;

/**
 * What one frame knows about the animatable being drawn, handed to each controller's handler in
 * turn and then to the model's setCustomAnimations: the animatable, the partial tick, whether it
 * moves, and the data the renderer and the model put in by ticket.
 */
public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float partialTick;
    private final boolean isMoving;
    private final Map<DataTickets<?>, Object> data = new HashMap<>();

    public AnimationState(T animatable, float partialTick, boolean isMoving) {
        this.animatable = animatable;
        this.partialTick = partialTick;
        this.isMoving = isMoving;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public float getPartialTick() {
        return this.partialTick;
    }

    public boolean isMoving() {
        return this.isMoving;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTickets<D> ticket) {
        return (D) this.data.get(ticket);
    }

    public <D> void setData(DataTickets<D> ticket, D value) {
        this.data.put(ticket, value);
    }
}
