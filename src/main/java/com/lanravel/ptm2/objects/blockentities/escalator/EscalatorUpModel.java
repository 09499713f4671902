/*
 * Supplies EscalatorUpBlockEntity's model, texture and animation locations, which are identical to
 * EscalatorDownModel's. After the inherited custom-animation step, it records the entity's
 * method_10997().method_8510() value as a double under DataTickets.TICK for the animation data.
 */
package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.core.DataTickets;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class EscalatorUpModel extends GeoModel<EscalatorUpBlockEntity> {
    @Override
    public class_2960 getModelResource(EscalatorUpBlockEntity object) {
        return PTM.asResource("geo/block/escalator.geo.json");
    }

    @Override
    public class_2960 getTextureResource(EscalatorUpBlockEntity object) {
        return PTM.asResource("textures/block/escalator.png");
    }

    @Override
    public class_2960 getAnimationResource(EscalatorUpBlockEntity object) {
        return PTM.asResource("animations/block/escalator.animations.json");
    }

    @Override
    public void setCustomAnimations(EscalatorUpBlockEntity animatable, long instanceId, AnimationState<EscalatorUpBlockEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Without a method_10997() result there is nothing to read, so TICK is left unset for that
        // pass instead of calling method_8510 on null.
        if (animatable.method_10997() != null) {
            animationState.setData(DataTickets.TICK, (double) animatable.method_10997().method_8510());
        }
    }
}
