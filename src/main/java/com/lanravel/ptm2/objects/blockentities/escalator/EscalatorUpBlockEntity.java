package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.engine.animation.animatable.GeoBlockEntity;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animatable.AnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animatable.SingletonAnimatableInstanceCache;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The moving steps of an escalator belt going up. The steps loop for as long as the belt stands;
 * AnimationHandler keeps every belt of a level on one shared tick, so the steps of neighbouring
 * belts line up.
 */
public class EscalatorUpBlockEntity extends PlatformBlockEntity implements GeoBlockEntity {
    private final AnimationController<?> controller = new AnimationController<>(this, "controller", 0, this::predicate);
    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);

    public EscalatorUpBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ESCALATOR_UP_ENTITY.get(), pos, state);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        controller.setAnimation(RawAnimation.begin().thenLoop("animation.escalator.up"));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(controller);
    }

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory;
    }
}
