/*
 * Draws a clickable button: a 1-pixel border and an inner fill, both switching to highlight
 * colours while the mouse is over the button, plus an optional white label. The label can come
 * from a plain String or a ready-made text component; setText replaces either one with a plain
 * string. The label is shrunk to fit the inner width (never enlarged) and is centred unless turned
 * off. Clicks go to the callback handed to ScreenComponent, and getClickSound picks a different
 * sound for this button.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.platform.PlatformSoundEvent;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class SimpleButton extends ScreenComponent
{
	protected boolean center;
	protected String text;
	protected class_2561 componentText;
	
	/**
	 * Text stays null, so only the frame is drawn.
	 */
	public SimpleButton(int x, int y, int width, int height, ScreenComponent.Clicked onClick)
	{
		// The selection-changed callback is a no-op; the button reacts only through onClick.
		super(x, y, width, height, onClick, compont -> {});
	}
	
	public SimpleButton(int x, int y, int width, int height, String text, ScreenComponent.Clicked onClick)
	{
		super(x, y, width, height, onClick, compont -> {});
		
		this.text = text;
		this.center = true;
		this.componentText = null;
	}
	
	public SimpleButton(int x, int y, int width, int height, String text, boolean center, ScreenComponent.Clicked onClick)
	{
		super(x, y, width, height, onClick, compont -> {});
		
		this.text = text;
		this.center = center;
		this.componentText = null;
	}
	
	/**
	 * The component is kept so its styling survives, while text holds its plain string.
	 */
	public SimpleButton(int x, int y, int width, int height, class_2561 text, ScreenComponent.Clicked onClick)
	{
		super(x, y, width, height, onClick, compont -> {});
		
		this.center = true;
		this.componentText = text;
		this.text = text.getString();
	}
	
	/**
	 * Clearing componentText makes the next draw build the label from this string.
	 */
	public void setText(String text)
	{
		this.text = text;
		this.componentText = null;
	}
	
	@Override
    public void renderComponent(class_332 guiGraphics, int mouseX, int mouseY, float f)
	{
		boolean focus = method_25405(mouseX, mouseY);
		int outlineColor = focus ? Colors.edgeHighlight() : Colors.edge();
		int buttonColor = focus ? Colors.buttonHighlight() : Colors.button();

		guiGraphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, outlineColor);
		guiGraphics.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, buttonColor);

		// The frame is still drawn when textVisible is off; only the label is skipped.
		if (!textVisible) {
			return;
		}

		class_327 font = class_310.method_1551().field_1772;
		class_2561 renderComponent = componentText;
		if (renderComponent == null) {
			if (text == null || text.isEmpty()) {
				return;
			}
			renderComponent = class_2561.method_43470(text);
		}

		int fontHeight = font.field_2000;
		int w = field_22758 - 4;
		int textWidth = font.method_27525(renderComponent);
		// Text 112 px wide in a 60 px button (56 px inner) gives 0.5; text that is narrower is
		// never enlarged, and zero width keeps 1 so there is no division by zero.
		float scaleValue = textWidth == 0 ? 1.0f : (float) w / (float) textWidth;
		if (scaleValue > 1) {
			scaleValue = 1;
		}
		
		int dy = (int) (method_46427() + (((float) field_22759 / 2) - ((float) fontHeight * scaleValue) / 2)) + 1;
		int dx = method_46426() + 2;

		if (center) {
			// The 2 px inner margin is added after centring within w: width 60, 28 px of text and
			// scale 1 give x + 28 - 14 + 2 = x + 16.
			dx = (int) (method_46426() + (float) w / 2 - (float) textWidth * scaleValue / 2) + 2;
		}

		// Scaling is anchored at (dx, dy) by moving there, scaling and moving back; the last call
		// restores the pose.
		guiGraphics.method_51448().method_22903();
		guiGraphics.method_51448().method_46416(dx, dy, 0);
		guiGraphics.method_51448().method_22905(scaleValue, scaleValue, 1);
		guiGraphics.method_51448().method_46416(-dx, -dy, 0);
		guiGraphics.method_27535(font, renderComponent, dx, dy, Colors.WHITE);
		guiGraphics.method_51448().method_22909();
	}
	
	@Override
	public class_3414 getClickSound() {
		return PlatformSoundEvent.get(class_3417.field_15015);
	}
}
