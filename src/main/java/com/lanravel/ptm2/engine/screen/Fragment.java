package com.lanravel.ptm2.engine.screen;

import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SpaceHolder;

import java.util.function.BooleanSupplier;

import net.minecraft.class_339;

/**
 * Holds a widget of a menu screen together with its layout settings.<br>
 * One widget = one fragment.
 */
public class Fragment {
	/**
	 * Public and reassigned nowhere in this class, so a layout can swap the widget after the
	 * fragment is built.
	 */
	public class_339 widget;
	
	private boolean pageBreak; // Creates a page break here
	private boolean sidePanelPageBreak; // Creates a page break here ONLY in the side panel
	private boolean firstSidePanelPageOnly; // Displays the widget in the side panel only on the first page
	private int spaceBefore; // Pixels above
	private int spaceAfter;	// Pixels below
	private float widthModifier; // 1.0F is the full width
	private int fixedWidth; // If above 0, will set a fixed width for the widget (in pixels)
	private boolean alwaysVisible; // Appears on all pages
	private boolean nextRow; // Appears in a new row
	private final boolean hidden; // Hides this fragment completely from all layouts
	private boolean hiddenInComputer; // Hides this fragment only in the computer layout
	private boolean hiddenInSmartphone; // Hides this fragment only in the smartphone layout
	private boolean hiddenInSidePanel; // Hides this fragment only in the side panel layout
	private boolean alignRight;
	private boolean secondHalf;
	private boolean nextBelow;
	private BooleanSupplier visibleCondition;
	
	public Fragment(class_339 widget) {
		this.widget = widget;
		pageBreak = false;
		sidePanelPageBreak = false;
		firstSidePanelPageOnly = false;
		nextRow = true;
		alwaysVisible = false;
		hidden = false;
		hiddenInComputer = false;
		hiddenInSmartphone = false;
		hiddenInSidePanel = false;
		alignRight = false;
		secondHalf = false;
		nextBelow = false;
		visibleCondition = null;
		widthModifier = 1.0F;
		fixedWidth = 0;
		spaceBefore = 0;
		// Default gap below a widget is 2 pixels. ScaledLabel widgets get 1 pixel instead.
		spaceAfter = 2;
		
		// Some widgets require their "spaceAfter" property to be different as the default
		if (widget instanceof ScaledLabel) {
			spaceAfter = 1;
		}
	}
	
	/**
	 * Forces the widget to be placed on a new page.
	 */
	public Fragment pageBreak() {
		pageBreak = true;
		return this;
	}
	
	/**
	 * Forces the widget to be placed on a new page in the side panel.<br>
	 * Will be displayed only on the first page.
	 */
	public Fragment pageBreakInSidePanel() {
		sidePanelPageBreak = true;
		// A side-panel page break also limits the widget to the first side-panel page, so it is
		// not repeated on later side-panel pages.
		firstSidePanelPageOnly = true;
		return this;
	}
	
	/**
	 * Only in the side panel layout, displays the widget only on the first page.
	 */
	public Fragment firstPageOnlyInSidePanel() {
		firstSidePanelPageOnly = true;
		return this;
	}
	
	/**
	 * Adds a vertical space before the widget.
	 */
	public Fragment spaceBefore(int space) {
		// Negative input becomes 0, so the space above is never negative.
		spaceBefore = Math.max(0, space);
		return this;
	}
	
	/**
	 * Adds a vertical space after the widget.<br>
	 * By default, a space of 2 pixels is added after the widget.
	 */
	public Fragment spaceAfter(int space) {
		// May go down to -3, which pulls the next widget up by as much as 3 pixels. Anything lower
		// is clamped, so -10 becomes -3.
		spaceAfter = Math.max(-3, space);
		return this;
	}
	
	/**
	 * Set a custom width modifier of the fragment.
	 * @param widthModifier At least 0.01F, 1.0F is the full width
	 */
	public Fragment widthModifier(float widthModifier) {
		// The floor of 0.01 keeps the width positive. Both 0 and -1 become 0.01, i.e. 1% of the
		// full width.
		this.widthModifier = Math.max(0.01F, widthModifier);
		return this;
	}
	
	/**
	 * Will set a fixed width for the widget (in pixels).
	 */
	public Fragment fixedWidth(int width) {
		// Clamped to at least 1. Once this is called, the "above 0 means fixed" rule always
		// applies. The default of 0 means no fixed width.
		this.fixedWidth = Math.max(1, width);
		return this;
	}
	
	/**
	 * Appends the widget to the right of the previous one on the same horizontal row.
	 */
	public Fragment appendNext() {
		nextRow = false;
		return this;
	}
	
