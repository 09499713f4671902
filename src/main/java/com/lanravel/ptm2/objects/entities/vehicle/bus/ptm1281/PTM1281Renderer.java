/*
 * Draws PTM1281 entities through the GeoEntityRenderer pipeline with a new PTM1281Model each time
 * a renderer is built. The constructor sets the inherited field_4673 to 0.5, getDeathMaxRotation
 * returns 5, and the render override only delegates to the inherited method.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1281;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM1281Renderer extends GeoEntityRenderer<PTM1281> {

	private final class_5617.class_5618 context;

	public PTM1281Renderer(class_5617.class_5618 renderManager) {
		super(renderManager, new PTM1281Model());
		this.field_4673 = 0.5f;
		this.context = renderManager;
	}

	@Override
	public void method_3936(PTM1281 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
		super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
	}

	@Override
	protected float getDeathMaxRotation(PTM1281 animatable) {
		return 5.0f;
	}
}
