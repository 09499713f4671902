/*
 * Geo model for the entry barrier. It picks the geometry by the block's REDSTONE flag, uses a
 * single texture and animation file, and turns the railway_crossing bone to match the block's
 * rotation whenever custom animations are applied.
 */
package com.lanravel.ptm2.objects.blockentities.entry_barrier;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.computing.Rotation8;

import net.minecraft.class_2680;
import net.minecraft.class_2960;

public class EntryBarrierModel extends GeoModel<EntryBarrierBlockEntity> {

    @Override
    public class_2960 getModelResource(EntryBarrierBlockEntity object) {
        class_2680 state = object.method_11010();
        boolean redstone = state.method_11654(EntryBarrier.REDSTONE);
        // REDSTONE mode uses the "_r" geometry variant.
        return redstone ? PTM.asResource("geo/block/entry_barrier_r.geo.json") : PTM.asResource("geo/block/entry_barrier.geo.json");
    }

    @Override
    public class_2960 getTextureResource(EntryBarrierBlockEntity object) {
        return PTM.asResource("textures/block/entry_barrier.png");
    }

    @Override
    public class_2960 getAnimationResource(EntryBarrierBlockEntity object) {
        return PTM.asResource("animations/block/entry_barrier.animations.json");
    }

    @Override
    public void setCustomAnimations(EntryBarrierBlockEntity animatable, long instanceId, AnimationState<EntryBarrierBlockEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        
        class_2680 state = animatable.method_11010();
        
        int rot = Rotation8.get(state);
        
        // The angle is 180 minus 45 per rotation step, wrapped into 0 to 360: rotation 6 gives 180
        // - 270 = -90, which is 270. Rotation 4 and any unlisted value give 0.
        float yRotation = switch (rot) {
            case 0 -> 180f;
            case 1 -> 135f;
            case 2 -> 90f;
            case 3 -> 45f;
            case 5 -> 315f;
            case 6 -> 270f;
            case 7 -> 225f;
            default -> 0f;
        };
        
        // The angle is converted to radians for the bone; nothing happens if the model has no such
        // bone.
        getBone("railway_crossing").ifPresent(bone -> bone.setRotY((float) Math.toRadians(yRotation)));
    }
}
