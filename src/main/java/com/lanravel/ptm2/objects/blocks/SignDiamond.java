/*
 * A Sign subclass built with properties from class_2246.field_10085, sound class_2498.field_11533,
 * method_9629(1.0F, 10.0F) and method_22488, overriding only method_9530.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class SignDiamond extends Sign {

	public SignDiamond() {
		super(PlatformBlock.properties(class_2246.field_10085)
			      .method_9626(class_2498.field_11533)
					.method_9629(1.0F, 10.0F)
					.method_22488()
		);
	}

	/**
	 * Chooses between two PTMBlock.box argument sets by WALL, passing the offset from method_26226
	 * and the rotation from Rotation8.get; both sets equal SignSquare's and SignBig's.
	 */
	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		class_243 offset = state.method_26226(level, pos);
	boolean wall = (Boolean) state.method_11654(WALL);
	int rot = Rotation8.get(state);

	if (wall) {
		return PTMBlock.box(
				0.5D, 0.5D,
				15.5D, 15.5D, 15.5D, 16D,
				-5.6D, 10.5D,
				5.5D, 21.6D,
				offset, rot);
	}

	return PTMBlock.box(
			0.5D, 0.5D,
			21.5D, 15.5D,  15.5D, 22D,
			-11.5D, 16.4D,
			-0.5D, 27.5D,
			offset, rot);

}
}
