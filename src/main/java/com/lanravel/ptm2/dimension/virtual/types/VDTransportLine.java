/*
 * Holds one transport line record and converts it to and from a flat key=value text form. toString
 * writes every field under a short key after the prefix, and the String constructor reads the same
 * keys back, so the two must change together. The level constructor builds a new line with
 * defaults and copies a colour from its company's stored record. setProperty edits single fields
 * by numeric id. The display-name methods use the line's own name first and otherwise look up a
 * route name in storage.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1937;

public class VDTransportLine extends VDDataEntry {
    public int companyID;
    public int color;
    /**
     * Field initialisers run before either constructor body. A parsed record with no tp key
     * therefore stays a bus line, and one with no dln key keeps displayLineName true.
     */
    public int type = VehicleTypes.BUS.getID();
    public int carriages;
    public int depotID;
    public boolean aboveRail;
    public boolean suspended;
    public boolean free;
    public boolean preferNewerBackup;
    public String name;
    public String author;
    public String number;
    public String vehicles;
    public int scheduleType;
    public boolean displayLineName = true;

    /**
     * Starts a new line for a company with fixed defaults: no depot (-1), five carriages, empty
     * name and vehicles. It then picks its colour from the stored company record.
     */
    public VDTransportLine(class_1937 level, int companyID, int type) {
        super(VDMemoryIDs.TRANSPORT_LINE.getID());
        this.companyID = companyID;
        this.type = type;
        this.name = "";
        this.suspended = false;
        this.free = false;
        this.depotID = -1;
        this.vehicles = "";
        this.scheduleType = 0;
        this.preferNewerBackup = true;
        this.carriages = 5;
        this.aboveRail = false;
        this.displayLineName = true;

        // Every stored company is scanned, and each entry is parsed before its key is checked. The
        // loop stops at the first key equal to companyID. If no key matches, or type is none of
        // the six vehicle types below, color stays 0.
        Map<Integer, String> cmps = VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY);

        for (Map.Entry<Integer, String> cmp : cmps.entrySet()) {
            VDTransportCompany company = new VDTransportCompany(cmp.getValue());

            if (cmp.getKey() == companyID) {
                // For example, a tram line of company 3 takes tramColor from the company stored
                // under key 3.
                if (type == VehicleTypes.BUS.getID()) {
                    this.color = company.busColor;
                } else if (type == VehicleTypes.TROLLEYBUS.getID()) {
                    this.color = company.trolleybusColor;
                } else if (type == VehicleTypes.TRAM.getID()) {
                    this.color = company.tramColor;
                } else if (type == VehicleTypes.RAILWAY_TRAIN.getID()) {
                    this.color = company.overgroundColor;
                } else if (type == VehicleTypes.METRO_TRAIN.getID()) {
                    this.color = company.undergroundColor;
                } else if (type == VehicleTypes.MONORAIL.getID()) {
                    this.color = company.skywayColor;
                }

                break;
            }
        }
    }

    /**
     * Tag written before the bracketed fields by toString, built from the transport line memory
     * id.
     */
    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.TRANSPORT_LINE.getID();
    }

    /**
     * Keys here must stay in step with the String constructor. Booleans are written as 1 or 0. A
     * null String field is concatenated as the text null, which is why the name checks below
     * reject "null".
     */
    public String toString() {
        return getPrefix() + "[" +
                "trc=" + this.companyID +
                ",sp=" + (this.suspended ? 1 : 0) +
                ",fr=" + (this.free ? 1 : 0) +
                ",a=" + this.author +
                ",nr=" + this.number +
                ",tp=" + this.type +
                ",cr=" + this.carriages +
                ",cl=" + this.color +
                ",hd=" + this.depotID +
                ",vh=" + this.vehicles +
                ",pnb=" + (this.preferNewerBackup ? 1 : 0) +
                ",ar=" + (this.aboveRail ? 1 : 0) +
                ",nm=" + this.name +
                ",sht=" + this.scheduleType +
                ",dln=" + (this.displayLineName ? 1 : 0) +
                "]";
    }

    /**
     * Each key found in data overwrites its field. A key that yields null leaves the initialiser
     * or Java default in place.
     */
    public VDTransportLine(String data) {
        super(VDMemoryIDs.TRANSPORT_LINE.getID());

        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            // Returning here leaves every field at its initialiser or Java default, with name and
            // vehicles still null.
            return;
        }

        // Set before parsing so that missing nm or vh keys give empty strings rather than null.
        this.name = "";
        this.vehicles = "";

        String _co = VDUtils.getValue(data, "trc");

        if (_co != null) {
            this.companyID = Converter.toInt(_co);
        }

        String _su = VDUtils.getValue(data, "sp");

        if (_su != null) {
            this.suspended = Converter.toBool(_su);
        }

        String _ce = VDUtils.getValue(data, "fr");

        if (_ce != null) {
            this.free = Converter.toBool(_ce);
        }

        String _au = VDUtils.getValue(data, "a");

        if (_au != null) {
            this.author = _au;
        }

        String _nu = VDUtils.getValue(data, "nr");

        if (_nu != null) {
            this.number = _nu;
        }

        String _tp = VDUtils.getValue(data, "tp");

        if (_tp != null) {
            this.type = Converter.toInt(_tp);
        }

        String _cr = VDUtils.getValue(data, "cr");

        if (_cr != null) {
            this.carriages = Converter.toInt(_cr);
        }

        String _cl = VDUtils.getValue(data, "cl");

        if (_cl != null) {
            this.color = Converter.toInt(_cl);
        }

        String _hd = VDUtils.getValue(data, "hd");

        if (_hd != null) {
            this.depotID = Converter.toInt(_hd);
        }

        String _vh = VDUtils.getValue(data, "vh");

        if (_vh != null) {
            this.vehicles = _vh;
        }

        String _pb = VDUtils.getValue(data, "pnb");

        if (_pb != null) {
            this.preferNewerBackup = Converter.toBool(_pb);
        }

        String _ar = VDUtils.getValue(data, "ar");

        if (_ar != null) {
            this.aboveRail = Converter.toBool(_ar);
        }

        String _nm = VDUtils.getValue(data, "nm");

        if (_nm != null) {
            this.name = _nm;
        }

        String _st = VDUtils.getValue(data, "sht");

        if (_st != null) {
            this.scheduleType = Converter.toInt(_st);
        }

        String _dl = VDUtils.getValue(data, "dln");

        if (_dl != null) {
            this.displayLineName = Converter.toBool(_dl);
        }
    }

    /**
     * Ids are not contiguous, and any id outside the listed cases is ignored without error.
     * Numeric and boolean text goes through Converter, and strings are stored as given.
     */
    public void setProperty(int id, String data) {
        switch (id) {
            case 1 -> this.companyID = Converter.toInt(data);
            case 2 -> this.suspended = Converter.toBool(data);
            case 3 -> this.free = Converter.toBool(data);
            case 4 -> this.author = data;
            case 5 -> this.number = data;
            case 9 -> this.type = Converter.toInt(data);
            case 12 -> this.carriages = Converter.toInt(data);
            case 13 -> this.color = Converter.toInt(data);
            case 14 -> this.depotID = Converter.toInt(data);
            case 16 -> this.preferNewerBackup = Converter.toBool(data);
            case 17 -> this.aboveRail = Converter.toBool(data);
            case 18 -> this.name = data;
            case 19 -> this.scheduleType = Converter.toInt(data);
            case 20 -> this.vehicles = data;
            case 21 -> this.displayLineName = Converter.toBool(data);
        }
    }

    public String getDisplayName(class_1937 level, int lineID) {
        // An explicit name wins. The literal "null" counts as unset, because toString writes a
        // null name that way.
        if (!this.name.isEmpty() && !this.name.equals("null")) {
            return this.name;
        }
        if (level == null) {
            return Translation.get("ptm2.editor.unknown");
        }

        // Returns the first non-service route of this line whose own display name is non-empty, in
        // the map's iteration order. Service routes are skipped even when they belong to this
        // line.
        Map<Integer, String> datas = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE);

        for (Map.Entry<Integer, String> next : datas.entrySet()) {
            VDRoute route = new VDRoute(next.getValue());

            if (route.lineID == lineID && !route.serviceRoute) {
                String routeName = route.getDisplayName(level);

                if (!routeName.isEmpty()) {
                    return routeName;
                }
            }
        }

        return Translation.get("ptm2.editor.unknown");
    }

    public String getFullDisplayName(class_1937 level, int lineID) {
        // With an explicit name, only the name is returned, with no number in front.
        if (!this.name.isEmpty() && !this.name.equals("null")) {
            return this.name;
        }

        // For example, number "12", an empty name and a first matching route named Central give
        // "12 Central". A missing number shows as "?".
        String number = this.number != null && !this.number.isEmpty() && !this.number.equals("null") ? this.number : "?";

        return number + " " + getDisplayName(level, lineID);
    }

    public String getTripDisplayName(String destination) {
        // Unlike the methods above, a null name is allowed here. With displayLineName false the
        // destination is always returned.
        if (this.displayLineName && this.name != null && !this.name.isEmpty() && !this.name.equals("null")) {
            return this.name;
        }

        return destination;
    }

    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VDTransportLine)) return false;

        VDTransportLine line = (VDTransportLine) o;
        // All fifteen fields take part, the same set hashed below, so equal lines hash alike.
        return this.companyID == line.companyID && this.suspended == line.suspended && this.free == line.free && this.depotID == line.depotID && this.preferNewerBackup == line.preferNewerBackup && this.color == line.color && this.type == line.type && this.carriages == line.carriages && this.aboveRail == line.aboveRail && this.displayLineName == line.displayLineName && Objects.equals(this.author, line.author) && Objects.equals(this.number, line.number) && Objects.equals(this.vehicles, line.vehicles) && Objects.equals(this.name, line.name) && this.scheduleType == line.scheduleType;
    }

    public int hashCode() {
        return Objects.hash(this.companyID, this.suspended, this.free, this.author, this.number, this.depotID, this.vehicles, this.preferNewerBackup, this.color, this.type, this.carriages, this.aboveRail, this.name, this.scheduleType, this.displayLineName);
    }
    
}
