package com.lanravel.ptm2.engine.layering;

import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

/**
 * Base of the mod's animated mobs that are no vehicles, such as the elevators: a path-finding
 * mob with its own animation cache. Subclasses register their animation controllers and carry
 * their state to the client in sync(), which runs every tick. Like any mob it seats its riders,
 * may be despawned and may be pushed, unless the subclass turns that off.
 */
public abstract class EntityLayer extends class_1314 implements GeoEntity {

    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);
    private boolean passengersSitting = true;
    private boolean canBeRemoved = true;
    private boolean pushable = true;

    protected EntityLayer(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory;
    }

    @Override
    public void method_5670() {
        super.method_5670();
        sync();
    }

    /**
     * The server writes the subclass's fields into the synced data and the client reads them back.
     */
    public abstract void sync();

    public void setPassengersSitting(boolean passengersSitting) {
        this.passengersSitting = passengersSitting;
    }

    /**
     * Whether the mob may be despawned when no player is near.
     */
    public void setCanBeRemoved(boolean canBeRemoved) {
        this.canBeRemoved = canBeRemoved;
    }

    public void setPushable(boolean pushable) {
        this.pushable = pushable;
    }

    @Override
    public boolean shouldRiderSit() {
        return passengersSitting;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return canBeRemoved && super.method_5974(distanceSquared);
    }

    @Override
    public boolean method_5810() {
        return pushable && super.method_5810();
    }
}
