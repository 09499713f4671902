/*
 * Keeps escalator animations in step by driving them from one ticker per level, stored in
 * PTM.DATA, instead of a separate tick for each block entity.
 */
package com.lanravel.ptm2.client;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorDownBlockEntity;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorUpBlockEntity;

import net.minecraft.class_1937;

public class AnimationHandler {

    private AnimationHandler() {}

    /**
     * Returns the level's shared escalator ticker for up or down escalator block entities that
     * have a level. Any other animatable, or an escalator whose level is null, gets defaultTick
     * unchanged.
     */
    public static <T extends GeoAnimatable> double getSyncedAnimationTick(T animatable, double defaultTick) {
        if (animatable instanceof EscalatorUpBlockEntity) {
            class_1937 level = ((EscalatorUpBlockEntity) animatable).method_10997();
            if (level != null) return PTM.DATA.get(level).ESCALATOR_ANIMATION_TICKER;
        } else if (animatable instanceof EscalatorDownBlockEntity) {
            class_1937 level = ((EscalatorDownBlockEntity) animatable).method_10997();
            if (level != null) return PTM.DATA.get(level).ESCALATOR_ANIMATION_TICKER;
        }

        return defaultTick;
    }

    /**
     * Advances the shared ticker by 0.25 per call and resets it to 0 once it exceeds 19. It
     * therefore cycles through 0, 0.25 … 19.0, which is 77 values, before 19.25 wraps back to 0.
     */
    public static void tickSyncedAnimations(class_1937 level) {
        PTM.DATA.get(level).ESCALATOR_ANIMATION_TICKER += 0.25d;
        if (PTM.DATA.get(level).ESCALATOR_ANIMATION_TICKER > 19) PTM.DATA.get(level).ESCALATOR_ANIMATION_TICKER = 0;
    }

}
