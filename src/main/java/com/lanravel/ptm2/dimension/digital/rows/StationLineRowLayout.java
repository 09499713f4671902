/*
 * Builds one 20-pixel-high row for a line serving a station, made of a 16-pixel vehicle icon given
 * primaryColor and then labels for the route name, the destination and the arrival text. All of
 * the work happens in the constructor.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class StationLineRowLayout extends LayoutRow {
	public StationLineRowLayout(int width, int vehicleType, int primaryColor, String routeName, String destinationName, String etaName) {
		super(width, 20);

		// Unlisted IDs fall back to the bus icon. Unlike DeparturePanelRowLayout, a monorail ID
		// maps to icon_skyway.
		String iconType = "bus";
		if (vehicleType == VehicleTypes.TROLLEYBUS.getID())
			iconType = "trolleybus";
		else if (vehicleType == VehicleTypes.TRAM.getID())
			iconType = "tram";
		else if (vehicleType == VehicleTypes.RAILWAY_TRAIN.getID())
			iconType = "train";
		else if (vehicleType == VehicleTypes.METRO_TRAIN.getID())
			iconType = "metro";
		else if (vehicleType == VehicleTypes.MONORAIL.getID())
			iconType = "skyway";

		IconBox vehicle = new IconBox(0, 0, 16, 16, "icon_" + iconType, primaryColor);
		ScaledLabel routeNumber = new ScaledLabel(0, 0, width, 16, routeName, Colors.boxText(), true, true, true);
		ScaledLabel destination = new ScaledLabel(0, 0, width, 16, destinationName, Colors.boxText(), true, false, false);
		ScaledLabel eta = new ScaledLabel(0, 0, width, 16, etaName, Colors.boxText(), true, false, false);

		// The width factors 0.08, 0.12, 0.43 and 0.2 add up to 0.83 of the row width, and
		// spaceAfter(2) adds a gap behind the route name.
		addFragment(new Fragment(vehicle).widthModifier(.08f));
		addFragment(new Fragment(routeNumber).widthModifier(.12f).spaceAfter(2));
		addFragment(new Fragment(destination).widthModifier(.43f));
		addFragment(new Fragment(eta).widthModifier(.2f).alignRight());
	}
}
