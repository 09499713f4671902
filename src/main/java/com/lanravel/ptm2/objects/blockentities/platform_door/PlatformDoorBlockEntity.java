/*
 * Drives the door's animation from its block state through two controllers that share one
 * predicate: one controller picks the panel shape and the other the opening or closing motion. The
 * predicate reads SINGLE, LEFT and OPEN each time it runs and sets the animations of both
 * controllers, so a state change made by the block appears on the next animation pass.
 */
package com.lanravel.ptm2.objects.blockentities.platform_door;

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

public class PlatformDoorBlockEntity extends PlatformBlockEntity implements GeoBlockEntity {
    /**
     * Both controllers are built with the same predicate and a third argument of 1, and whichever
     * one runs it updates both.
     */
    private final AnimationController<?> shape_controller = new AnimationController<>(this, "shape_controller", 1, this::predicate);
    private final AnimationController<?> controller = new AnimationController<>(this, "controller", 1, this::predicate);

    public PlatformDoorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PLATFORM_DOOR_ENTITY.get(), pos, state);
    }

    /**
     * For the shape, SINGLE false with LEFT true gives the left loop, SINGLE false with LEFT false
     * the right loop, and SINGLE true the single loop whatever LEFT is. The motion depends only on
     * LEFT and OPEN; for example, LEFT true with OPEN true plays open_l.
     */
    private PlayState predicate(AnimationState<?> animationState) {
        class_2680 state = this.method_11010();
        boolean single = state.method_11654(PlatformDoor.SINGLE);
        boolean left = state.method_11654(PlatformDoor.LEFT);
        boolean open = state.method_11654(PlatformDoor.OPEN);
        if (!single && left) {
            shape_controller.setAnimation(RawAnimation.begin().thenLoop("animation.platform_door.left"));
        } else if (!single) {
            shape_controller.setAnimation(RawAnimation.begin().thenLoop("animation.platform_door.right"));
        } else {
            shape_controller.setAnimation(RawAnimation.begin().thenLoop("animation.platform_door.single"));
        }
        if (left) {
            if (open) {
                controller.setAnimation(RawAnimation.begin().thenLoop("animation.platform_door.open_l"));
            } else {
                controller.setAnimation(RawAnimation.begin().thenLoop("animation.platform_door.close_l"));

            }
        } else {
            if (open) {
                controller.setAnimation(RawAnimation.begin().thenLoop("animation.platform_door.open_r"));
            } else {
                controller.setAnimation(RawAnimation.begin().thenLoop("animation.platform_door.close_r"));
            }
        }
        // The predicate always returns CONTINUE, so it never stops either controller.
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers must be registered here for their animations to run.
        controllers.add(shape_controller);
        controllers.add(controller);
    }

    /**
     * The singleton cache is bound to this instance and is returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache<?> factory = new SingletonAnimatableInstanceCache<>(this);

    @Override
    public AnimatableInstanceCache<?> getAnimatableInstanceCache() {
        return factory;
    }
}
