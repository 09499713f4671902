/*
 * Builds one departure-board row: a vehicle icon tinted with the line colour, the line number, the
 * destination and a right-aligned arrival text, laid out in a 20-high row with 16-high items.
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
public class DepartureRowLayout extends LayoutRow {

    public DepartureRowLayout(int w, int vehicleType, int color, String number, String destination, String arrivalText) {
        super(w, 20);

        // Any vehicleType that matches none of the branches below, including unknown ids, keeps
        // the bus icon; the chosen id becomes a name such as "icon_tram".
        String iconId = "bus";
        if (vehicleType == VehicleTypes.TROLLEYBUS.getID()) iconId = "trolleybus";
        else if (vehicleType == VehicleTypes.TRAM.getID()) iconId = "tram";
        else if (vehicleType == VehicleTypes.RAILWAY_TRAIN.getID()) iconId = "train";
        else if (vehicleType == VehicleTypes.METRO_TRAIN.getID()) iconId = "metro";
        else if (vehicleType == VehicleTypes.MONORAIL.getID()) iconId = "skyway";

        IconBox icon = new IconBox(0, 0, 16, 16, "icon_" + iconId, color);
        ScaledLabel numLabel = new ScaledLabel(0, 0, w, 16, number, Colors.boxText(), true, true, true);
        ScaledLabel destLabel = new ScaledLabel(0, 0, w, 16, destination, Colors.boxText(), true, false, false);
        ScaledLabel arrivalLabel = new ScaledLabel(0, 0, w, 16, arrivalText, Colors.boxText(), true, false, false);

        // The width shares add up to 0.83 of the row (0.08 + 0.12 + 0.43 + 0.2), plus 2 after the
        // number; the arrival text is pushed to the right edge.
        addFragment(new Fragment(icon).widthModifier(0.08f));
        addFragment(new Fragment(numLabel).widthModifier(0.12f).spaceAfter(2));
        addFragment(new Fragment(destLabel).widthModifier(0.43f));
        addFragment(new Fragment(arrivalLabel).widthModifier(0.2f).alignRight());

    }
}
