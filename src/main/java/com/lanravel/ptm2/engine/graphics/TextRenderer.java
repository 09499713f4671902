/*
 * Static client-side helpers that draw shadowless 2D text with the client's font; drawCentered
 * moves x left by half the string width and delegates to draw.
 */
package com.lanravel.ptm2.engine.graphics;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class TextRenderer {

	private TextRenderer() {
	}

	@Environment(EnvType.CLIENT)
	public static void draw(class_332 ps, int x, int y, String text, int color) {
		class_327 font = class_310.method_1551().field_1772;
		ps.method_51433(font, text, x, y, color, false);
	}

	@Environment(EnvType.CLIENT)
	public static void drawCentered(class_332 ps, int x, int y, String text, int color) {
		class_327 font = class_310.method_1551().field_1772;
		// Integer division rounds the half width down: a 25-pixel string at x 100 starts at 100 -
		// 12 = 88.
		draw(ps, x - font.method_1727(text) / 2, y, text, color);
	}
}
