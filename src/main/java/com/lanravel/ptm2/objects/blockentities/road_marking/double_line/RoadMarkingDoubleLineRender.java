/*
 * Client-only renderer for the double-line road marking block entity. Each render call passes the
 * block's level, position and state, along with the pose stack, buffers and light, to
 * MarkingLineConnector.connect with a first argument of 1.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.double_line;

import com.lanravel.ptm2.objects.blockentities.road_marking.MarkingLineConnector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class RoadMarkingDoubleLineRender implements class_827<RoadMarkingDoubleLineBlockEntity>
{
	@Override
	public void method_3569(RoadMarkingDoubleLineBlockEntity blockEntity, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay){
		MarkingLineConnector.connect(1, blockEntity.method_10997(), blockEntity.method_11016(), blockEntity.method_11010(), poseStack, bufferSource, combinedLight);
	}

	@Override
	public int method_33893() {
		// The client option's value is multiplied by 16, so a value of 8 gives a render distance
		// of 128.
		return class_310.method_1551().field_1690.method_42503().method_41753() * 16;
	}
}
