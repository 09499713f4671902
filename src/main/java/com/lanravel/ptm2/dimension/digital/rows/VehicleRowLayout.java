/*
 * Builds a 16-high row describing one vehicle: a type icon, labels for ID, plate, model, depot,
 * line and destination, and a delete button aligned right. The model label is kept in a field so
 * updateModel can change its text after the row is built. The vehicle and its id are exposed as
 * public fields for callers that act on the row.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.types.VDVehicle;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class VehicleRowLayout extends LayoutRow {

    /**
     * The only label held in a field, which is what lets updateModel reach it later.
     */
    private final ScaledLabel model;
    public final VDVehicle vehicle;
    public final int vehicleId;

    public VehicleRowLayout(int width, int vt, int tv, String ID, String plate, String model, String depot, String line, String destination, IconButton delete, int vehicleId, VDVehicle vehicle) {
        super(width, 16);
        this.vehicle = vehicle;
        this.vehicleId = vehicleId;
        // tv is passed to the icon unchanged, since this row has no suspended or severity
        // handling, and unmatched vt values keep the bus icon.
        String icon = "bus";
        if (vt == VehicleTypes.TROLLEYBUS.getID()) icon = "trolleybus";
        else if (vt == VehicleTypes.TRAM.getID()) icon = "tram";
        else if (vt == VehicleTypes.RAILWAY_TRAIN.getID()) icon = "train";
        else if (vt == VehicleTypes.METRO_TRAIN.getID()) icon = "metro";
        else if (vt == VehicleTypes.MONORAIL.getID()) icon = "skyway";

        IconBox transportIcon = new IconBox(0,0,12,12, "icon_" + icon,tv);

        ScaledLabel lID = new ScaledLabel(0,0,width,12, ID, Colors.boxText(),true, false, false);
        ScaledLabel lPlate = new ScaledLabel(0,0,width,12, plate, Colors.boxText(),true, false, false);
        this.model = new ScaledLabel(0,0,width,12, model, Colors.boxText(),true, false, false);
        ScaledLabel lDepot = new ScaledLabel(0,0,width,12, depot, Colors.boxText(),true, false, false);
        ScaledLabel lLine = new ScaledLabel(0,0,width,12, line, Colors.boxText(),true, false, false);
        ScaledLabel lDestination = new ScaledLabel(0,0,width,12, destination, Colors.boxText(),true, false, false);

        // The fractional widths add up to 0.93 of the row, plus a spacing of 2 after each of the
        // first six fragments. The delete button has no width fraction and is aligned right.
        addFragment(new Fragment(transportIcon).widthModifier(0.1f).spaceAfter(2));
        addFragment(new Fragment(lID).widthModifier(0.1f).spaceAfter(2));
        addFragment(new Fragment(lPlate).widthModifier(0.17f).spaceAfter(2));
        addFragment(new Fragment(this.model).widthModifier(0.12f).spaceAfter(2));
        addFragment(new Fragment(lDepot).widthModifier(0.15f).spaceAfter(2));
        addFragment(new Fragment(lLine).widthModifier(0.05f).spaceAfter(2));
        addFragment(new Fragment(lDestination).widthModifier(0.24f));
        addFragment(new Fragment(delete).alignRight());
    }

    /**
     * Replaces only the model label's text; the other fields and the layout stay as built.
     */
    public void updateModel(String model) {
        this.model.setText(model);
    }

}
