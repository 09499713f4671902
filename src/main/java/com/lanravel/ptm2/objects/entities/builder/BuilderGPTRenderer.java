/*
 * Renders the builder entity with a model built from a layer looked up through the rendering
 * context, and points its skin at textures/entity/other/builder.png, resolved through
 * PTM.asResource.
 */
package com.lanravel.ptm2.objects.entities.builder;

import com.lanravel.ptm2.PTM;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

public class BuilderGPTRenderer extends class_909<BuilderGPT, class_572<BuilderGPT>> {
    public BuilderGPTRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.5F);
    }

    @Override
    public class_2960 method_3931(BuilderGPT pEntity) {
        return PTM.asResource("textures/entity/other/builder.png");
    }
}
