/*
 * A TextBox with a 16x16 search icon drawn at its right edge. The constructor starts with empty
 * text and stores the callback and the updateWhileTyping flag in fields inherited from TextBox.
 * Clicking the icon while the box is visible and holds text runs the selection-changed callback
 * directly; any other click goes to TextBox.
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class SearchBox extends TextBox
{
    private static final class_2960 texture = PTM.asResource("textures/map/searchbox.png");
	
	public SearchBox(int x, int y, int width, int height, boolean updateWhileTyping, ScreenComponent.SelectionChanged textChanged)
	{
		super(x, y, width, height, "");
		this.selectionChanged = textChanged;
		this.updateWhileTyping = updateWhileTyping;
    }
	
	public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks)
	{
		super.renderComponent(ps, mouseX, mouseY, partialTicks);
		RenderSystem.setShaderTexture(0, texture);
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// The icon sits 17 px in from the right edge and is centred vertically, e.g. height 20
		// puts its top at y + 2.
		ps.method_25290(texture, method_46426() + field_22758 - 17, method_46427() + (this.field_22759 / 2 - 8), 0.0F, 0.0F, 16, 16, 16, 16);
	}

	public boolean method_25402(double mouseX, double mouseY, int type)
	{
		// A click on the search icon fires the search
		if (method_25405(mouseX, mouseY) && isVisible() && !getValue().isEmpty() && mouseX >= method_46426() + field_22758 - 17 && mouseX <= method_46426() + field_22758 - 1 && mouseY >= method_46427() + (this.field_22759 / 2d - 8) && mouseY <= method_46427() + (this.field_22759 / 2d + 8))
		{
			selectionChanged();
			
			return true;
		}
		
		// Clicks outside the icon, or with empty text, keep normal text-box handling such as
		// focusing and cursor placement.
		return super.method_25402(mouseX, mouseY, type);
	}
}
