package com.lanravel.ptm2.engine.animation.model;

import com.lanravel.ptm2.client.AnimationHandler;
import com.lanravel.ptm2.engine.animation.cache.AnimatableCache;
import com.lanravel.ptm2.engine.animation.cache.BakedGeoModel;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.core.DataTickets;
import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.BakedAnimation;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

/**
 * Names the files of an animatable (geometry, texture, animations) and animates the baked model.
 * One model serves every instance its renderer draws, and the baked bones are shared with every
 * model naming the same geometry file, so whatever a renderer sets on a bone must be set before
 * each instance is drawn.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    private BakedGeoModel currentModel;
    private final Set<String> reportedMissing = ConcurrentHashMap.newKeySet();

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    public class_1921 getRenderType(T animatable, class_2960 texture) {
        return class_1921.method_23578(texture);
    }

    /**
     * The baked model of the file; it becomes the one getBone looks in.
     */
    public BakedGeoModel getBakedModel(class_2960 location) {
        BakedGeoModel model = AnimatableCache.getBakedModel(location);
        this.currentModel = model;
        return model;
    }

    /**
     * A bone of the model last baked or drawn; empty before the first one, or when it has no bone
     * of that name.
     */
    public Optional<GeoBone> getBone(String name) {
        BakedGeoModel model = this.currentModel;
        return model == null ? Optional.empty() : Optional.ofNullable(model.getBone(name));
    }

    /**
     * An animation of the animatable's animation file, or null, reported once, when the file has
     * none of that name.
     */
    public BakedAnimation getAnimation(T animatable, String name) {
        class_2960 location = getAnimationResource(animatable);
        BakedAnimation animation = AnimatableCache.getAnimations(location).get(name);
        if (animation == null && this.reportedMissing.add(location + "#" + name)) {
            PTMLogger.warn("No animation " + name + " in " + location);
        }
        return animation;
    }

    /**
     * Readies the model's own state for the next instance: the parts of the bones' poses that
     * animations wrote for the instance drawn before go back to rest, so this one's controllers
     * start from the model as the file gives it. Parts only set by code stay as set.
     */
    public void addAdditionalStateData() {
        BakedGeoModel model = this.currentModel;
        if (model == null) return;

        for (GeoBone bone : model.getBones().values()) {
            bone.resetAnimatedPose();
        }
    }

    /**
     * Plays the instance's controllers, in the order registered, at the state's tick plus its
     * partial tick (a tick AnimationHandler keeps in step for a kind of animatable takes its
     * place), then calls setCustomAnimations.
     */
    @SuppressWarnings("unchecked")
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = (AnimatableManager<T>) animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Double stateTick = animationState.getData(DataTickets.TICK);
        double tick = stateTick != null ? stateTick : animatable.getTick(animatable);
        double currentTick = AnimationHandler.getSyncedAnimationTick(animatable, tick + animationState.getPartialTick());

        BakedGeoModel model = getBakedModel(getModelResource(animatable));
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(animationState, model.getBones(), name -> getAnimation(animatable, name), currentTick);
        }

        setCustomAnimations(animatable, instanceId, animationState);
    }

    /**
     * Called after the controllers have posed the bones, for a model to set bones by code on top
     * of them. The model itself adds nothing.
     */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
