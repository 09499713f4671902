/*
 * Renders PTM0201 cars through GeoEntityRenderer, posing the wheel and steering wheel bones with
 * AnimationUtils before each frame. While walking the bones, it hides the mirror bones when
 * MirrorRenderer is drawing the view for this same car. After each LeftMirror or RightMirror bone,
 * it asks MirrorRenderer to draw in that bone's space. Plate bones get the registration plate
 * text.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptm0201;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.client.view.MirrorRenderer;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.animation.util.RenderUtils;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM0201Renderer extends GeoEntityRenderer<PTM0201> {

    private final GeoModel<PTM0201> modelProvider;

    public PTM0201Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM0201Model());
        // This caches the model that was just passed to super, which is the same object that
        // AnimationUtils poses on every frame.
        this.modelProvider = this.getGeoModel();
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(PTM0201 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 renderTypeBuffer, int packedLightIn) {
        // This push is paired with the pop after the base render, so pose changes made during the
        // frame do not leak to the caller.
        stack.method_22903();
        // Bones are posed on the shared model before super renders, so the frame draws them in
        // their updated state. The false flag is passed to steeringWheel unchanged.
        AnimationUtils.wheels(this.modelProvider, animatable);
        AnimationUtils.steeringWheel(this.modelProvider, animatable, false);
        super.method_3936(animatable, entityYaw, partialTick, stack, renderTypeBuffer, packedLightIn);
        stack.method_22909();
    }

    @Override
    public void renderRecursively(class_4587 poseStack, PTM0201 animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        String boneName = bone.getName();
        // Ensure mirror bones aren't rendered in the mirror view
        boolean mirrorBone = "Mirrors".equals(boneName) || "LeftMirror".equals(boneName) || "RightMirror".equals(boneName);
        // This is true only while a mirror view is being drawn, the bone is one of the three
        // mirror bones, and this car is the one being reflected. Other cars therefore still show
        // their mirrors inside the reflection.
        boolean hideMirrors = MirrorRenderer.renderingMirror && mirrorBone && animatable.equals(MirrorRenderer.renderingBus);
        // Both flags are saved so the finally block can restore them even if the base render
        // throws. Only setHidden is changed beforehand, but both flags are put back.
        boolean hidden = bone.isHidden();
        boolean childrenHidden = bone.isHidingChildren();
        if( hideMirrors ) {
            bone.setHidden(true);
        }
        try {
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            if( hideMirrors ) {
                bone.setHidden(hidden);
                bone.setChildrenHidden(childrenHidden);
            }
        }
        // Mirror surfaces are drawn only on normal passes and skipped on re-renders. The push and
        // pop keep the bone transform from carrying over to the next sibling bone.
        if( !isReRender && ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName)) ) {
            poseStack.method_22903();
            RenderUtils.prepMatrixForBone(poseStack, bone);
            // A negative 3x3 determinant means the current transform flips handedness, for example
            // a scale of -1 on one axis, and that flag is passed to draw.
            MirrorRenderer.draw(animatable, poseStack, bone, bufferSource, poseStack.method_23760().method_23761().determinant3x3() < 0);
            poseStack.method_22909();
        }
    }

    @Override
    protected boolean renderBoneText(class_4587 poseStack, PTM0201 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
        // Both plates draw the same registrationPlate string in black with the same size and
        // offsets. Returning true marks the bone as handled, and every other bone returns false.
        if( "PlateFront".equals(bone.getName()) ) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0, -0.01, 0.04, 0.0f, 0.0f, poseStack, bufferSource, Colors.BLACK, packedLight);
            return true;
        }
        else if( "PlateBack".equals(bone.getName()) ) {
            // The back plate differs from the front only by the 180 rotation argument.
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0, -0.01, 0.04, 180.0f, 0.0f, poseStack, bufferSource, Colors.BLACK, packedLight);
            return true;
        }
        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM0201 animatable) {
        return 5;
    }

}
