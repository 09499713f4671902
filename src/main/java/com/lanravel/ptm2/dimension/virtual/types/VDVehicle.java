/*
 * Holds one vehicle record linking a vehicle to its company, depot, line and route, and converts
 * it to and from the flat key=value text used by storage. toString writes each field under a short
 * key, and the String constructor reads the same keys back. setProperty updates one field by
 * numeric id.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDVehicle extends VDDataEntry {
    public int companyID;
    public int vehicleID;
    public int depotID;
    public int lineID;
    public int routeID;
    public int type;
    public String registrationPlate;
    public String model;

    /**
     * Stores the values as given, with no lookup or check against storage.
     */
    public VDVehicle(int companyID, int vehicleID, String registrationPlate, String model, int depotID, int lineID, int routeID, int type) {
        super(VDMemoryIDs.VEHICLE.getID());
        this.companyID = companyID;
        this.vehicleID = vehicleID;
        this.registrationPlate = registrationPlate;
        this.model = model;
        this.depotID = depotID;
        this.lineID = lineID;
        this.routeID = routeID;
        this.type = type;
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.VEHICLE.getID();
    }

    /**
     * Keys must match those read in the String constructor. A null plate or model is written as
     * the text null.
     */
    public String toString() {
        return getPrefix() + "[" +
                "cid=" + companyID +
                ",vid=" + vehicleID +
                ",rp=" + registrationPlate +
                ",m=" + model +
                ",dp=" + depotID +
                ",ln=" + lineID +
                ",rt=" + routeID +
                ",tp=" + type +
                "]";
    }

    /**
     * Fields whose key yields null keep Java defaults: 0 for numbers, null for plate and model.
     */
    public VDVehicle(String data) {
        super(VDMemoryIDs.VEHICLE.getID());

        // Null or empty data is logged with a stack trace, and the object keeps all its defaults.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String _cd = VDUtils.getValue(data, "cid");

        if (_cd != null) {
            this.companyID = Converter.toInt(_cd);
        }

        String _vi = VDUtils.getValue(data, "vid");

        if (_vi != null) {
            this.vehicleID = Converter.toInt(_vi);
        }

        String _rp = VDUtils.getValue(data, "rp");

        if (_rp != null) {
            this.registrationPlate = _rp;
        }

        String _md = VDUtils.getValue(data, "m");

        if (_md != null) {
            this.model = _md;
        }

        String _dp = VDUtils.getValue(data, "dp");

        if (_dp != null) {
            this.depotID = Converter.toInt(_dp);
        }

        String _ld = VDUtils.getValue(data, "ln");

        if (_ld != null) {
            this.lineID = Converter.toInt(_ld);
        }

        String _ri = VDUtils.getValue(data, "rt");

        if (_ri != null) {
            this.routeID = Converter.toInt(_ri);
        }

        String _tp = VDUtils.getValue(data, "tp");

        if (_tp != null) {
            this.type = Converter.toInt(_tp);
        }
    }

    /**
     * Ids 1 to 8 follow the order of toString's keys. Any other id changes nothing.
     */
    public void setProperty(int id, String data) {
        switch (id) {
            case 1 -> this.companyID = Converter.toInt(data);
            case 2 -> this.vehicleID = Converter.toInt(data);
            case 3 -> this.registrationPlate = data;
            case 4 -> this.model = data;
            case 5 -> this.depotID = Converter.toInt(data);
            case 6 -> this.lineID = Converter.toInt(data);
            case 7 -> this.routeID = Converter.toInt(data);
            case 8 -> this.type = Converter.toInt(data);
        }
    }

    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VDVehicle)) return false;

        VDVehicle vehicle = (VDVehicle) o;
        // Compares all eight fields, the same set hashed below, so equal vehicles hash alike.
        return this.companyID == vehicle.companyID && this.vehicleID == vehicle.vehicleID && this.depotID == vehicle.depotID && this.lineID == vehicle.lineID && this.routeID == vehicle.routeID && this.type == vehicle.type && Objects.equals(this.registrationPlate, vehicle.registrationPlate) && Objects.equals(this.model, vehicle.model);
    }

    public int hashCode() {
        return Objects.hash(this.companyID, this.vehicleID, this.registrationPlate, this.model, this.depotID, this.lineID, this.routeID, this.type);
    }
    
}
