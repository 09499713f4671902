/*
 * Draws one line of text inside a fixed box, either shrinking it to fit (when scale is set) or
 * cutting characters off the end until it fits, with optional centring and an optional background
 * rectangle in outlineColor. Each constructor moves the box 2 pixels right and makes it 4 pixels
 * narrower, then captures the client font once. renderComponent reads text, color and the flags
 * again on every draw, so setText, setColor and disableFullBackground take effect on the next
 * frame. A string that is exactly one arrow character gets FONT_STYLE so it is drawn in the PTM
 * font; all other text uses the default style.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.graphics.Colors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class ScaledLabel extends ScreenComponent
{
    /**
     * Style carrying PTM_FONT, shared by every label and applied only to the single-arrow strings.
     */
    private static final class_2583 FONT_STYLE = class_2583.field_24360.method_27704(PTM_FONT);
    protected String text;
    protected int color;
    /**
     * -1 means no background is drawn at all.
     */
    protected int outlineColor = -1;
    protected boolean scale = true;
    /**
     * Lets the fit factor go above 1 so short text grows to fill the box; without it text only
     * ever shrinks.
     */
    protected boolean forceUp = false;
	protected boolean center = false;
	/**
	 * True fills the whole box behind the text; false draws only a padded rectangle around the
	 * text itself.
	 */
	protected boolean fullBackground = true;
    private final class_327 font;

	/**
	 * Uses the theme text colour and keeps the field defaults: scaling on, no upscaling,
	 * left-aligned, no background.
	 */
	public ScaledLabel(int x, int y, int width, int height, String text, ScreenComponent.Clicked onPress) {
        super(x + 2, y, width - 4, height);
        this.font = class_310.method_1551().field_1772;
        this.text = text;
		this.color = Colors.text();
		this.onClicked = onPress;
    }

	public ScaledLabel(int x, int y, int width, int height, String text, int color, boolean scale, boolean forceUp, boolean center, ScreenComponent.Clicked onPress) {
		super(x + 2, y, width - 4, height);
		this.font = class_310.method_1551().field_1772;
        this.text = text;
		this.color = color;
        this.scale = scale;
        this.forceUp = forceUp;
		this.center = center;
		this.onClicked = onPress;
	}

    public ScaledLabel(int x, int y, int width, int height, String text, int color, boolean scale, boolean forceUp, boolean center) {
        super(x + 2, y, width - 4, height);
		this.font = class_310.method_1551().field_1772;
        this.text = text;
        this.color = color;
        this.scale = scale;
        this.forceUp = forceUp;
		this.center = center;
		this.onClicked = null;
    }

	public ScaledLabel(int x, int y, int width, int height, String text, int color, boolean scale, boolean forceUp, boolean center, int outlineColor) {
		super(x + 2, y, width - 4, height);
		this.font = class_310.method_1551().field_1772;
		this.text = text;
		this.color = color;
		this.scale = scale;
		this.forceUp = forceUp;
		this.center = center;
		this.outlineColor = outlineColor;
		this.onClicked = null;
	}

    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) {
		if (text == null || text.isEmpty() || !isVisible())
			return;
		
        int fontHeight = font.field_2000;
		float scaleValue = 1;
		String renderText = text;
		
		// Single arrow glyphs are drawn with the PTM font
		boolean ptmFont = renderText.equals("↑") || renderText.equals("↓") || renderText.equals("←") || renderText.equals("↖") ||
						  renderText.equals("↙") || renderText.equals("→") || renderText.equals("↗") || renderText.equals("↘");
		class_2561 component = ptmFont
			? class_2561.method_43470(renderText).method_27696(FONT_STYLE)
			: class_2561.method_43470(renderText);
		
		if (scale) {
			// The fit factor is the smaller of the width and height ratios, e.g. a 100x20 box, 200
			// px of text and a 9 px font give min(0.5, 2.22) = 0.5.
			float scaledWidth = ((float)field_22758 / (float)font.method_27525(component));
			float scaledHeight = ((float)field_22759 / fontHeight);
			scaleValue = Math.min(scaledWidth, scaledHeight);
		}

		if (scaleValue > 1 && !forceUp)
			scaleValue = 1;
		
		// A box narrower than 4 px at construction leaves a negative width and so a negative
		// factor, which is replaced by a fixed 0.33.
		if (scaleValue < 0)
			scaleValue = 0.33f;

		// Centres the scaled glyph height vertically, plus 1 px: y=10, height 20, font 9, scale 1
		// gives (int)(10 + 10 - 4.5) + 1 = 16.
		int dy = (int)(method_46427() + (((float)field_22759 / 2) - ((float)fontHeight * scaleValue) / 2)) + 1;
		int dx = method_46426();
		
		// Unscaled text keeps scaleValue at 1, so it must be trimmed instead; each pass drops the
		// last character and measures again until the width fits the box.
		if (!scale)
		{
			int maxPx = field_22758;

			// Trim characters from the end until the text fits
			int len = font.method_27525(component);
			while (len > maxPx)
			{
				renderText = renderText.substring(0, renderText.length() - 1);
				component = ptmFont
					? class_2561.method_43470(renderText).method_27696(FONT_STYLE)
					: class_2561.method_43470(renderText);
				len = font.method_27525(component);
			}
		}
		
		// Centring uses the width of the possibly trimmed text times the scale, so it matches what
		// is actually drawn.
		if (this.center)
			dx = (int) (method_46426() + (float)field_22758 / 2 - (float)font.method_27525(component) * scaleValue / 2);
		
		if(outlineColor != -1)
		{
			if (fullBackground)
				ps.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, outlineColor);
			else
			{
				// Padding is at least 1 px and grows with the scale; all four edges are then
				// clamped so the rectangle never leaves the box.
				int backgroundPadding = Math.max(1, (int) Math.ceil(scaleValue));
				int backgroundWidth = (int) Math.ceil(font.method_27525(component) * scaleValue);
				int backgroundHeight = (int) Math.ceil(fontHeight * scaleValue);
				ps.method_25294(
					Math.max(method_46426(), dx - backgroundPadding),
					Math.max(method_46427(), dy - backgroundPadding),
					Math.min(method_46426() + field_22758, dx + backgroundWidth + backgroundPadding),
					Math.min(method_46427() + field_22759, dy + backgroundHeight + backgroundPadding),
					outlineColor);
			}
		}
		
		if (scale)
		{
			// The origin is moved to (dx, dy), scaled and moved back, so the text shrinks toward
			// its own top-left corner; the last call restores the previous pose for later drawing.
			ps.method_51448().method_22903();
			ps.method_51448().method_46416(dx, dy, 0);
			ps.method_51448().method_22905(scaleValue, scaleValue, 1);
			ps.method_51448().method_46416(-dx, -dy, 0);

			if (ptmFont) {
				ps.method_51439(font, component, dx, dy, color, false);
			} else {
				ps.method_51433(font, renderText, dx, dy, color, false);
			}
			ps.method_51448().method_22909();
		}
		else
		{
			if (ptmFont) {
				ps.method_51439(font, component, dx, dy, color, false);
			} else {
				ps.method_51433(font, renderText, dx, dy, color, false);
			}
		}
    }
	
    public void renderBounds(class_332 ps, int x, int y, float f) 
	{
		// Draws the same full-box rectangle as the background, in Colors.RED1, whatever the text
		// is.
		ps.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, Colors.RED1);
	}
	
	public void setText(String text)
	{
		this.text = text;
	}
	
	public void setColor(int color)
	{
		this.color = color;
	}
	
	public String getText()
	{
		return text;
	}
	
	public int getTextColor()
	{
		return color;
	}

	/**
	 * Only has a visible effect when an outlineColor other than -1 was given to the last
	 * constructor.
	 */
	public void disableFullBackground() {
		this.fullBackground = false;
	}
}
