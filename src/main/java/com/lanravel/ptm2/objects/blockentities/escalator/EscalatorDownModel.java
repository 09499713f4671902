/*
 * Supplies EscalatorDownBlockEntity's geometry, texture and animation locations, the same three
 * paths EscalatorUpModel returns. On each custom-animation pass it also stores the entity's
 * method_10997().method_8510() value, as a double, under DataTickets.TICK so the animation data
 * can read it.
 */
package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.core.DataTickets;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class EscalatorDownModel extends GeoModel<EscalatorDownBlockEntity> {
    @Override
    public class_2960 getModelResource(EscalatorDownBlockEntity object) {
        return PTM.asResource("geo/block/escalator.geo.json");
    }

    @Override
    public class_2960 getTextureResource(EscalatorDownBlockEntity object) {
        return PTM.asResource("textures/block/escalator.png");
    }

    @Override
    public class_2960 getAnimationResource(EscalatorDownBlockEntity object) {
        return PTM.asResource("animations/block/escalator.animations.json");
    }

    @Override
    public void setCustomAnimations(EscalatorDownBlockEntity animatable, long instanceId, AnimationState<EscalatorDownBlockEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // method_10997() may return null; in that case no TICK value is written for this pass, and
        // the null check keeps method_8510 from being called on null.
        if (animatable.method_10997() != null) {
            animationState.setData(DataTickets.TICK, (double) animatable.method_10997().method_8510());
        }
    }
}
