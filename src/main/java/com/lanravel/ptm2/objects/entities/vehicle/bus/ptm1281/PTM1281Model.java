/*
 * Maps every PTM1281 to fixed assets through PTM.asResource: the ptm_1280 geometry file, a
 * ptm_1281 texture and the ptm128x animation file. The entity argument is never read.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1281;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1281Model extends GeoModel<PTM1281> {

	@Override
	public class_2960 getModelResource(PTM1281 object) {
		return PTM.asResource("geo/bus/ptm_1280.geo.json");
	}

	@Override
	public class_2960 getTextureResource(PTM1281 object) {
		return PTM.asResource("textures/entity/bus/ptm_1281.png");
	}

	@Override
	public class_2960 getAnimationResource(PTM1281 object) {
		return PTM.asResource("animations/bus/ptm128x_animation.json");
	}
}
