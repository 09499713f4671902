/*
 * Client-only renderer for centre-line block entities. Each frame it takes the entity's level,
 * position and block state and hands all drawing to MarkingLineConnector as a single-lane line.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.center_line;

import com.lanravel.ptm2.objects.blockentities.road_marking.MarkingLineConnector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class RoadMarkingLineRender implements class_827<RoadMarkingLineBlockEntity> {

    @Override
    public void method_3569(RoadMarkingLineBlockEntity blockEntity, float partialTicks, class_4587 matrixStack, class_4597 multiBufferSource, int combinedLight, int combinedOverlay) {
        class_1937 level = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        class_2680 state = blockEntity.method_11010();
        // dashId 0 means one centred lane with both render passes.
        MarkingLineConnector.connect(0, level, pos, state, matrixStack, multiBufferSource, combinedLight);
    }

    @Override
    public int method_33893() {
        class_310 minecraft = class_310.method_1551();
        // The reach is a client option value multiplied by 16, so a value of 12 gives 192.
        return minecraft.field_1690.method_42503().method_41753() * 16;
    }

}
