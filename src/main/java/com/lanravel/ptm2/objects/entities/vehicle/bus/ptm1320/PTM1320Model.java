/*
 * Resolves PTM1320 assets: every variant shares the ptm_1320 geometry and the ptm132x animation
 * file, while the texture follows the entity's model string.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1320;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1320Model extends GeoModel<PTM1320> {

	@Override
	public class_2960 getModelResource(PTM1320 object) {
		return PTM.asResource("geo/bus/ptm_1320.geo.json");
	}

	@Override
	public class_2960 getTextureResource(PTM1320 object) {
		// Only the exact string ptm_1322 selects the 1322 texture; any other model falls back to
		// ptm_1320.
		if (object.model.equals("ptm_1322")) {
			return PTM.asResource("textures/entity/bus/ptm_1322.png");
		}
		return PTM.asResource("textures/entity/bus/ptm_1320.png");
	}

	@Override
	public class_2960 getAnimationResource(PTM1320 object) {
		return PTM.asResource("animations/bus/ptm132x_animation.json");
	}

}