	/**
	 * Puts the widget below the previous one on the same vertical column.
	 */
	public Fragment nextBelow() {
		this.nextBelow = true;
		return this;
	}
	
	/**
	 * Aligns the widget to the right.
	 */
	public Fragment alignRight() {
		alignRight = true;
		return this;
	}
	
	/**
	 * Places the widget on the right half.
	 */
	public Fragment secondHalf() {
		secondHalf = true;
		return this;
	}
	
	/**
	 * Appears on all pages of the screen.
	 */
	public Fragment alwaysVisible() {
		alwaysVisible = true;
		return this;
	}
	
	/**
	 * This fragment will only be displayed if the condition is met, otherwise it will not be shown.
	 */
	public Fragment visibleIf(BooleanSupplier condition) {
		this.visibleCondition = condition;
		return this;
	}
	
	/**
	 * Hides this fragment for the smartphone layout.
	 */
	public Fragment hideInSmartphone() {
		hiddenInSmartphone = true;
		return this;
	}

	/**
	 * Hides this fragment for the side panel layout.
	 */
	public Fragment hideInSidePanel() {
		hiddenInSidePanel = true;
		return this;
	}

	/**
	 * Hides this fragment for the computer layout.
	 */
	public Fragment hideInComputer() {
		hiddenInComputer = true;
		return this;
	}
	
	/**
	 * Checks if this fragment is hidden in the provided layout.
	 */
	public boolean isHidden(LayoutType type) {
		// Global hiding overrides every layout type.
		if (hidden) return true;
		
		if (type == LayoutType.SMARTPHONE) {
			return hiddenInSmartphone;
		} else if (type == LayoutType.SIDE_PANEL) {
			return hiddenInSidePanel;
		} else if (type == LayoutType.COMPUTER) {
			return hiddenInComputer;
		}
		// A null or any other layout type counts as not hidden.
		return false;
	}
	
	/**
	 * Checks if this fragment creates a page break in the provided layout.
	 */
	public boolean matchingPageBreak(LayoutType type) {
		// A side-panel break takes priority over pageBreak. It breaks only in the side panel, only
		// while the visible condition holds, and never in other layouts.
		if (sidePanelPageBreak) {
			return type == LayoutType.SIDE_PANEL && checkVisible();
		}
		else if (type == LayoutType.SIDE_PANEL && pageBreak && hiddenInSidePanel) {
			return false;
		}
		else if (type == LayoutType.SMARTPHONE && pageBreak && hiddenInSmartphone) {
			return false;
		}
		else if (type == LayoutType.COMPUTER && pageBreak && hiddenInComputer) {
			return false;
		}
		else if (type == LayoutType.SIDE_PANEL && pageBreak && widget instanceof SpaceHolder) {
			return false;
		}
		else if (type == LayoutType.SMARTPHONE && pageBreak && widget instanceof SpaceHolder) {
			return false;
		}
		return pageBreak;
	}
	
	/**
	 * Checks if the side panel flag is applied to this fragment.
	 */
	public boolean hasSidePanelPageBreak() {
		return sidePanelPageBreak;
	}
	
	/**
	 * Returns spaceBefore.
	 */
	public int getSpaceBefore() {
		return spaceBefore;
	}
	
	/**
	 * Returns spaceAfter.
	 */
	public int getSpaceAfter() {
		return spaceAfter;
	}
	
	/**
	 * Checks if the widget will be created on all pages of the screen.
	 */
	public boolean isAlwaysVisible() {
		return alwaysVisible;
	}
	
	/**
	 * Checks if this fragment should always be visible in the provided layout.
	 * @param type The type of layout to check against
	 * @return Returns true if the fragment is always visible in the provided layout.
	 */
	public boolean isAlwaysVisible(LayoutType type) {
		// In the side panel, a first-page-only widget is not repeated even when it is marked
		// always visible.
		return alwaysVisible && (type != LayoutType.SIDE_PANEL || !firstSidePanelPageOnly);
	}
	
	/**
	 * Checks the "nextRow" flag to see if the widget moves to a new row.
	 */
	public boolean moveToNextRow() {
		return nextRow;
	}
	
	public float getWidthModifier() {
		return widthModifier;
	}
	
	public int getFixedWidth() {
		return fixedWidth;
	}
	
	public boolean isAlignedRight() {
		return alignRight;
	}
	
	public boolean isSecondHalf() {
		return secondHalf;
	}
	
	public boolean isNextBelow() {
		return nextBelow;
	}
	
	public boolean hasVisibleCondition() {
		return visibleCondition != null;
	}
	
	public boolean checkVisible() {
		// No condition means the fragment is always shown.
		return visibleCondition == null ? true : visibleCondition.getAsBoolean();
	}
}
