/*
 * Builds a compact, clickable 20-high row for a transport line, showing a vehicle-type icon, the
 * line number and the name. The same onClicked handler is stored on the row and passed to the icon
 * and to both labels.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TransportLineViewRowLayout extends LayoutRow {

    public TransportLineViewRowLayout(int width, int vt, int tv, boolean suspended, String number, String name, ScreenComponent.Clicked onClicked) {
        super(width,20);

        this.onClicked = onClicked;

        // Unmatched vt values fall back to the bus icon, as in the other row layouts.
        String icon = "bus";
        if (vt == VehicleTypes.TROLLEYBUS.getID()) icon = "trolleybus";
        else if (vt == VehicleTypes.TRAM.getID()) icon = "tram";
        else if (vt == VehicleTypes.RAILWAY_TRAIN.getID()) icon = "train";
        else if (vt == VehicleTypes.METRO_TRAIN.getID()) icon = "metro";
        else if (vt == VehicleTypes.MONORAIL.getID()) icon = "skyway";

        // There is no severity input here, so suspension is the only thing that replaces the given
        // tv with GRAY3.
        if (suspended) tv = Colors.GRAY3;
        IconBox transportIcon = new IconBox(0,0,16,16, "icon_" + icon,tv, onClicked);

        ScaledLabel lnumber = new ScaledLabel(0,0,width,16, number, Colors.boxText(),true, true, true, onClicked);
        ScaledLabel lname = new ScaledLabel(0,0,width,16, name, Colors.boxText(),true, false, false, onClicked);

        addFragment(new Fragment(transportIcon).widthModifier(0.05f));
        addFragment(new Fragment(lnumber).widthModifier(0.17f).spaceAfter(1));
        addFragment(new Fragment(lname).widthModifier(0.6f));
    }

}
