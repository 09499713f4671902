/*
 * Defines shared block sound types. The two paint types are built from the mod's own sounds at
 * volume and pitch 1.0F, and the road types reuse existing class_2498 constants. The private
 * constructor prevents instances.
 */
package com.lanravel.ptm2.engine.sound;

import com.lanravel.ptm2.core.init.ModSounds;

import net.minecraft.class_2498;
import net.minecraft.class_3417;

/**
 * Custom sound types for blocks
 */
public class CustomSoundType {
	private CustomSoundType() {}
	
	public static final class_2498 PAINT = new class_2498(1.0F, 1.0F, ModSounds.PAINT_BREAK.get(), ModSounds.PAINT_STEP.get(), ModSounds.PAINT_PLACE.get(), class_3417.field_37331, class_3417.field_37330);
	/**
	 * Differs from PAINT only in using ModSounds.NULL where PAINT uses PAINT_PLACE.
	 */
	public static final class_2498 PAINT_TEXT = new class_2498(1.0F, 1.0F, ModSounds.PAINT_BREAK.get(), ModSounds.PAINT_STEP.get(), ModSounds.NULL.get(), class_3417.field_37331, class_3417.field_37330);
	
	/**
	 * ASPHALT and COBBLESTONE share one constant, as do GRAVEL and DIRT, so each pair sounds the
	 * same.
	 */
	public static final class_2498 ASPHALT_ROAD = class_2498.field_11544;
	public static final class_2498 BRICK_ROAD = class_2498.field_29034;
	public static final class_2498 COBBLESTONE_ROAD = class_2498.field_11544;
	public static final class_2498 GRAVEL_ROAD = class_2498.field_11529;
	public static final class_2498 DIRT_ROAD = class_2498.field_11529;
	public static final class_2498 SAND_ROAD = class_2498.field_11526;
}
