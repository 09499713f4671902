/*
 * Runs a container screen whose frame is either centred at a given size or fills the whole screen.
 * Each frame draws an optional background, a box under every container slot, the visible widgets
 * inside the frame in back-to-front order, tooltips and a red error line that disappears after a
 * fixed number of ticks. The input handlers route clicks through PTMScreen's focus and dropdown
 * helpers and keep slider drags and releases working outside the slider. Subclasses fill in
 * save(), which runs on every frame and on close.
 */
package com.lanravel.ptm2.engine.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SliderBox;
import com.lanravel.ptm2.engine.graphics.Colors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

/**
 * A simple container screen without layout types or fragments.<br>
 * All defined widgets are added directly to the implemented menu screen class.
 */
public class SimpleScreen<T extends class_1703> extends class_465<T> {
	public class_1657 entity;
	public final class_1937 level;
	private String err = "";
	private int errTimer = 0;
	private final int errHeight;
	private final boolean background;

	/**
	 * Centres the frame: with field_22789 400 and scrWidth 256, field_2776 becomes (400 - 256) / 2
	 * = 72. The error line sits 23 pixels above the frame bottom, so a height of 200 gives
	 * errHeight 177.
	 */
	public SimpleScreen(T container, class_1661 inv, class_2561 textComponent, int scrWidth, int scrHeight, boolean background) {
		super(container, inv, textComponent);
		this.entity = inv.field_7546;
		this.level = inv.field_7546.method_37908();
		this.field_2792 = scrWidth;
        this.field_2779 = scrHeight;
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
		this.field_2800 = (this.field_22790 - this.field_2779) / 2;
		this.errHeight = this.field_2779 - 23;
		this.background = background;
	}
	
