/*
 * Renders a text label fitted into a fixed world-space box of width by height, placed from an
 * anchor given as offsets plus yaw and pitch. render measures the text, derives one uniform scale
 * that fits it in the box, optionally fills the box with a background quad and draws the text on
 * top. renderBounds draws the box outline through the same placement. Text, colour, background and
 * full-bright lighting can change between frames through the setters, while the box size and
 * layout flags are fixed at construction.
 */
package com.lanravel.ptm2.engine.graphics;

import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.platform.PlatformVertex;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ScaledWorldLabel {

	/**
	 * Every label draws with the PTM font applied to an otherwise empty style.
	 */
	private static final class_2583 FONT_STYLE = class_2583.field_24360.method_27704(ScreenComponent.PTM_FONT);

	/**
	 * Captured from the client once, when the label is constructed.
	 */
	private final class_327 font;
	private String text;
	/**
	 * Box size in world units that the text is scaled to fit.
	 */
	private final double width, height;
	/**
	 * When false, the text is drawn at scale 1 whatever the box size.
	 */
	private final boolean scale;
	/**
	 * Lets the fitted scale grow past 1 for short text in a large box.
	 */
	private final boolean forceUp;
	private final boolean center;
	private int color;
	/**
	 * 0 means no background, and it also selects the smaller padding.
	 */
	private int backgroundColor;
	private boolean fullBright;

	/**
	 * Fits the text to the box, never enlarges it and leaves the background transparent.
	 */
	public ScaledWorldLabel(double width, double height, String text, int color, boolean center) {
		this(width, height, text, color, true, false, center);
	}

	public ScaledWorldLabel(double width, double height, String text, int color, boolean scale, boolean forceUp, boolean center) {
		this.font = class_310.method_1551().field_1772;
		this.width = width;
		this.height = height;
		this.text = text;
		this.color = color;
		this.scale = scale;
		this.forceUp = forceUp;
		this.center = center;
		this.backgroundColor = 0; // transparent
		this.fullBright = false;
	}

	public ScaledWorldLabel(double width, double height, String text, int color, int backgroundColor, boolean center) {
		this(width, height, text, color, backgroundColor, true, false, center);
	}

	public ScaledWorldLabel(double width, double height, String text, int color, int backgroundColor, boolean scale, boolean forceUp, boolean center) {
		this.font = class_310.method_1551().field_1772;
		this.width = width;
		this.height = height;
		this.text = text;
		this.color = color;
		this.scale = scale;
		this.forceUp = forceUp;
		this.center = center;
		this.backgroundColor = backgroundColor;
		this.fullBright = false;
	}

	/**
	 * Null or empty text draws nothing. The styled component is rebuilt on every call, so setter
	 * changes show on the next frame.
	 */
	public void render(class_4587 ps, class_4597 buffer, int packedLight, double right, double up, double forward, float yaw, float pitch) {
		if (this.text == null || this.text.isEmpty())
			return;

		final boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0;
		final class_2561 component = class_2561.method_43470(this.text).method_27696(FONT_STYLE);
		final float textWidth = this.font.method_27525(component);
		// Padding is 1 without a background and 2 with one, so the line box is 11 or 13 units
		// tall.
		final float padding = this.backgroundColor == 0 ? 1.0f : 2.0f;
		// 9 is the font line height
		final float textHeight = 9 + padding * 2;
		if (textWidth <= 0 || textHeight <= 0)
			return;

		// Box 1.0 by 0.2 with text 50 wide and no background: the width ratio is 0.02 and the
		// height ratio is 0.2/11 ≈ 0.0182, so the smaller 0.0182 wins and height limits the text.
		float scaleValue = 1;
		if (this.scale) {
			final float scaleWidth = (float)(this.width / textWidth);
			final float scaleHeight = (float)(this.height / textHeight);
			scaleValue = Math.min(scaleWidth, scaleHeight);
		}

		// Fitted scales above 1 are capped to 1 unless forceUp is set; a negative result, which
		// comes from a negative box size, falls back to 0.33.
		if (scaleValue > 1 && !this.forceUp) {
			scaleValue = 1;
		} else if (scaleValue < 0) {
			scaleValue = 0.33f;
		}

		// A zero scale, such as from a zero-width box, returns before any pose is pushed.
		if (scaleValue <= 0)
			return;
		// The label is laid out in this flipped space, so text x from 0 to the box width lands at
		// x 0 to -width, the corner renderBounds outlines.
		scaleValue = -scaleValue;

		ps.method_22903();

		Quaternionf rotationQuaternion = class_7833.field_40716.rotationDegrees(yaw);
		rotationQuaternion.mul(class_7833.field_40714.rotationDegrees(pitch));
		// right is negated here, so a positive right moves the anchor toward negative x in the
		// rotated frame.
		Vector3f adjustedPosition = new Vector3f((float) -right, (float) up, (float) -forward);
		adjustedPosition.rotate(rotationQuaternion);
		ps.method_46416(adjustedPosition.x(), adjustedPosition.y(), adjustedPosition.z());
		ps.method_22907(rotationQuaternion);

		// For a reflected incoming pose, shifting by -width before flipping x keeps the box
		// covering the same strip as it would without the reflection.
		if (mirrored) {
			ps.method_22904(-this.width, 0, 0);
			ps.method_23760().method_23761().scale(-1.0f, 1.0f, 1.0f);
		}

		ps.method_22905(scaleValue, scaleValue, scaleValue);

		// Converts the box into text units; continuing the example, 1/0.0182 gives about 55 by 11,
		// exactly the padded line height.
		final float multiplier = 1 / Math.abs(scaleValue);
		final float size_x = (float) (this.width * multiplier);
		final float size_y = (float) (this.height * multiplier);

		// With that box and 50-wide text, centring gives x = (55 - 50)/2 + 0.5 = 3 and y = 0 + 1 +
		// 1.5 = 2.5; without centring x is 0.5.
		final float x = this.center ? (size_x - textWidth) / 2f + 0.5f : 0.5f;
		final float y = (size_y - textHeight) / 2f + padding + 1.5f;

		Matrix4f matrix = ps.method_23760().method_23761();
		// 15728880 is full-bright packed light
		final int light = this.fullBright ? 15728880 : packedLight;

		// The background covers the whole scaled box and is drawn before the depth offset below.
		if (this.backgroundColor != 0) {
			this.drawBackground(matrix, buffer, light, size_x, size_y);
		}

		// Translated after the background used its matrix, so only the text gets the depth offset
		// and does not share the quad's plane; the matrix must be read again to pick this up.
		ps.method_46416(0.0f, 0.0f, 0.003f);
		matrix = ps.method_23760().method_23761();

		this.font.method_30882(component, x, y, this.color, false, matrix, buffer, class_327.class_6415.field_33993, 0, light);

		ps.method_22909();
	}

	/**
	 * Emits one quad whose four corners run from (0,0) to (width,height) in text units; width and
	 * height here are the scaled box sizes, not the fields.
	 */
	private void drawBackground(Matrix4f matrix, class_4597 buffer, int light, float width, float height) {
		class_4588 vc = buffer.getBuffer(class_1921.method_49045());
		int r = Colors.getRed(this.backgroundColor);
		int g = Colors.getGreen(this.backgroundColor);
		int b = Colors.getBlue(this.backgroundColor);
		int a = Colors.getAlpha(this.backgroundColor);

		float x1 = 0, x2 = width, y1 = 0, y2 = height, z = 0;
		PlatformVertex.colorLight(vc, matrix, x1, y1, z, r, g, b, a, light);
		PlatformVertex.colorLight(vc, matrix, x1, y2, z, r, g, b, a, light);
		PlatformVertex.colorLight(vc, matrix, x2, y2, z, r, g, b, a, light);
		PlatformVertex.colorLight(vc, matrix, x2, y1, z, r, g, b, a, light);
	}

	/**
	 * Outlines the box in world units with the same placement as render, but with no scale and no
	 * mirror handling. The (-width,-height) corner matches where the negatively scaled label
	 * lands.
	 */
	public void renderBounds(class_4587 ps, class_4597 buffer, int packedLight, double right, double up, double forward, float yaw, float pitch) {
		ps.method_22903();

		Quaternionf rotationQuaternion = class_7833.field_40716.rotationDegrees(yaw);
		rotationQuaternion.mul(class_7833.field_40714.rotationDegrees(pitch));
		Vector3f adjustedPosition = new Vector3f((float) -right, (float) up, (float) -forward);
		adjustedPosition.rotate(rotationQuaternion);
		ps.method_46416(adjustedPosition.x(), adjustedPosition.y(), adjustedPosition.z());
		ps.method_22907(rotationQuaternion);

		class_4588 vc = buffer.getBuffer(class_1921.method_23594());
		float x1 = 0, x2 = (float) -this.width, y1 = 0, y2 = (float) -this.height;
		Matrix4f matrix = ps.method_23760().method_23761();

		// Eight vertices form four pairs, one pair per edge, tracing the rectangle in order.
		PlatformVertex.colorNormal(vc, matrix, x1, y1, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		PlatformVertex.colorNormal(vc, matrix, x2, y1, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		PlatformVertex.colorNormal(vc, matrix, x2, y1, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		PlatformVertex.colorNormal(vc, matrix, x2, y2, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		PlatformVertex.colorNormal(vc, matrix, x2, y2, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		PlatformVertex.colorNormal(vc, matrix, x1, y2, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		PlatformVertex.colorNormal(vc, matrix, x1, y2, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		PlatformVertex.colorNormal(vc, matrix, x1, y1, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);

		ps.method_22909();
	}

	/**
	 * Takes effect on the next render; null or empty text hides the label.
	 */
	public void setText(String text) {
		this.text = text;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 0 removes the background and shrinks the padding from 2 to 1.
	 */
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * When true, render ignores the packed light passed in and uses full brightness.
	 */
	public void setFullBright(boolean fullBright) {
		this.fullBright = fullBright;
	}
}
