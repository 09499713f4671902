/*
 * Builds an 18-high departure row that also carries a schedule button: the vehicle icon, line
 * number, destination, the caller's button and a minutes label. The minutes value is kept
 * alongside its text form so callers can read it back as a number through getMinutes.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DepartureRowWithScheduleLayout extends LayoutRow {

    /**
     * Raw minute count; the label shows it only as text.
     */
    private final int minutes;

    public DepartureRowWithScheduleLayout(int w, int vehicleType, int color, String number, String destination, int minutes, IconButton btnSchedule) {
        super(w, 18);
        this.minutes = minutes;

        // Types not matched below fall back to the bus icon; this row checks trolleybus, tram,
        // metro and railway train only.
        String iconId = "bus";
        if (vehicleType == VehicleTypes.TROLLEYBUS.getID()) iconId = "trolleybus";
        else if (vehicleType == VehicleTypes.TRAM.getID()) iconId = "tram";
        else if (vehicleType == VehicleTypes.METRO_TRAIN.getID()) iconId = "metro";
        else if (vehicleType == VehicleTypes.RAILWAY_TRAIN.getID()) iconId = "train";

        IconBox icon = new IconBox(0, 0, 14, 14, "icon_" + iconId, color);
        ScaledLabel numLabel = new ScaledLabel(0, 0, w, 14, number, Colors.boxText(), true, false, true);
        ScaledLabel destLabel = new ScaledLabel(0, 0, w, 14, destination, Colors.boxText(), true, false, false);
        // Text is the number followed by the translated unit word, e.g. 5 becomes "5 " plus the
        // translation of ptm2.departure_board.minute.
        ScaledLabel minLabel = new ScaledLabel(0, 0, w, 14, minutes + " " + Translation.get("ptm2.departure_board.minute"), Colors.boxText(), true, false, false);

        // The icon uses its own width, with no share; the button and the minutes label are both
        // right-aligned, after a destination share of 0.48.
        addFragment(new Fragment(icon));
        addFragment(new Fragment(numLabel).widthModifier(0.1f));
        addFragment(new Fragment(destLabel).widthModifier(0.48f));
        addFragment(new Fragment(btnSchedule).alignRight());
        addFragment(new Fragment(minLabel).widthModifier(0.15f).alignRight());
    }

    public int getMinutes() {
        return minutes;
    }
}
