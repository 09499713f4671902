/*
 * Draws Pedestrian entities with a `PedestrianModel`, hiding the "Umbrella" bone before each draw
 * for entities without an umbrella.
 */
package com.lanravel.ptm2.objects.entities.pedestrian;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PedestrianRender extends GeoEntityRenderer<Pedestrian> {
    /**
     * Field initializers run after the super constructor, so this holds the `PedestrianModel`
     * passed to super.
     */
    private final GeoModel<Pedestrian> modelProvider = this.getGeoModel();

    public PedestrianRender(class_5617.class_5618 context) {
        super(context, new PedestrianModel());
        field_4673 = 0.5f;
    }

    @Override
    public void method_3936(Pedestrian entity, float pEntityYaw, float pPartialTicks, class_4587 pMatrixStack, class_4597 pBuffer, int pPackedLight) {
        // Scales the bone to 0 before super draws. Nothing in this method restores a non-zero
        // scale for entities that do have an umbrella.
        if (!entity.hasUmbrella()) {
            AnimationUtils.scale(modelProvider, "Umbrella", 0.0F);
        }

        super.method_3936(entity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
    }
}
