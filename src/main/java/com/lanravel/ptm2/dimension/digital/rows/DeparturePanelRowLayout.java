/*
 * Builds one 18-pixel-high departure-board row with a vehicle icon given primaryColor, the route
 * ID, the destination, a schedule button supplied by the caller, and the minutes until departure.
 * The constructor does all of the work. getMinutes returns the number the minutes label was built
 * from.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DeparturePanelRowLayout extends LayoutRow {
    private final int minutes;

    public DeparturePanelRowLayout(int width, int vehicleType, int primaryColor, String routeID, String destinationText, int minutes, IconButton BSchedule) {
        super(width, 18);

        this.minutes = minutes;

        // Any ID not matched below, including the bus ID, keeps the bus icon. A tram ID, for
        // example, gives the icon name icon_tram.
        String iconType = "bus";
        if (vehicleType == VehicleTypes.TROLLEYBUS.getID()) {
            iconType = "trolleybus";
        } else if (vehicleType == VehicleTypes.TRAM.getID()) {
            iconType = "tram";
        } else if (vehicleType == VehicleTypes.METRO_TRAIN.getID()) {
            iconType = "metro";
        } else if (vehicleType == VehicleTypes.RAILWAY_TRAIN.getID()) {
            iconType = "train";
        }

        IconBox vehicle = new IconBox(0, 0, 14, 14, "icon_" + iconType, primaryColor);
        ScaledLabel LRouteID = new ScaledLabel(0, 0, width, 14, routeID, Colors.boxText(), true, false, true);
        ScaledLabel LDestination = new ScaledLabel(0, 0, width, 14, destinationText, Colors.boxText(), true, false, false);
        // The text is built once from the int, so 5 gives "5 min" and a negative value is shown
        // with its minus sign.
        ScaledLabel LMinutes = new ScaledLabel(0, 0, width, 14, minutes + " min", Colors.boxText(), true, false, false);

        addFragment(new Fragment(vehicle));
        // The three width factors add up to 0.73 of the row. The icon and the schedule button get
        // none.
        addFragment(new Fragment(LRouteID).widthModifier(0.1f));
        addFragment(new Fragment(LDestination).widthModifier(0.48f));
        addFragment(new Fragment(BSchedule).alignRight());
        addFragment(new Fragment(LMinutes).widthModifier(0.15f).alignRight());
    }

    public int getMinutes() {
        return minutes;
    }
}
