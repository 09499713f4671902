package com.lanravel.ptm2.engine.layering;

import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

/**
 * Base of the mod's animated mobs that are no vehicles, such as the elevators: a path-finding
 * mob with its own animation cache. Subclasses register their animation controllers.
 */
public abstract class EntityLayer extends class_1314 implements GeoEntity {

    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);

    protected EntityLayer(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory;
    }
}
