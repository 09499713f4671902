/*
 * Draws PTM0203 through the shared GeoEntityRenderer. Each frame it first poses the wheel and
 * steering-wheel bones from the entity, then lets the parent render. It also writes the
 * registration plate on the two plate bones.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptm0203;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM0203Renderer extends GeoEntityRenderer<PTM0203> {

    /**
     * Cached from getGeoModel() after the parent constructor stores the PTM0203Model, so the
     * animation helpers act on the model the parent draws.
     */
    private final GeoModel<PTM0203> modelProvider;

    public PTM0203Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM0203Model());
        this.field_4673 = 0.6F;
        this.modelProvider = getGeoModel();
    }

    @Override
    public void method_3936(PTM0203 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 renderTypeBuffer, int packedLightIn) {
        // Paired with the method_22909 call after the parent render, which brackets the bone
        // updates and the drawing.
        stack.method_22903();

        // Bones are posed before the parent call so that this frame draws the updated wheel and
        // steering positions.
        AnimationUtils.wheels(modelProvider, animatable);
        AnimationUtils.steeringWheel(modelProvider, animatable, false);

        super.method_3936(animatable, entityYaw, partialTick, stack, renderTypeBuffer, packedLightIn);
        stack.method_22909();
    }

    /**
     * Returns true only for PlateFront and PlateBack. Both draw the same plate string in black
     * with identical offsets; the back one is turned 180 degrees so it reads from behind.
     */
    protected boolean renderBoneText(class_4587 ps, PTM0203 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
        if ("PlateFront".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0, -0.01D, 0.04D, 0F, 0F, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        } else if ("PlateBack".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0, -0.01D, 0.04D, 180F, 0F, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        }
        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM0203 animatable) {
        return 5f;
    }

}
