/*
 * Builds one 24-high list row for a transport line: an icon chosen from the vehicle type and
 * overridden by operational severity, the line number and name, departure and terminus labels, and
 * a caller-supplied edit button aligned right. Every widget is created at 0,0 and placed only
 * through the fragments the constructor adds, in order.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TransportLineRowLayout extends LayoutRow {

    public TransportLineRowLayout(int width, int vt, int tv, boolean suspended, String number, String name, String departure, String terminus, IconButton edit, OperationalSeverity operationalSeverity) {
        super(width, 24);

        // Any vt that matches none of the five checked VehicleTypes ids keeps the bus icon.
        String icon = "bus";
        if (vt == VehicleTypes.TROLLEYBUS.getID()) icon = "trolleybus";
        else if (vt == VehicleTypes.TRAM.getID()) icon = "tram";
        else if (vt == VehicleTypes.RAILWAY_TRAIN.getID()) icon = "train";
        else if (vt == VehicleTypes.METRO_TRAIN.getID()) icon = "metro";
        else if (vt == VehicleTypes.MONORAIL.getID()) icon = "skyway";

        // Severity wins over suspension. With vt TRAM, suspended true and WARNING, the row shows
        // the warning icon tinted YELLOW_ORANGE1, not a grey tram. Suspended only greys the icon
        // when severity is neither WARNING nor ERROR.
        if (operationalSeverity == OperationalSeverity.WARNING) {
            icon = "warning";
            tv = Colors.YELLOW_ORANGE1;
        } else if (operationalSeverity == OperationalSeverity.ERROR) {
            icon = "error";
            tv = Colors.RED1;
        } else if (suspended) {
            tv = Colors.GRAY3;
        }

        IconBox transportIcon = new IconBox(0,0,16,16, "icon_" + icon,tv);

        ScaledLabel lnumber = new ScaledLabel(0,0,width,20, number, Colors.boxText(),true, true, true);
        ScaledLabel lname = new ScaledLabel(0,0,width,20, name, Colors.boxText(),true, false, false);
        ScaledLabel ldeparture = new ScaledLabel(0,0,width,9, departure, Colors.boxText(),true, false, false);
        ScaledLabel lterminus = new ScaledLabel(0,0,width,9, terminus, Colors.boxText(),true, false, false);

        addFragment(new Fragment(transportIcon).widthModifier(0.05f).spaceAfter(1));
        addFragment(new Fragment(lnumber).widthModifier(0.05f).spaceAfter(4));
        addFragment(new Fragment(lname).widthModifier(0.64f).spaceAfter(4));
        // Departure and terminus use 9-high labels, so the two together fit within the row height
        // of 24 passed to super.
        addFragment(new Fragment(ldeparture).widthModifier(0.12f).nextBelow());
        addFragment(new Fragment(lterminus).widthModifier(0.12f));
        addFragment(new Fragment(edit).alignRight());
    }
}
