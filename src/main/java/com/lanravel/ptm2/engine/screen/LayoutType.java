package com.lanravel.ptm2.engine.screen;

/**
 * This enum is used to define the layout type of the current menu screen.
 */
public enum LayoutType {
	/**
	 * COMPUTER type of layout.
	 */
	COMPUTER("COMPUTER"),
	/**
	 * SMARTPHONE type of layout.
	 */
	SMARTPHONE("SMARTPHONE"),
	/**
	 * SIDE_PANEL type of layout.
	 */
	SIDE_PANEL("SIDE_PANEL");

	/**
	 * Holds the same text as the constant's name, so toString matches name().
	 */
	private final String type;

	private LayoutType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		return type;
	}
}