	/**
	 * Uses the whole screen area as the frame, with its origin at 0, 0.
	 */
	public SimpleScreen(T container, class_1661 inv, class_2561 textComponent, boolean background) {
		super(container, inv, textComponent);
		this.entity = inv.field_7546;
		this.level = inv.field_7546.method_37908();
		this.field_2792 = this.field_22789;
        this.field_2779 = this.field_22790;
        this.field_2776 = 0;
		this.field_2800 = 0;
		this.errHeight = this.field_2779 - 23;
		this.background = background;
	}
	
	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
		// Any exception while drawing is logged instead of thrown, and the rest of that frame's
		// drawing is skipped.
		try {
			this.method_25420(graphics, mouseX, mouseY, partialTicks);
			if (background) PTMScreen.drawSimpleCenteredBackground(graphics, this.field_22789, this.field_22790, field_2792, field_2779);
			
			// Draw scaled slots of a container
			for(class_1735 slot : this.field_2797.field_7761) {
				PTMScreen.drawSlot(graphics, field_2776 + slot.field_7873 - 1, field_2800 + slot.field_7872 - 1);
	        }

			// Draw generic stuff
			super.method_25394(graphics, mouseX, mouseY, partialTicks);
			this.method_2380(graphics, mouseX, mouseY);

			// Sorting a copy leaves the screen's own child list, which the input handlers walk, in
			// its original order.
			List<class_364> children = new ArrayList<>(this.method_25396());
			// Higher method_46427 values come first, so they are drawn first and lower values end
			// up on top. Pairs that are not both class_339 compare as equal and keep their order.
			children.sort((a, b) -> {
				if (a instanceof class_339 widgetA && b instanceof class_339 widgetB) {
					return Integer.compare(widgetB.method_46427(), widgetA.method_46427());
				}
				return 0;
			});
			
			// Draw only widgets that can be seen on the screen
			for (class_364 c : children) {
				if (c instanceof class_339 w && w.field_22764 && PTMScreen.isOnScr(w, field_2776, field_2800, field_2792, field_2779)) {
					w.method_25394(graphics, mouseX, mouseY, partialTicks);
				}
			}
			
			// Render tooltips on focused slots and widgets
			PTMScreen.renderTooltips(this.method_25396(), graphics, mouseX, mouseY);

			// Draw error message
			this.save();
			// The label is built again on every frame and drawn until method_37432 clears err.
			if (!err.isEmpty()) {
				new ScaledLabel(field_2776 + 10, field_2800 + this.errHeight, field_2792 - 20, 20, err, Colors.RED1, true, false, true, Colors.computerEdge()).method_25394(graphics, mouseX, mouseY, 0);
			}
		}
		catch (Exception e) {
			PTMLogger.error(e);
		}
	}
	
	@Override
	protected void method_2389(class_332 graphics, float partialTicks, int mouseX, int mouseY) {
        // Only resets the shader colour to opaque white, because the frame and the slots are drawn
        // in method_25394.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
	
	@Override
	protected void method_2388(class_332 graphics, int x, int y) {}
	
	@Override
	public boolean method_25404(int chr, int numKey, int modifiers) {
		// Escape calls method_7346 on the client's field_1724 and consumes the key. E returns
		// false without reaching the superclass, so the superclass never sees it.
		if (chr == GLFW.GLFW_KEY_ESCAPE) {
			class_310.method_1551().field_1724.method_7346();
			return true;
		}
		if (chr == GLFW.GLFW_KEY_E) {
			return false;
		}
		return super.method_25404(chr, numKey, modifiers);
	}
	
	@Override
	protected void method_37432() {
		super.method_37432();
		if (!err.isEmpty()) {
			// Counts ticks while a message is shown and clears both the message and the counter on
			// the 51st tick. setError does not reset the counter.
			errTimer++;
			if (errTimer > 50) {
				err = "";
				errTimer = 0;
			}
		}
	}
	
	@Override
	public boolean method_25402(double mouseX, double mouseY, int type) {
		PTMScreen.defocusOthers(this.method_25396(), mouseX, mouseY, type);
		boolean retval = false;

		// When anyDropdownOpen returns true, the click stops at the helpers and the superclass
		// never gets it. Combobox text is adjusted either way.
		boolean wasAnyClosed = PTMScreen.anyDropdownOpen(this.method_25396(), mouseX, mouseY, type);

		// if any dropdown was closed, don't propagate to super()
		if (!wasAnyClosed) {
			retval = super.method_25402(mouseX, mouseY, type);
		}
		
		PTMScreen.adjustComboboxesText(this.method_25396());
		return retval;
	}
	
	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double mouseDX, double mouseDY) {
		// A copy is walked so that handlers can change the child list. The first child that
		// accepts and handles the drag ends the search, and a slider that is already dragging
		// keeps getting drags after the pointer leaves it.
		for (class_364 w : List.copyOf(this.method_25396())) {
			boolean acceptsDrag = w.method_25405(mouseX, mouseY);
			
			if (!acceptsDrag && w instanceof SliderBox slider && slider.isDragging()) {
				acceptsDrag = true;
			}
			
			if (acceptsDrag && w.method_25403(mouseX, mouseY, button, mouseDX, mouseDY)) {
				return true;
			}
		}
		return super.method_25403(mouseX, mouseY, button, mouseDX, mouseDY);
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		for (class_364 w : List.copyOf(this.method_25396())) {
			// Sliders not under the pointer get the release directly, so a drag that ends off the
			// slider still reaches it.
			if (w instanceof SliderBox slider && !slider.method_25405(mouseX, mouseY)) {
				slider.method_25406(mouseX, mouseY, button);
			}
		}
		return super.method_25406(mouseX, mouseY, button);
	}
	
	@Override
	public void method_25419() {
		// save() runs before the superclass close logic.
		this.save();
		super.method_25419();
	}
	
	public void save() {}
	
	public void setError(String err) {
		this.err = err;
	}
	
	@Override
	public void method_25426() {
		super.method_25426();
	}
}
