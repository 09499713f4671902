/*
 * Maps every PTM3052 to the same fixed model, texture and animation files in the mod's namespace,
 * ignoring the instance passed in.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3052;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM3052Model extends GeoModel<PTM3052> {

	@Override
	public class_2960 getModelResource(PTM3052 object) {
		return PTM.asResource("geo/tram/ptm_3052.geo.json");
	}

	@Override
	public class_2960 getTextureResource(PTM3052 object) {
		return PTM.asResource("textures/entity/tram/ptm_3052.png");
	}

	@Override
	public class_2960 getAnimationResource(PTM3052 object) {
		return PTM.asResource("animations/tram/ptm3052_animations.json");
	}

}
