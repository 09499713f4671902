package com.lanravel.ptm2.engine.animation.core;

import com.lanravel.ptm2.engine.animation.model.EntityModelData;

import net.minecraft.class_1297;

/**
 * Typed keys for the data an AnimationState carries. A ticket only names the data and its type;
 * two tickets are the same key only when they are the same object.
 */
public final class DataTickets<D> {
    /** The animatable's tick, in game ticks, that its controllers play against. */
    public static final DataTickets<Double> TICK = new DataTickets<>("tick", Double.class);
    /** The entity being drawn. */
    public static final DataTickets<class_1297> ENTITY = new DataTickets<>("entity", class_1297.class);
    /** Sitting, child, head yaw and head pitch of the entity being drawn. */
    public static final DataTickets<EntityModelData> ENTITY_MODEL_DATA = new DataTickets<>("entity_model_data", EntityModelData.class);

    private final String id;
    private final Class<? extends D> type;

    public DataTickets(String id, Class<? extends D> type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String toString() {
        return "DataTicket{" + this.id + ", " + this.type.getSimpleName() + "}";
    }
}
